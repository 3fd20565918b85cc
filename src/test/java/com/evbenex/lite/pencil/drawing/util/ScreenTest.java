/*
 * Checks Screen's pixel and density values on a 400 by 600 dp display at xhdpi.
 */
package com.evbenex.lite.pencil.drawing.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h600dp-xhdpi")
public class ScreenTest {

    @Test
    public void givesScreenPixelsAndScaledDensity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // At xhdpi one dp is two pixels, so 400 by 600 dp gives 800 by 1200 pixels and a scale
        // density of 2.0.
        assertEquals(800, Screen.getScreenWidth(activity));
        assertEquals(1200, Screen.getScreenHeight(activity));
        assertEquals(2.0f, Screen.getDisplayScaleDensity(activity), 0.001f);
    }
}
