package com.ralteza.model;

/**
 * A delivery area. toString gives the area name, which the area spinner shows.
 */
public class Area_model {
    private String id, areaname;

    public void setID(String str) {
        this.id = str;
    }

    public String getId() {
        return id;
    }

    public void setAreaName(String str) {
        this.areaname = str;
    }

    @Override
    public String toString() {
        return areaname;
    }
}
