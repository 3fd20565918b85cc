package com.evbenex.lite.pencil.drawing.minipaint;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * The painting screen: shows the picture that its intent names for the action it was opened with.
 */
public class Paintor extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String picture;
        switch (String.valueOf(intent.getAction())) {
            case "Reload Painting":
                picture = intent.getStringExtra("ParentFolderPath") + "/" + intent.getStringExtra("drawingPath");
                break;
            case "LoadWithoutTrace":
                picture = intent.getStringExtra("ParentFolderPath") + "/" + intent.getStringExtra("path");
                break;
            case "Edit Paint":
                picture = intent.getStringExtra("paint_name");
                break;
            default:
                // FromTutorialMode: the overlay image, when the tutorial has one
                picture = intent.getStringExtra("OverlaidImagePath");
        }
        ImageView imageView = new ImageView(this);
        if (picture != null) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(picture));
        }
        setContentView(imageView);
    }
}
