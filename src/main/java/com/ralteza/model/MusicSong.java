/*
 * Plain holder for a song row's drawable, resource id and texts.
 */
package com.ralteza.model;

import android.graphics.drawable.Drawable;

public class MusicSong {

    public Drawable imageDrw;
    public int image;
    public String title;
    public String brief;

}
