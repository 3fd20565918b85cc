package com.evbenex.lite.pencil.drawing.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

/**
 * The app's folders, all in its own external files folder, and the connection check.
 */
public class KGlobal {

    /** The user's paintings. */
    public static String getMyPaintingFolderPath(Context context) {
        return folder(context, "MyPaintings");
    }

    /** The images that come with the app, such as trace images. */
    public static String getDefaultFolderPath(Context context) {
        return folder(context, "Default");
    }

    /** Downloaded tutorials, each with its EventData_ and StrokeData_ text files. */
    public static String getDownloadedFolderPath(Context context) {
        return folder(context, "Downloaded");
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The folder's path; the folder is made when missing. */
    private static String folder(Context context, String name) {
        File folder = new File(context.getExternalFilesDir(null), name);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }
}
