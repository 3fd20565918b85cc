package com.evbenex.lite.pencil.drawing.util;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Analytics events.
 */
public class FirebaseUtils {

    /** Firebase refuses event names longer than this. */
    private static final int MAX_EVENT_NAME_LENGTH = 40;

    public static void logEvents(Context context, String name) {
        FirebaseAnalytics.getInstance(context).logEvent(name, null);
    }

    /** name followed by suffix, with name cut so that the whole fits Firebase's limit. */
    public static String getShortCategoryNameForEvent(String name, String suffix) {
        int room = MAX_EVENT_NAME_LENGTH - suffix.length();
        if (name.length() > room) {
            name = name.substring(0, room);
        }
        return name + suffix;
    }
}
