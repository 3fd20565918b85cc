/*
 * Launches the app under Robolectric as a device would, then walks the home grid and prints each
 * tile's title and whether its image arrived; it prints and does not assert.
 */
package com.evbenex.lite.pencil.drawing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Starts the app with Robolectric as its host: launches the manifest's launcher activity and
 * prints what each home tile shows. Run it with: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class RunApp {

    @Test
    public void start() throws Exception {
        // The host's part: Android would create the manifest's content providers.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The start screen is found as a launcher finds it: the first activity of this package
        // that answers MAIN with the LAUNCHER category, so a manifest change moves the run with
        // it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> start = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launcher).setup().get();
        // Assumes the launcher screen's content view is the grid itself, as HomeActivity sets it.
        RecyclerView grid = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("Started " + start.getName());
        for (int position = 0; position < grid.getAdapter().getItemCount(); position++) {
            grid.scrollToPosition(position);
            ViewGroup tile = null;
            ImageView image = null;
            // Picasso and Glide deliver on the main looper after a while.
            for (int i = 0; i < 30 && (image == null || image.getDrawable() == null); i++) {
                // Each round advances the main looper by 100 ms and sleeps 10 ms of real time for
                // loader threads; after at most 30 rounds, about 3 s of looper time, the tile is
                // printed as not shown.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
                // The holder is looked up again each round; the loop runs at least once because
                // image starts null, so tile is set before printing.
                tile = (ViewGroup) grid.findViewHolderForAdapterPosition(position).itemView;
                image = (ImageView) tile.getChildAt(0);
            }
            System.out.println("tile " + position + ": \"" + ((TextView) tile.getChildAt(1)).getText()
                    + "\", image " + (image.getDrawable() == null ? "not shown" : "shown"));
        }
    }
}
