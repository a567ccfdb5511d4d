/*
 * Holds one saved address as nine independent strings, each with a setter and getter. No field is
 * validated or derived from another, and any field never set reads back as null.
 */
package com.ralteza.model;

/**
 * A saved delivery address of the logged-in user, as get-addresses returns it.
 */
public class useraddress_model {
    /**
     * All nine fields are kept as text, so phone and zipcode keep their digits exactly as given
     * and are never parsed as numbers.
     */
    private String id, firstname, lastname, area, address, phone, zipcode, societyname, email;

    public void setId(String str) {
        this.id = str;
    }

    public String getId() {
        return id;
    }

    /**
     * The setter is spelled setFirstName while its getter is getFirstname, so callers must use
     * these exact casings.
     */
    public void setFirstName(String str) {
        this.firstname = str;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setLastname(String str) {
        this.lastname = str;
    }

    public String getLastname() {
        return lastname;
    }

    public void setArea(String str) {
        this.area = str;
    }

    public String getArea() {
        return area;
    }

    public void setAddress(String str) {
        this.address = str;
    }

    public String getAddress() {
        return address;
    }

    public void setPhone(String str) {
        this.phone = str;
    }

    public String getPhone() {
        return phone;
    }

    public void setZipcode(String str) {
        this.zipcode = str;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setSocietyName(String str) {
        this.societyname = str;
    }

    public String getSocietyName() {
        return societyname;
    }

    public void setEmail(String str) {
        this.email = str;
    }

    public String getEmail() {
        return email;
    }
}
