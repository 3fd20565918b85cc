/*
 * Shows a category as plain text: the cate_name extra first, then the name of each child category
 * parsed from the JSON array in the childs extra, one per line.
 */
package com.evbenex.lite.pencil.drawing.DashboardScreen;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.evbenex.lite.pencil.drawing.Model.CategoryModel;
import com.google.gson.Gson;

/**
 * A category: its name (cate_name) and the names of its child categories, given as JSON in
 * "childs".
 */
public class SubCategoryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder(getIntent().getStringExtra("cate_name"));
        String childs = getIntent().getStringExtra("childs");
        // Without a childs extra only the name is shown; for example, a name with the children
        // Animals and Flowers gives three lines.
        if (childs != null) {
            for (CategoryModel child : new Gson().fromJson(childs, CategoryModel[].class)) {
                text.append('\n').append(child.getName());
            }
        }
        TextView textView = new TextView(this);
        textView.setText(text);
        setContentView(textView);
    }
}
