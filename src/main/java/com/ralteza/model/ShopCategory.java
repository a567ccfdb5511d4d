/*
 * Plain holder for a category tile's drawable, two resource ids and texts.
 */
package com.ralteza.model;

import android.graphics.drawable.Drawable;

public class ShopCategory {

    public Drawable imageDrw;
    public int image;
    public int image_bg;
    public String title;
    public String brief;
}
