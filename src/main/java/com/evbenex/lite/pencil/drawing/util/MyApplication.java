package com.evbenex.lite.pencil.drawing.util;

import android.app.Application;
import android.preference.PreferenceManager;

/**
 * The application. At start it stores the screen size, which the brushes read to size their range.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        StringConstants constants = new StringConstants();
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putInt(constants._scree_width, Screen.getScreenWidth(this))
                .putInt(constants._scree_height, Screen.getScreenHeight(this))
                .apply();
    }
}
