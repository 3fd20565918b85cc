/*
 * Drives HomeActivity under Robolectric as a user would: it starts the activity, scrolls to and
 * clicks tiles, then reads the intents the home screen started and opens each target screen with
 * that intent to check what it shows. Files and committed preferences are written before start so
 * that recentPainting and the click handlers see them. tile and click idle the main looper so the
 * grid lays out and binds before views are read.
 */
package com.evbenex.lite.pencil.drawing.gallery;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evbenex.lite.pencil.drawing.DashboardScreen.SubCategoryActivity;
import com.evbenex.lite.pencil.drawing.R;
import com.evbenex.lite.pencil.drawing.minipaint.Paintor;
import com.evbenex.lite.pencil.drawing.minipaint.Play_YotubeVideo;
import com.evbenex.lite.pencil.drawing.util.KGlobal;
import com.evbenex.lite.pencil.drawing.util.StringConstants;
import com.karumi.dexter.DexterActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The home grid as the app starts it, and the screens that its tiles open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class HomeActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private Activity home;

    /**
     * Runs before every test, so each fresh application gets the provider.
     */
    @Before
    public void setUp() {
        // Android creates the manifest's providers; Robolectric leaves that to the run.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void startShowsFixedTilesAndFeaturedPosts() {
        start();
        // With no painting written, entry 2 is the video guide; the four after it come from the
        // featured posts resource, seven entries in all.
        String[] titles = {"Pencil Drawings", "My Drawings", "Quick Video Guide",
                "Rose & Leaf", "Sleeping Cat", "Mountain Lake", "Old Lighthouse"};
        assertEquals(titles.length, grid().getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tile(i).findViewById(R.id.title_tv)).getText().toString());
        }
    }

    @Test
    public void pencilTileOpensCategoryWithItsChilds() throws Exception {
        start();
        Intent intent = click(0).getNextStartedActivity();
        assertEquals(SubCategoryActivity.class.getName(), intent.getComponent().getClassName());
        // The opened screen prints the category name and then each child on its own line.
        assertEquals("3549", intent.getStringExtra("cate_id"));
        // The click's event name is the first FirebaseAnalytics log entry.
        assertEquals("click_Pencil_Drawing", ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
        assertEquals("Pencil Drawing\nAnimals\nFlowers\nPortraits\nLandscapes", ((TextView) open(intent)).getText().toString());
    }

    @Test
    public void pencilTileBelowSdk29AsksAgainAfterADenial() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field shared by every test, so it is forced to P here and put back
        // in finally.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            // The user has denied storage once, so a rationale is due.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
            start();
            // The click starts Dexter's permission screen, not the category; the test builds that
            // screen from the started intent.
            Activity dexter = Robolectric.buildActivity(DexterActivity.class, click(0).getNextStartedActivity()).setup().get();
            ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
            assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
            // Granting in the shadow and then feeding a granted result mimics the user's answer;
            // idling lets the callback run before home is checked.
            dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
            shadowOf(getMainLooper()).idle();
            assertEquals(SubCategoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void pencilTileWithoutConnectionShowsToast() {
        // With no active network KGlobal.isInternetAvailable gives false, so the tile must start
        // nothing and show the no-internet toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start();
        assertNull(click(0).getNextStartedActivity());
        assertEquals(app.getString(R.string.no_internet_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myDrawingsTileOpensGallery() throws Exception {
        picture(KGlobal.getMyPaintingFolderPath(app), "cat.png");
        start();
        Intent intent = click(1).getNextStartedActivity();
        assertEquals(ThumbnailActivity.class.getName(), intent.getComponent().getClassName());
        // ThumbnailActivity's content is a ScrollView whose only child holds one image per file.
        ViewGroup paintings = (ViewGroup) ((ViewGroup) open(intent)).getChildAt(0);
        assertEquals(1, paintings.getChildCount());
        assertNotNull(((ImageView) paintings.getChildAt(0)).getDrawable());
    }

    @Test
    public void videoTileOpensStoredOrBuiltInLink() throws Exception {
        start();
        Intent intent = click(2).getNextStartedActivity();
        assertEquals(Play_YotubeVideo.class.getName(), intent.getComponent().getClassName());
        // No painting exists, so tile 2 is the video guide and the screen loads the built-in link.
        assertEquals("https://youtu.be/vPl5mUgDQOY", shadowOf((WebView) open(intent)).getLastLoadedUrl());

        // A link stored in MyPref under youtubeLink wins, and it is read at click time, since home
        // is not restarted.
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("youtubeLink", "https://youtu.be/stored").commit();
        assertEquals("https://youtu.be/stored", click(2).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void recentPaintingReloadsWithItsTrace() throws Exception {
        picture(KGlobal.getMyPaintingFolderPath(app), "cat.png");
        // The entry ties cat.png to trace.png in the default folder because fromEvbenexFolder is
        // true.
        traceList("[{\"traceImageName\":\"trace.png\",\"userPaintingName\":\"cat.png\",\"_drawing_type\":\"TraceDrawaing\",\"fromEvbenexFolder\":true}]");
        start();
        assertEquals("cat.png", ((TextView) tile(2).findViewById(R.id.title_tv)).getText().toString());
        Intent intent = click(2).getNextStartedActivity();
        // A painting with a trace is reloaded in tutorial mode with the trace's full path, here
        // the default folder plus /trace.png.
        assertEquals("Reload Painting", intent.getAction());
        assertTrue(intent.getBooleanExtra("isTutorialmode", false));
        assertEquals(KGlobal.getDefaultFolderPath(app) + "/trace.png", intent.getStringExtra("path"));
        assertNotNull(((ImageView) open(intent)).getDrawable());
    }

    @Test
    public void recentTraceImageOpensForEditing() throws Exception {
        picture(KGlobal.getMyPaintingFolderPath(app), "trace.png");
        // trace.png is only the last part of the entry's trace image path and matches no painting
        // name.
        traceList("[{\"traceImageName\":\"/any/trace.png\",\"userPaintingName\":\"other.png\"}]");
        start();
        ShadowActivity.IntentForResult started = click(2).getNextStartedActivityForResult();
        // The screen is started for a result with code 111 and the Edit Paint action, for which
        // Paintor decodes paint_name.
        assertEquals(111, started.requestCode);
        assertEquals("Edit Paint", started.intent.getAction());
        assertNotNull(((ImageView) open(started.intent)).getDrawable());
    }

    @Test
    public void recentPaintingWithoutTraceListLoadsWithoutTrace() throws Exception {
        picture(KGlobal.getMyPaintingFolderPath(app), "cat.png");
        start();
        Intent intent = click(2).getNextStartedActivity();
        // Without a trace list the bare file name goes in path, and Paintor joins it to
        // ParentFolderPath.
        assertEquals("LoadWithoutTrace", intent.getAction());
        assertEquals("cat.png", intent.getStringExtra("path"));
        assertNotNull(((ImageView) open(intent)).getDrawable());
    }

    @Test
    public void recentTutorialOpensWithItsOverlay() throws Exception {
        String downloaded = KGlobal.getDownloadedFolderPath(app);
        // recentPainting skips the StrokeData_ file, so lesson.mp4 is the newest entry and is
        // typed Movie.
        new File(downloaded, "lesson.mp4").createNewFile();
        new File(downloaded, "StrokeData_lesson.txt").createNewFile();
        String overlay = picture(KGlobal.getDefaultFolderPath(app), "overlay.png");
        // The overlay path is stored in the default preferences under the tutorial's file name.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("lesson.mp4", overlay).commit();
        start();
        Intent intent = click(2).getNextStartedActivity();
        assertEquals("FromTutorialMode", intent.getAction());
        // The event file name is built from the tutorial's: lesson.mp4 gives EventData_lesson.txt
        // in the same folder, though that file is never created.
        assertEquals(downloaded + "/EventData_lesson.txt", intent.getStringExtra("EventFilePath"));
        assertEquals(overlay, intent.getStringExtra("OverlaidImagePath"));
        assertNotNull(((ImageView) open(intent)).getDrawable());
    }

    @Test
    public void featuredPostLogsItsEventAndOpensThePost() {
        start();
        click(3);
        // Tile 3 is the first featured post; its event is logged before the post opens.
        assertEquals("cr_hm1_feat_rose_leaf", ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
        // Idling runs queued main-looper work, such as a local broadcast to HomeActivity's
        // receiver, before the started view intent is read.
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/posts/rose-leaf", intent.getDataString());
    }

    private void start() {
        // setup runs create, start and resume, so the grid exists when the tests read it.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private RecyclerView grid() {
        return (RecyclerView) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
    }

    private View tile(int position) {
        grid().scrollToPosition(position);
        // Idling lets the scroll lay out and bind the holder before
        // findViewHolderForAdapterPosition looks it up.
        shadowOf(getMainLooper()).idle();
        return grid().findViewHolderForAdapterPosition(position).itemView;
    }

    private ShadowActivity click(int position) {
        tile(position).performClick();
        // The shadow records the activities that home started, which the tests read with
        // getNextStartedActivity.
        return shadowOf(home);
    }

    /** Opens the screen that intent names, as Android would, and gives its content view. */
    private View open(Intent intent) throws Exception {
        // The class comes from the intent's component, so any screen a tile names can be opened;
        // the content view's first child is the single view each screen set.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private String picture(String folder, String name) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 PNG gives BitmapFactory a real image to decode.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private void traceList(String json) {
        // commit writes at once, so the next start of HomeActivity sees the list.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(new StringConstants().getTraceList_Gson_Key(), json).commit();
    }
}
