package com.vallero.dailystatus.Bean;

import java.io.Serializable;

/**
 * A meme as the API sends it; Gson fills the fields by their JSON keys. Serializable, since the
 * loaded list travels to MemesViewActivity in an Intent.
 */
public class BeanMemes implements Serializable {
    private String id;
    private String title;
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
