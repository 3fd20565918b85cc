/*
 * Runs PermissionUtils under Robolectric, granting permissions through the application shadow and
 * reading recorded requests back from the activity shadow. One test covers the checks before and
 * after grants; the other covers requestStoragePermission on a live activity, a finishing one and
 * null.
 */
package com.evbenex.lite.pencil.drawing.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    @Test
    public void storageNeedsReadAndWrite() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(PermissionUtils.checkReadStoragePermission(app));
        // Read alone is not enough: the storage check fails until write is also granted.
        assertFalse(PermissionUtils.checkStoragePermission(app));
        assertFalse(PermissionUtils.checkCameraPermission(app));
        // These grants add to the earlier read grant on the same application.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        assertTrue(PermissionUtils.checkStoragePermission(app));
        assertTrue(PermissionUtils.checkCameraPermission(app));
    }

    @Test
    public void requestAsksForReadOnlyAndNotFromAFinishingActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionUtils.requestStoragePermission(activity, 7);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        // Only read storage is requested, even though checkStoragePermission also needs write.
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);

        Activity finishing = Robolectric.buildActivity(Activity.class).setup().get();
        // Once finish() has been called, no request may be sent, so none is recorded.
        finishing.finish();
        PermissionUtils.requestStoragePermission(finishing, 7);
        assertNull(shadowOf(finishing).getLastRequestedPermission());
        // Null must return without throwing; the test fails only if an exception escapes.
        PermissionUtils.requestStoragePermission(null, 7);
    }
}
