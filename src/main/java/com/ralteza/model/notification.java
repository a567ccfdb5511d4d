/*
 * Notification record with five private string fields, each read and written only through its own
 * get/set pair.
 */
package com.ralteza.model;

public class notification {

    private String id;
    private String noti_date;
    private String noti_title;
    private String noti_description;
    private String photo;

    /**
     * The id pair maps to id, and the title pair below maps to noti_title.
     */
    public String getnotificationid() {
        return id;
    }
    public void setnotificationid(String id) {
        this.id = id;
    }
    public String getnotificationtitle() {
        return noti_title;
    }
    public void setnotificationtitle(String noti_title) {
        this.noti_title = noti_title;
    }
    /**
     * The img pair reads and writes photo, and the desc and date pairs below use noti_description
     * and noti_date.
     */
    public String getnotificationimg() {
        return photo;
    }
    public void setnotificationimg(String photo) {
        this.photo = photo;
    }
    public String getnotificationdesc() {
        return noti_description;
    }
    public void setnotificationdesc(String noti_description) {
        this.noti_description= noti_description;
    }
    public String getnotificationdate() {
        return noti_date;
    }
    public void setnotificationdate(String noti_date) {
        this.noti_date= noti_date;
    }
}
