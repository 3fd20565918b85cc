/*
 * Sets up a blurred, round-capped stroke brush that paints a whole user path in one pass and
 * reports the area it changed. The constructor picks size limits from a stored screen dimension
 * and the current orientation. prepareBrush or preparePaint then configure the shared paint with a
 * blur mask scaled from the brush size. drawStroke draws with that paint and returns the dirty
 * rectangle.
 */
package com.evbenex.lite.pencil.drawing.brush;

import android.content.res.Configuration;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.MaskFilter;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;

import com.evbenex.lite.pencil.drawing.painting.Point;
import com.evbenex.lite.pencil.drawing.util.MyApplication;
import com.evbenex.lite.pencil.drawing.util.StringConstants;

public class SprayBrush extends Brush {
    
    StringConstants _constant =new StringConstants();    
    public SprayBrush() {
        mBrushStyle = 80;
        mBrushMode = 17; 
        // Mode was set to 17 on the line above, so random coloring is switched on here.
        if(mBrushMode == 17)
            mIsRandomColor = true;
        else
            mIsRandomColor = false;
        
        int _width =StringConstants.getInt(_constant._scree_width, MyApplication.getInstance());
        int _height =StringConstants.getInt(_constant._scree_height, MyApplication.getInstance());
   
        // the maximum size follows the screen dimension along the current orientation
        if(MyApplication.getInstance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){            
            // There are three size tiers; for example, a portrait height of 1280 falls in the
            // middle tier and gets a maximum size of 225.
            if(_height <= 1024){
                mBrushMaxSize = 125f; 
                mBrushMinSize = 0.01f; 
            }else if(_height > 1024 && _height <= 2000){
                mBrushMaxSize = 225f;  
                mBrushMinSize = 0.01f; 
            }else{
                mBrushMaxSize = 325f;  
                mBrushMinSize = 0.01f; 
            }
        }else{ 
           if(_width <= 1024){
                mBrushMaxSize = 125f; 
                mBrushMinSize = 0.01f; 
            }else if(_width > 1024 && _width <= 2000){
                mBrushMaxSize = 225f;  
                mBrushMinSize = 0.01f; 
            }else{
                mBrushMaxSize = 325f;  
                mBrushMinSize = 0.01f; 
            }
        }
        mBrushSize= 20f;
        
        // This marks the whole stroke path for redrawing, which matches drawStroke painting the
        // entire path on every call.
        mMustRedrawWholeStrokePath = true;
        mSupportOpacity = false; 
     }
    
    private MaskFilter   mBlurFilter;
        
    public void prepareBrush() {
        
        // A new random color is taken only when a picker has been set; otherwise the current brush
        // color stays.
        if(mBrushMode == 17 && mRandomColorPicker != null)
            mBrushColor = mRandomColorPicker.getRandomColor();
        
        mBrushPaint.setAntiAlias(true);
        mBrushPaint.setStyle(Style.STROKE);
        mBrushPaint.setStrokeCap(Cap.ROUND);
        mBrushPaint.setStrokeJoin(Join.ROUND);
        mBrushPaint.setColor(mBrushColor);
        // Stroke width is a sixth of the brush size but never below 1; at the default size of 20
        // this gives about 3.33, and the blur radius below is 20 / 1.5, about 13.3.
        mBrushPaint.setStrokeWidth(Math.max(1f, mBrushSize / 6f));
        mBlurFilter = new BlurMaskFilter(mBrushSize / 1.5f, Blur.NORMAL);
        mBrushPaint.setMaskFilter(mBlurFilter);
    }

    public void preparePaint() {
        mBrushPaint.setAntiAlias(true);
        mBrushPaint.setStyle(Style.STROKE);
        mBrushPaint.setStrokeCap(Cap.ROUND);
        mBrushPaint.setStrokeJoin(Join.ROUND);
        mBrushPaint.setColor(mBrushColor);
        mBrushPaint.setStrokeWidth(Math.max(1f, mBrushSize / 6f));
        // Unlike prepareBrush, the blur radius here is half the size (10 at size 20), and no
        // random color is picked.
        mBlurFilter = new BlurMaskFilter(mBrushSize / 2f, Blur.NORMAL);
        mBrushPaint.setMaskFilter(mBlurFilter);
    }

    public float[] archiveBrush() {
        return null;
    }

    public int[] archivePaint() {
        return null;
    }
    
    /**
     * The passed values are not read; restoring rebuilds the paint from the current fields.
     */
    public void restoreBrush(float[] values) {
        restorePaint();
    }

    public void restorePaint(int[] values) {
    }
    
    public void restorePaint() {
        preparePaint();
    }

    public void startBrush(Canvas canvas, Point start, Point end) {
    }
    public void updateBrush() {
    }
    public void endBrush(Canvas canvas, Point start, Point end) {
    }

    //TODO: optimize (no need to draw whole path but the last curve?)
    public Rect drawStroke(Canvas canvas, Path userPath) {
        canvas.drawPath(userPath, mBrushPaint);
        // The brush size is passed so the base class can size the dirty area around the path.
        updateDirtyRect(userPath, mBrushSize);
        return mDirtyRect;
    }

    public void draw(Canvas canvas, Point[] points) {
    }

    public void draw(Canvas canvas, Point[] points, int offset) {
    }

    public void draw(Canvas canvas, Path userPath, int offset) {
    }

    public void draw(Canvas canvas, Path userPath) {
    }
}
