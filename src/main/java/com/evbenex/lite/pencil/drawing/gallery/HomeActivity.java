package com.evbenex.lite.pencil.drawing.gallery;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evbenex.lite.pencil.drawing.Adapter.HomeAdapter;
import com.evbenex.lite.pencil.drawing.Enums.drawing_type;
import com.evbenex.lite.pencil.drawing.Model.CategoryModel;
import com.evbenex.lite.pencil.drawing.Model.PaintByNumberModel;
import com.evbenex.lite.pencil.drawing.R;
import com.evbenex.lite.pencil.drawing.util.KGlobal;
import com.google.gson.Gson;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The start: the home grid in two columns. Entries 0 and 1 are the fixed tiles, entry 2 the recent
 * painting or the video guide, and the rest the featured posts.
 */
public class HomeActivity extends Activity {

    /** Whether entry 2 of the grid is the recent painting. */
    public static boolean hasRecent;
    /** The pencil drawing category, opened by tile 0. */
    public static CategoryModel paintCategory;

    // Opens the post that a featured tile asks for.
    private final BroadcastReceiver detailReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("redirectUrl"))));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = new Gson();
        paintCategory = gson.fromJson(raw(R.raw.pencil_category), CategoryModel.class);

        ArrayList<PaintByNumberModel> listData = new ArrayList<>();
        listData.add(new PaintByNumberModel(null, null));
        listData.add(new PaintByNumberModel(null, null));
        listData.add(recentPainting());
        listData.addAll(Arrays.asList(gson.fromJson(raw(R.raw.featured_posts), PaintByNumberModel[].class)));

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new HomeAdapter(listData, this));
        setContentView(recyclerView);
        LocalBroadcastManager.getInstance(this).registerReceiver(detailReceiver, new IntentFilter("custom-event-getDetail"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(detailReceiver);
        super.onDestroy();
    }

    /**
     * The newest painting of the my-painting folder or tutorial of the downloaded folder, named by
     * its file name, and sets hasRecent.
     */
    private PaintByNumberModel recentPainting() {
        File newest = null;
        drawing_type type = null;
        for (File painting : new File(KGlobal.getMyPaintingFolderPath(this)).listFiles()) {
            if (newest == null || painting.lastModified() > newest.lastModified()) {
                newest = painting;
            }
        }
        for (File tutorial : new File(KGlobal.getDownloadedFolderPath(this)).listFiles()) {
            String name = tutorial.getName();
            if (!name.startsWith("EventData_") && !name.startsWith("StrokeData_")
                    && (newest == null || tutorial.lastModified() > newest.lastModified())) {
                newest = tutorial;
                type = drawing_type.Movie;
            }
        }
        hasRecent = newest != null;
        return new PaintByNumberModel(hasRecent ? newest.getName() : null, type);
    }

    private Reader raw(int id) {
        return new InputStreamReader(getResources().openRawResource(id), StandardCharsets.UTF_8);
    }
}
