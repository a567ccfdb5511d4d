/*
 * Plain list-item holder; its counter starts as null rather than 0.
 */
package com.ralteza.model;

import android.graphics.drawable.Drawable;

public class Image {

    public Drawable imageDrw;
    public int image;
    public String name;
    public String brief;
    public Integer counter=null;

}
