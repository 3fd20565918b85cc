/*
 * Checks the brushes on real bitmaps under Robolectric: what CubeLineBrush and SprayBrush draw,
 * how their maximum size follows the screen size that MyApplication stores, how an archive is
 * restored, and when SprayBrush takes a random colour. The tests read protected fields directly,
 * which works because they share the brush package.
 */
package com.evbenex.lite.pencil.drawing.brush;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.preference.PreferenceManager;

import com.evbenex.lite.pencil.drawing.painting.Point;
import com.evbenex.lite.pencil.drawing.util.MyApplication;
import com.evbenex.lite.pencil.drawing.util.Screen;
import com.evbenex.lite.pencil.drawing.util.StringConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrushTest {

    @Test
    public void cubeLineBrushDrawsSquaresAlongTheLineInItsColour() {
        CubeLineBrush brush = new CubeLineBrush();
        brush.prepareBrush();
        // A stroke's random colour must be opaque, as RandomColorPicker sets all alpha bits.
        assertEquals(0xFF, Color.alpha(brush.mBrushColor));
        Bitmap bitmap = Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        brush.startBrush(canvas, new Point(20, 20), new Point(180, 20));
        brush.endBrush(canvas, new Point(20, 20), new Point(180, 20));
        // Squares of the brush size, 5 px, stamped every 12 px: runs of 5 coloured pixels with gaps.
        int squares = 0;
        int run = 0;
        // Row 22 lies 2 px below the line at y 20 and still inside the 5 px squares; each run that
        // ends must be exactly 5 px wide, and row 40 must stay fully transparent.
        for (int x = 20; x <= 180; x++) {
            if (bitmap.getPixel(x, 22) == brush.mBrushColor) {
                run++;
            } else if (run > 0) {
                assertEquals(5, run);
                squares++;
                run = 0;
            }
            assertEquals(0, bitmap.getPixel(x, 40));
        }
        // 160 px at 12 px spacing gives about 13 squares; a run still open at x 180 is never
        // counted, so the bound is 12.
        assertTrue("squares: " + squares, squares >= 12);
        // The next stroke takes a new random colour.
        brush.prepareBrush();
        assertEquals(brush.mBrushColor, brush.mBrushPaint.getColor());
    }

    @Test
    public void brushesSizeTheirRangeByTheScreenSideAlongTheOrientation() {
        MyApplication app = MyApplication.getInstance();
        // MyApplication's onCreate must already have stored the real screen height.
        assertEquals(Screen.getScreenHeight(app), StringConstants.getInt(new StringConstants()._scree_height, app));
        // Portrait reads the height and landscape the width: a side of 1024 gives 125, 2000 gives
        // 225 and 2001 gives 325, whatever the other side is.
        assertMaxSize(125, "port", 3000, 1024);
        assertMaxSize(225, "port", 500, 2000);
        assertMaxSize(325, "port", 500, 2001);
        assertMaxSize(125, "land", 1024, 3000);
        assertMaxSize(225, "land", 2000, 500);
        assertMaxSize(325, "land", 2001, 500);
    }

    @Test
    public void cubeLineBrushRestoresWhatItArchived() {
        CubeLineBrush brush = new CubeLineBrush();
        brush.prepareBrush();
        brush.mBrushSize = 12;
        brush.mBrushAlphaValue = 180;
        brush.mBrushGreyValue = 77;
        float[] data = brush.archiveBrush();
        // The archive holds size, alpha and grey in that order, as the later comparison shows.
        assertEquals(brush.mBrushArchiveDataSize, data.length);
        brush.mBrushSize = 1;
        brush.mBrushAlphaValue = 1;
        brush.mBrushGreyValue = 1;
        brush.restoreBrush(data);
        assertArrayEquals(new float[] {12, 180, 77}, brush.archiveBrush(), 0);
        // Restoring also sets the paint: a size of 12 gives a stroke width of 12 + 5 = 17.
        assertEquals(12 + 5, brush.mBrushPaint.getStrokeWidth(), 0);
    }

    @Test
    public void sprayBrushDrawsTheStrokeAndReturnsItsArea() {
        SprayBrush brush = new SprayBrush();
        brush.prepareBrush();
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Path path = new Path();
        path.moveTo(20, 50);
        path.lineTo(180, 50);
        // The returned area is the line's bounds grown by 20 on each side: 20 - 20 = 0, 50 - 20 =
        // 30, 180 + 20 = 200, 50 + 20 = 70.
        assertEquals(new Rect(0, 30, 200, 70), brush.drawStroke(new Canvas(bitmap), path));
        assertNotEquals(0, Color.alpha(bitmap.getPixel(100, 50)));
        assertEquals(0, bitmap.getPixel(100, 95));
    }

    @Test
    public void sprayBrushTakesRandomColourOnlyInPrepareBrush() {
        SprayBrush brush = new SprayBrush();
        brush.mBrushColor = 0xFF123456;
        // preparePaint alone copies mBrushColor into the paint without picking a new colour.
        brush.preparePaint();
        assertEquals(0xFF123456, brush.mBrushPaint.getColor());
        brush.prepareBrush();
        // prepareBrush replaces the colour, and the paint follows it.
        assertNotEquals(0xFF123456, brush.mBrushPaint.getColor());
        assertEquals(brush.mBrushColor, brush.mBrushPaint.getColor());
    }

    private void assertMaxSize(float expected, String orientation, int width, int height) {
        RuntimeEnvironment.setQualifiers(orientation);
        StringConstants constants = new StringConstants();
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance()).edit()
                .putInt(constants._scree_width, width).putInt(constants._scree_height, height).commit();
        // Fresh brushes are built after the commit because the expected size must come from the
        // sizes just written; commit, unlike apply, makes the write visible at once.
        assertEquals(expected, new CubeLineBrush().mBrushMaxSize, 0);
        assertEquals(expected, new SprayBrush().mBrushMaxSize, 0);
    }
}
