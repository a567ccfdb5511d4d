/*
 * Row holder that pairs an image and text fields with three view-state flags.
 */
package com.ralteza.model;

import android.graphics.drawable.Drawable;

public class Social {

    public Drawable imageDrw;
    public int image;
    public String name;
    public String strRemedyDateReply;
    public String strUserId,strRemedyId,strStatus,strno,strCounterno;
    /**
     * All three flags start false, and neither constructor changes them.
     */
    public boolean expanded = false;
    public boolean parent = false;
    public boolean swiped = false;

    public Social(){

    }

    /**
     * Fills image and the six string fields in argument order, leaving imageDrw and name null.
     */
    public Social(int image, String strRemedyDateReply, String strUserId, String strRemedyId, String strStatus,String strno,String strCounterno)
    {
        this.image = image;
        this.strRemedyDateReply = strRemedyDateReply;
        this.strUserId = strUserId;
        this.strRemedyId = strRemedyId;
        this.strStatus = strStatus;
        this.strno=strno;
        this.strCounterno=strCounterno;
    }
}
