/*
 * Plain message-row holder whose image starts as null and color as -1, rather than the defaults of
 * 0.
 */
package com.ralteza.model;

import android.graphics.drawable.Drawable;

public class Inbox {

    public Drawable imageDrw;
    public Integer image = null;
    public int color = -1;
    public String from;
    public String email;
    public String message;
    public String date;
    public int id;
}
