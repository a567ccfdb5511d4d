package com.ralteza.model;

/**
 * One entry of the course list: id, the shown name and its English name.
 */
public class occupation_model {
    private String id, name, englishname;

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

    public void setEnglishName(String str) {
        this.englishname = str;
    }

    public String getEnglishName() {
        return englishname;
    }
}
