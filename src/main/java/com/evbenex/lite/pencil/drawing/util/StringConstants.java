package com.evbenex.lite.pencil.drawing.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keys and flags shared across the app. Values under these keys live in the default
 * SharedPreferences.
 */
public class StringConstants {

    /** Set when a screen is opened from a detail page, such as the home grid's video guide. */
    public static boolean IsFromDetailPage = false;

    /** Screen size in pixels, stored by MyApplication at start. */
    public final String _scree_width = "_scree_width";
    public final String _scree_height = "_scree_height";

    /** Key of the trace list, a JSON list of TraceReference. */
    public String getTraceList_Gson_Key() {
        return "TraceList_Gson";
    }

    /** The int stored under key, or 0 when none is. */
    public static int getInt(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }
}
