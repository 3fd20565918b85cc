/*
 * Sets up a randomly coloured brush whose paint stamps small squares along each stroke. The
 * constructor chooses the largest brush size from the stored screen height in portrait, or width
 * otherwise. Before a stroke, prepareBrush may pick a new colour and then rebuilds the paint
 * through preparePaint. The same rebuild runs when a brush is restored from its three archived
 * values. Both the start and end of a stroke pass their segment to drawLine.
 */
package com.evbenex.lite.pencil.drawing.brush;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.util.Log;

import com.evbenex.lite.pencil.drawing.painting.Point;
import com.evbenex.lite.pencil.drawing.util.MyApplication;
import com.evbenex.lite.pencil.drawing.util.StringConstants;

import java.util.Random;

public class CubeLineBrush extends Brush {

    Paint linePaint;
    StringConstants _constant = new StringConstants();
    private Random mRandom = new Random();
    private String TAG = "LineBrush";

    public CubeLineBrush() {

        // nextInt(256) gives a grey value from 0 to 255 inclusive.
        mBrushGreyValue = mRandom.nextInt(256);
        int width,height;
        width = StringConstants.getInt(_constant._scree_width, MyApplication.getInstance());
        height = StringConstants.getInt(_constant._scree_height, MyApplication.getInstance());
        // The size limit depends on one screen dimension, for example a portrait height of 1920
        // falls in the middle band and gives a maximum size of 225.
        if (MyApplication.getInstance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (height <=1024){
                mBrushMaxSize = 125;
                mBrushMinSize = 0.01f;
            } else if (height>1024 && height<=2000) {
                mBrushMaxSize = 225;
                mBrushMinSize = 0.01f;
            } else {
                mBrushMaxSize = 325;
                mBrushMinSize = 0.01f;
            }
        } else {
            if (width <=1024){
                mBrushMaxSize = 125;
                mBrushMinSize = 0.01f;
            } else if (width>1024 && width<=2000) {
                mBrushMaxSize = 225;
                mBrushMinSize = 0.01f;
            } else {
                mBrushMaxSize = 325;
                mBrushMinSize = 0.01f;
            }
        }
        mBrushSize = 5;
        mSizeBias = 1.5f;
        mBrushHasAlpha = true;
        mHasGlobalAlpha = true;
        // brush style id
        mBrushStyle = 54;
        // random color mode
        mBrushMode = 17;
        mMustRedrawWholeStrokePath = false;
        mIsRandomColor = true;
        // Matches the three values that archiveBrush writes and restoreBrush reads.
        mBrushArchiveDataSize = 3;

    }

    /**
     * Adds a random offset from -delta to +delta, then clamps the result to 100..220; alpha 90
     * with delta 5 and offset 3 gives 93, which is raised to 100.
     */
    private int randomAlpha(int alpha, int delta, Random r) {
        int m = alpha + (r.nextInt(2 * delta + 1) - delta);
        if (m <= 100) {
            m = 100;
        }
        if (m > 220) {
            m = 220;
        }
        return m;
    }

    /**
     * The offset runs from -10 to 10 and the result is clamped to 100..250.
     */
    private int randomAlpha(int alpha, Random r) {
        int m = alpha + (r.nextInt(21) - 10);
        if (m <= 100){
            m = 100;
        }
        if (m > 250){
            m = 250;
        }
        return m;
    }

    /**
     * A result at or below the minimum size jumps to half the maximum instead of being clamped, so
     * with a maximum of 225 it becomes 112.5.
     */
    private float randomWidth(float width, int delta, Random r) {
        float m = width + (r.nextInt(2 * delta + 1) - delta);
        if (m <= mBrushMinSize) {
            m = mBrushMaxSize / 2;
        }
        if (m > mBrushMaxSize) {
            m = mBrushMaxSize;
        }
        return m;
    }

    /**
     * Moves the width by -1.2, -0.6, 0, 0.6 or 1.2 and keeps it within the size bounds.
     */
    private float randomWidth(float width, Random r) {
        final float delta = 0.6f;
        float m = width + (r.nextInt(5) - 2) * delta;
        m = Math.max(m, mSizeLowerBound);
        m = Math.min(m, mSizeUpperBound);
        return m;
    }

    @Override
    public float[] archiveBrush() {
        // The order is size, alpha, grey, which is the order restoreBrush reads back.
        return new float[]{
                mBrushSize,
                mBrushAlphaValue,
                mBrushGreyValue
        };
    }

    @Override
    public int[] archivePaint() {
        // No paint data is archived, and restorePaint(int[]) does nothing with its input.
        return null;
    }

    @Override
    public void endBrush(Canvas c, Point p0, Point pn) {
        drawLine(c, p0, pn);
    }

    @Override
    public void prepareBrush() {
        // With mode 17 and a picker set, each stroke gets a fresh colour; otherwise the current
        // colour is kept.
        if (mBrushMode == 17 && mRandomColorPicker != null) {
            mBrushColor = mRandomColorPicker.getRandomColor();
        }
        preparePaint();
    }

    @Override
    public void preparePaint() {

        // The fixed settings are made on the first call; colour, width and stamp follow the
        // current colour and size on every call.
        if (linePaint == null){
            // linePaint refers to mBrushPaint, so every setting below changes the shared brush
            // paint.
            this.linePaint = this.mBrushPaint;
            this.linePaint.setAntiAlias(true);
            this.linePaint.setDither(true);
            this.linePaint.setStyle(Paint.Style.STROKE);
            this.linePaint.setStrokeJoin(Paint.Join.ROUND);
            this.linePaint.setStrokeCap(Paint.Cap.ROUND);
            this.linePaint.setFilterBitmap(true);
        }
        this.linePaint.setColor(mBrushColor);
        // The stroke is 5 wider than the brush size.
        this.linePaint.setStrokeWidth(this.mBrushSize+5);

        Path p = new Path();
        // The stamp is a square with sides equal to the brush size, placed every 12 units from a
        // phase of 2 and only moved, not turned. A size of 5 leaves gaps, while a size above 12
        // makes the squares overlap.
        p.addRect(0,0,mBrushSize,mBrushSize, Path.Direction.CW);

        linePaint.setPathEffect(new PathDashPathEffect(p, 12f, 2f, PathDashPathEffect.Style.TRANSLATE));
    }


    /**
     * Both arguments are ignored and only the paint is rebuilt.
     */
    public void randomPaint(Paint p, Random r) {
        preparePaint();
    }

    @Override
    public void restoreBrush(float[] data) {
        // The array needs at least three entries, and alpha and grey are cut down to ints.
        mBrushSize = data[0];
        mBrushAlphaValue = (int) data[1];
        mBrushGreyValue = (int) data[2];
        restorePaint();
    }

    @Override
    public void restorePaint(int[] data) {

    }

    @Override
    public void restorePaint() {
        preparePaint();
    }

    @Override
    public void startBrush(Canvas c, Point p0, Point pn) {
        drawLine(c, p0, pn);
    }

    @Override
    public void updateBrush() {
        // Only logs the current size, with no change to the brush.
        Log.e("TAG", "Update LineBrush called Line " + mBrushSize);
    }

    @Override
    public void draw(Canvas c, Path p) {
        // Not used
    }

    @Override
    public void draw(Canvas c, Path p, int angle) {
        // Not used
    }

    @Override
    public void draw(Canvas c, Point[] points) {
        // Not used
    }

    @Override
    public void draw(Canvas c, Point[] points, int angle) {
        // Not used
    }
}
