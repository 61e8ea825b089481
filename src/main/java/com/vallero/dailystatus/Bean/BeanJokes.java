package com.vallero.dailystatus.Bean;

import java.io.Serializable;

/**
 * A joke as the API sends it; Gson fills the fields by their JSON keys. Serializable, since the
 * loaded list travels to DetailsActivity in an Intent.
 */
public class BeanJokes implements Serializable {
    private String id;
    private String joke;

    public String getId() {
        return id;
    }

    public String getJoke() {
        return joke;
    }
}
