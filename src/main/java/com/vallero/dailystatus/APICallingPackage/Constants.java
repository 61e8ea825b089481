package com.vallero.dailystatus.APICallingPackage;

/**
 * Request types, handed back to the ResponseManager callbacks with each answer.
 */
public class Constants {
    public static final String CATEGORYTYPE = "category";
    public static final String JOKESLISTTYPE = "jokeslist";
    public static final String MEMESLISTTYPE = "memeslist";
}
