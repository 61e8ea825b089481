package com.vallero.dailystatus.Bean;

import java.io.Serializable;

/**
 * A meme as the API sends it; Gson fills the fields by their JSON keys. Serializable, since the
 * loaded list travels to MemesViewActivity in an Intent.
 */
public class BeanMemes implements Serializable {
    private String image;

    public String getImage() {
        return image;
    }
}
