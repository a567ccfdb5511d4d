/*
 * Plain holder for a product tile's drawable, resource id, title and price text.
 */
package com.ralteza.model;

import android.graphics.drawable.Drawable;

public class ShopProduct {

    public Drawable imageDrw;
    public int image;
    public String title;
    public String price;

}
