/*
 * Lists every file of one painting folder as a decoded image in a vertical scrolling column; the
 * IsFromDefault extra picks the default folder, and when it is absent the my-painting folder is
 * used.
 */
package com.evbenex.lite.pencil.drawing.gallery;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.evbenex.lite.pencil.drawing.util.KGlobal;

import java.io.File;

/**
 * The gallery: the paintings of the my-painting folder, or of the default folder when
 * IsFromDefault is true, one image each.
 */
public class ThumbnailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String folder = getIntent().getBooleanExtra("IsFromDefault", false)
                ? KGlobal.getDefaultFolderPath(this) : KGlobal.getMyPaintingFolderPath(this);
        LinearLayout paintings = new LinearLayout(this);
        paintings.setOrientation(LinearLayout.VERTICAL);
        // Files come in the order listFiles returns, which the File API does not fix.
        for (File painting : new File(folder).listFiles()) {
            ImageView image = new ImageView(this);
            image.setImageBitmap(BitmapFactory.decodeFile(painting.getPath()));
            paintings.addView(image);
        }
        // A ScrollView takes only one child, so the images sit in the LinearLayout and that layout
        // is wrapped.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(paintings);
        setContentView(scrollView);
    }
}
