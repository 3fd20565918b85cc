package com.evbenex.lite.pencil.drawing.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.evbenex.lite.pencil.drawing.painting.Point;

/**
 * Base of the brushes: their settings, their paint and the area that their last stroke touched.
 */
public abstract class Brush {

    protected Paint mBrushPaint = new Paint();
    protected Rect mDirtyRect = new Rect();
    protected RandomColorPicker mRandomColorPicker = new RandomColorPicker();

    protected int mBrushColor;
    protected int mBrushAlphaValue;
    protected int mBrushGreyValue;
    // brush style id
    protected int mBrushStyle;
    // 17 is random colour mode
    protected int mBrushMode;
    // length of the array that archiveBrush gives
    protected int mBrushArchiveDataSize;
    protected float mBrushSize;
    protected float mBrushMaxSize;
    protected float mBrushMinSize;
    protected float mSizeBias;
    protected float mSizeLowerBound;
    protected float mSizeUpperBound;
    protected boolean mBrushHasAlpha;
    protected boolean mHasGlobalAlpha;
    protected boolean mIsRandomColor;
    protected boolean mMustRedrawWholeStrokePath;
    protected boolean mSupportOpacity;

    public abstract void prepareBrush();

    public abstract void preparePaint();

    public abstract void updateBrush();

    public abstract float[] archiveBrush();

    public abstract int[] archivePaint();

    public abstract void restoreBrush(float[] data);

    public abstract void restorePaint(int[] data);

    public abstract void restorePaint();

    public abstract void startBrush(Canvas c, Point p0, Point pn);

    public abstract void endBrush(Canvas c, Point p0, Point pn);

    public abstract void draw(Canvas c, Path p);

    public abstract void draw(Canvas c, Path p, int angle);

    public abstract void draw(Canvas c, Point[] points);

    public abstract void draw(Canvas c, Point[] points, int angle);

    /** Draws the segment from p0 to pn with the brush paint. */
    protected void drawLine(Canvas c, Point p0, Point pn) {
        c.drawLine(p0.x, p0.y, pn.x, pn.y, mBrushPaint);
    }

    /** Sets mDirtyRect to the path's bounds grown by size on every side, rounded out. */
    protected void updateDirtyRect(Path path, float size) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        bounds.inset(-size, -size);
        bounds.roundOut(mDirtyRect);
    }
}
