package com.ralteza.model;

/**
 * A category tile: id, name and the url of its picture.
 */
public class MainCategory {
    private String id, name, photourl;

    public void setId(String str) {
        this.id = str;
    }

    public String getId() {
        return id;
    }

    public void setName(String str) {
        this.name = str;
    }

    public String getName() {
        return name;
    }

    public void setPhotourl(String str) {
        this.photourl = str;
    }

    public String getPhotourl() {
        return photourl;
    }
}
