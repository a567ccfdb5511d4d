/*
 * Builds the dashboard tiles from two parallel arrays, pairing each name with the drawable at the
 * same index. The two arrays must keep the same length and order, because the loop runs over names
 * and reads icons by that same index.
 */
package com.ralteza.utils;

import android.content.Context;

import com.ralteza.R;
import com.ralteza.model.MainCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The six tiles of the course dashboard, in the order of its position mapping.
 */
public class DataGenerator {

    public static List<MainCategory> getCourseTiles(Context ctx) {
        String[] names = {"Android", "Php", "Autocad", "Tally", "About us", "Contact us"};
        int[] icons = {R.drawable.third, R.drawable.first, R.drawable.autocad, R.drawable.four, R.drawable.about_us, R.drawable.contactus};
        List<MainCategory> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            MainCategory obj = new MainCategory();
            // Ids are 1-based, so Android gets "1" and Contact us gets "6".
            obj.setId(String.valueOf(i + 1));
            obj.setName(names[i]);
            // The drawable id is turned into an android.resource URI built from the package name,
            // so the tile's picture can be loaded like any other url.
            obj.setPhotourl("android.resource://" + ctx.getPackageName() + "/" + icons[i]);
            items.add(obj);
        }
        return items;
    }
}
