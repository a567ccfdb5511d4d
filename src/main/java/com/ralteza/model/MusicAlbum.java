/*
 * Plain holder for an album row's drawable, resource id, color and texts.
 */
package com.ralteza.model;

import android.graphics.drawable.Drawable;

public class MusicAlbum {

    public Drawable imageDrw;
    public int image;
    public int color;
    public String name;
    public String brief;

}
