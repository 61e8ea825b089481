package com.vallero.dailystatus.Bean;

/**
 * A joke category as the API sends it; Gson fills the fields by their JSON keys.
 */
public class BeanCategroy {
    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
