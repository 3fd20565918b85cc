/*
 * Reads display size and text scaling from Android DisplayMetrics, for layout sizing.
 */
package com.evbenex.lite.pencil.drawing.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Screen util to provide screen width and height
 */
public class Screen {

    /**
     * Uses the application context's resources, so the result does not depend on which activity is
     * passed; the value is in pixels.
     */
    public static int getScreenWidth(Context pContext) {
        Resources lResources = pContext.getApplicationContext().getResources();
        DisplayMetrics lDisplayMetrics = lResources.getDisplayMetrics();

        return lDisplayMetrics.widthPixels;
    }

    public static int getScreenHeight(Context pContext) {
        Resources lResources = pContext.getApplicationContext().getResources();
        DisplayMetrics lDisplayMetrics = lResources.getDisplayMetrics();

        return lDisplayMetrics.heightPixels;
    }

    /**
     * scaledDensity is density times the user's font scale; for example, density 2.0 with font
     * scale 1.15 gives 2.3, which converts sp to pixels.
     */
    public static float getDisplayScaleDensity(Activity pActivity) {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = pActivity.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics.scaledDensity;
    }
}
