/*
 * Picks colors from an app array resource named mdcolor_random, either at random or by a given
 * index, and falls back to white when that array isn't found.
 */
package com.ralteza.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import java.util.Random;

public class MaterialColor {

    private static Random random = new Random();

    /**
     * Returns a value from 0 to max - 1. max must be positive, or nextInt throws.
     */
    public static int randInt(int max) {
        return random.nextInt(max);
    }

    public static int getColor(Context ctx) {

        // getIdentifier returns 0 when no such array exists, which keeps the white default.
        int arrayId = ctx.getResources().getIdentifier("mdcolor_random", "array", ctx.getPackageName());

        int returnColor = Color.WHITE;
        if (arrayId != 0) {
            TypedArray colors = ctx.getResources().obtainTypedArray(arrayId);
            int index = (int) (Math.random() * colors.length());
            // Gray is returned when the chosen entry isn't a color.
            returnColor = colors.getColor(index, Color.GRAY);
            colors.recycle();
        }
        return returnColor;
    }

    public static int getColor(Context ctx, String position, int color) {
        int arrayId = ctx.getResources().getIdentifier("mdcolor_random", "array", ctx.getPackageName());

        int returnColor = Color.WHITE;
        if (arrayId != 0) {
            TypedArray colors = ctx.getResources().obtainTypedArray(arrayId);
            // This brings the index back into range: with 10 colors, 12 drops by 5 to 7, and -3
            // rises by 2 to -1 and then to 1.
            while (color >= colors.length()) {
                color = color - 5;
            }
            while (color < 0) {
                color = color + 2;
            }
            returnColor = colors.getColor(color, (Color.GRAY));
            colors.recycle();
        }
        return returnColor;
    }
}
