package com.vallero.dailystatus.APICallingPackage;

/**
 * Where the API lives. Every address is built on BASE_URL, which points at this machine, where
 * stubs/server.py stands in for the real server and listens on BASE_URL's port.
 */
public class Config {
    public static final String BASE_URL = "http://127.0.0.1:8765/";
    public static final String CATEGORY_API = BASE_URL + "category";
    public static final String JOKESLIST_API = BASE_URL + "jokes";
    public static final String MEMESLIST_API = BASE_URL + "memes";
    public static final String CATEGORYIMAGE = BASE_URL + "images/category/";
    public static final String MEMESIMAGE = BASE_URL + "images/memes/";
}
