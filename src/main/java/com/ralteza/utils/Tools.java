/*
 * Static helpers with no state of their own; each call acts only on the activity, context, view or
 * image passed in.
 */
package com.ralteza.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralteza.R;

/**
 * Small helpers the screens share: status bar colour, dp to pixels and image loading with Glide.
 */
public class Tools {

    public static void setSystemBarColor(Activity act) {
        // Uses R.color.pink_700 and delegates to the two-argument form.
        setSystemBarColor(act, R.color.pink_700);
    }

    public static void setSystemBarColor(Activity act, int color) {
        Window window = act.getWindow();
        // The flag must be set for setStatusBarColor to take effect. The color argument is a
        // resource id resolved here, not a colour value.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(act.getResources().getColor(color));
    }

    public static void setSystemBarLight(Activity act) {
        View view = act.findViewById(android.R.id.content);
        // ORs the light-status-bar flag into the content view's existing flags, so the other flags
        // are kept.
        view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static int dpToPx(Context c, int dp) {
        // Rounds to the nearest pixel; for example, 8 dp at density 2.75 gives 22 px.
        return Math.round(dp * c.getResources().getDisplayMetrics().density);
    }

    /**
     * Both image helpers hand loading to Glide bound to ctx; this one takes a resource id and the
     * next takes a url string.
     */
    public static void displayImageOriginal(Context ctx, ImageView img, int drawable) {
        Glide.with(ctx).load(drawable).into(img);
    }

    public static void displayImageOriginal_url(Context ctx, ImageView img, String url) {
        Glide.with(ctx).load(url).into(img);
    }
}
