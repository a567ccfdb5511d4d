/*
 * Plain holder for a news row's drawable, resource id and texts.
 */
package com.ralteza.model;

import android.graphics.drawable.Drawable;

public class News {

    public Drawable imageDrw;
    public int image;
    public String title;
    public String subtitle;
    public String date;

}
