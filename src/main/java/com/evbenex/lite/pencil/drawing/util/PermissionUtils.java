/*
 * Static helpers that check and request the storage and camera runtime permissions. The check
 * methods return a boolean that callers can test before file or camera work. When a check fails,
 * the caller calls requestStoragePermission, and the user's answer comes back through the
 * activity's onRequestPermissionsResult under the given requestId.
 */
package com.evbenex.lite.pencil.drawing.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Permission utils
 */

public class PermissionUtils {
    /**
     * Returns true only when both read and write storage are granted; if either is denied, it
     * returns false.
     */
    public static boolean checkStoragePermission(Context context) {
        int readPer = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePer = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readPer == PackageManager.PERMISSION_GRANTED && writePer == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks only read access, for callers that just load existing files.
     */
    public static boolean checkReadStoragePermission(Context context) {
        int readPer = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (readPer == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts the system permission dialog; requestId lets the activity match the result callback
     * to this request.
     */
    public static void requestStoragePermission(Activity activity, int requestId) {
        if (activity == null) return;

        // Skips the request when the activity is finishing or destroyed, so no dialog is started
        // for a screen that is going away.
        if(activity.isFinishing() || activity.isDestroyed()) return;



        // On Android 10 (API 29) and later only read is requested; on older versions write and
        // read are requested together in one dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestId);
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    requestId);
        }
    }

    /**
     * Returns true only when camera access is already granted; this class has no matching request
     * method.
     */
    public static boolean checkCameraPermission(Context context) {
        int cameraPer = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        if (cameraPer == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
}
