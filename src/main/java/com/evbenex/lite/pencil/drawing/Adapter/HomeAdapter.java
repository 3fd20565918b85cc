/*
 * Supplies the rows of a home-screen list in which positions 0 to 2 are fixed tiles (pencil
 * drawings, the user's gallery, and either the most recent painting or a quick video guide) and
 * every later position shows a featured post from the list. Binding fills each row and attaches
 * one click listener that branches on the same position. The listener logs an analytics event,
 * then either starts another activity directly or passes through a Dexter storage-permission
 * request below Android Q. A featured post is not opened here; its details go out in a local
 * broadcast. Opening a recent painting matches it against a trace list saved as JSON in default
 * SharedPreferences to choose how the painting screen is started.
 */
package com.evbenex.lite.pencil.drawing.Adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.evbenex.lite.pencil.drawing.DashboardScreen.SubCategoryActivity;
import com.evbenex.lite.pencil.drawing.Enums.drawing_type;
import com.evbenex.lite.pencil.drawing.Model.PaintByNumberModel;
import com.evbenex.lite.pencil.drawing.R;
import com.evbenex.lite.pencil.drawing.gallery.HomeActivity;
import com.evbenex.lite.pencil.drawing.gallery.ThumbnailActivity;
import com.evbenex.lite.pencil.drawing.minipaint.Paintor;
import com.evbenex.lite.pencil.drawing.minipaint.Play_YotubeVideo;
import com.evbenex.lite.pencil.drawing.util.FirebaseUtils;
import com.evbenex.lite.pencil.drawing.util.KGlobal;
import com.evbenex.lite.pencil.drawing.util.PermissionUtils;
import com.evbenex.lite.pencil.drawing.util.StringConstants;
import com.evbenex.lite.pencil.drawing.util.TraceReference;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {

    /**
     * The list passed to the constructor, held by reference, so changes the caller makes to it
     * show up here. Its size is the row count, so indexes 0 and 1 need entries even though their
     * rows never read them.
     */
    ArrayList<PaintByNumberModel> listData;
    /**
     * Used as the Context for inflating and loading, and to start every screen this adapter opens,
     * including the one started for a result.
     */
    Activity activity;
    /**
     * Supplies the SharedPreferences key under which the trace list is stored.
     */
    StringConstants constants;

    public HomeAdapter(ArrayList<PaintByNumberModel> listData, Activity activity) {
        this.listData=listData;
        this.activity = activity;
        constants = new StringConstants();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false lets the row's layout params come
        // from the parent, and RecyclerView attaches the view itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_paint_by_number, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Positions 0-2 are fixed tiles; the rest are featured posts
        if (position==0){
            // Fixed tile: the title and a bundled drawable, with 90/30/90/90 pixel margins so the
            // artwork sits inset inside the card.
            holder.title_tv.setText(R.string.pencil_drawings);
            ((ViewGroup.MarginLayoutParams) holder.imageView.getLayoutParams()).setMargins(90, 30, 90, 90);
            Picasso.get().load(R.drawable.pencil_drawings).fit().centerInside().into(holder.imageView);
        }


        if (position==1){
            holder.title_tv.setText(R.string.my_drawings);
            ((ViewGroup.MarginLayoutParams) holder.imageView.getLayoutParams()).setMargins(90, 30, 90, 90);
            Picasso.get().load(R.drawable.my_drawings).fit().centerInside().into(holder.imageView);
        }

        if (position==2){
            // The static flag on HomeActivity picks what tile 2 shows. When it is set,
            // listData.get(2) is expected to describe a saved painting whose post title is its
            // file name in the painting folder.
            if (HomeActivity.hasRecent){
                PaintByNumberModel colouringPaintbyNumberModel = listData.get(position);
                String imageName = colouringPaintbyNumberModel.getPostTitle();
                String path = KGlobal.getMyPaintingFolderPath(activity);
                File img = new File(path+"/"+imageName);
                Picasso.get().load(img).fit().centerCrop().into(holder.imageView);
                holder.title_tv.setText(Html.fromHtml(imageName));
            }else {
                holder.title_tv.setText(activity.getResources().getString(R.string.quick_video_guide));
                // Glide is used here because the guide is an animated GIF in raw resources, which
                // the Picasso calls elsewhere in this method do not animate.
                Glide.with(activity).asGif().load(R.raw.quick_guide).into(holder.imageView);
            }
        }

        // Featured rows reset the margins to zero so that a recycled view that earlier showed tile
        // 0 or 1 does not keep its 90-pixel inset.
        if (position>2){

            ((ViewGroup.MarginLayoutParams) holder.imageView.getLayoutParams()).setMargins(0, 0, 0, 0);
            PaintByNumberModel colouringPaintbyNumberModel = listData.get(position);
            String imgUrl = colouringPaintbyNumberModel.getImage();
            Log.d("imageHere", "onBindViewHolder: " + imgUrl);
            Picasso.get().load(imgUrl).fit().centerCrop().into(holder.imageView);
            // Html.fromHtml turns any entities or tags in the post title into displayed text
            // instead of showing them raw.
            holder.title_tv.setText(Html.fromHtml(colouringPaintbyNumberModel.getPostTitle()));
        }

        // The listener captures the position passed to this bind call and branches on it in the
        // same way binding did, so a row's click always matches what it was bound to show.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (position==0){
                    FirebaseUtils.logEvents(activity,"click_Pencil_Drawing");
                    gotoPaintByNumbers();
                }
                if (position==1){
                    FirebaseUtils.logEvents(activity,"open_my_paintings");
                    RedirectToGallery();
                }


                if (position==2){
                    if (HomeActivity.hasRecent){
                        FirebaseUtils.logEvents(activity,"home_user_my_painting");
                        ClickToRecentImage(listData.get(position));
                    }else {
                        try {
                            // Without a recent painting, tile 2 opens the video player with a link
                            // read from the "MyPref" file, or a built-in link when none is stored.
                            // The static flag tells the player it was opened from a detail page.
                            // Any exception is only logged, so a failed start leaves the user on
                            // the home screen.
                            FirebaseUtils.logEvents(activity,"home_featured_my_painting");
                            StringConstants.IsFromDetailPage=true;
                            Intent intent = new Intent(activity, Play_YotubeVideo.class);
                            SharedPreferences pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                            String url = pref.getString("youtubeLink", "");
                            if (!url.isEmpty()){
                                intent.putExtra("url", url);
                            }else {
                                String defaultUrl="https://youtu.be/vPl5mUgDQOY";
                                intent.putExtra("url", defaultUrl);
                            }
                            intent.putExtra("isVideo", true);
                            intent.putExtra("hideToggle", "hideToggle");
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            Log.e("TAGGG", "exception at set image "+e.getMessage());
                        }
                    }
                }

                if (position>2){
                    PaintByNumberModel colouringPaintbyNumberModel = listData.get(position);
                    String title = colouringPaintbyNumberModel.getPostTitle();
                    // Builds an event name from the title. For example, "Cat & Dog!" becomes
                    // "cat___dog_", and at position 3 the name is "cr_hm1_feat_cat___dog_". Only
                    // positions 3 to 5 get a prefix; later positions leave str empty.
                    title = title.toLowerCase().replaceAll("[^a-zA-Z0-9]", "_");
                    String str ="";
                    switch (position){
                        case 3:
                            str="cr_hm1_feat_"+title;
                            break;
                        case 4:
                            str="cr_hm2_feat_"+title;
                            break;
                        case 5:
                            str="cr_hm3_feat_"+title;
                            break;

                    }
                    str = FirebaseUtils.getShortCategoryNameForEvent(str,"");
                    // Replacing "___" before "__" collapses runs of two to four underscores into
                    // one, so "cat___dog_" becomes "cat_dog_". Runs of five or more can still
                    // leave a double underscore.
                    str = str.replace("___","_").replace("__","_");
                    FirebaseUtils.logEvents(activity,str);


                    // On Android Q and above no storage permission is asked for. The post's
                    // redirect URL, title and ID go to whichever receiver is registered for the
                    // "custom-event-getDetail" action.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Intent intent = new Intent("custom-event-getDetail");
                        intent.putExtra("redirectUrl", colouringPaintbyNumberModel.getRedirectUrl());
                        intent.putExtra("postTitle", colouringPaintbyNumberModel.getPostTitle());
                        intent.putExtra("postID", colouringPaintbyNumberModel.getPostID());
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                    } else {
                        String[] permissions = {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        };

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            permissions = new String[] {
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                            };
                        }
                        // Below Q, a read permission already granted sends the same broadcast at
                        // once. Otherwise Dexter asks for the permissions, and the broadcast goes
                        // out only when every one of them is granted. A denial does nothing
                        // further.
                        if (PermissionUtils.checkReadStoragePermission(activity)) {
                            Intent intent = new Intent("custom-event-getDetail");
                            intent.putExtra("redirectUrl", colouringPaintbyNumberModel.getRedirectUrl());
                            intent.putExtra("postTitle", colouringPaintbyNumberModel.getPostTitle());
                            intent.putExtra("postID", colouringPaintbyNumberModel.getPostID());
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                        } else {
                            Dexter.withContext(activity).withPermissions(permissions).withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(@NonNull MultiplePermissionsReport report) {

                                    if (report.areAllPermissionsGranted()) {
                                        // Re-reads the model from listData at the captured
                                        // position when Dexter's callback runs after the dialog
                                        // closes.
                                        PaintByNumberModel colouringPaintbyNumberModel = listData.get(position);
                                        Intent intent = new Intent("custom-event-getDetail");
                                        intent.putExtra("redirectUrl", colouringPaintbyNumberModel.getRedirectUrl());
                                        intent.putExtra("postTitle", colouringPaintbyNumberModel.getPostTitle());
                                        intent.putExtra("postID", colouringPaintbyNumberModel.getPostID());
                                        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

                                    }

                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    // Continuing the request sends the user straight to the system
                                    // dialog without showing a rationale screen first.
                                    token.continuePermissionRequest();
                                }


                            }).check();
                        }
                    }
                }

            }
        });

    }


    /**
     * Reads the trace list that was saved as JSON and turns it back into TraceReference objects
     * through a Type token for the generic list. When the key is absent the stored default is an
     * empty string, and ClickToRecentImage treats a null result as no saved list.
     */
    public ArrayList<TraceReference> listFromPreference() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        Gson gson = new Gson();
        String json = sharedPref.getString(constants.getTraceList_Gson_Key(), "");
        Type type = new TypeToken<ArrayList<TraceReference>>(){}.getType();
        return gson.fromJson(json,type);
    }

    /**
     * Opens a recent painting in the painting screen by matching its name against the saved trace
     * list. Movie-type items go to processMovie instead. Inside the loop the first entry that
     * matches wins, and each entry is checked by its user painting name before its trace image's
     * file name.
     */
    private void ClickToRecentImage(PaintByNumberModel value) {

        drawing_type paintingType = value.getDrawingType();
        String imagePath = value.getPostTitle();

        if (paintingType == drawing_type.Movie) {
            processMovie(imagePath);
            return;
        }

        ArrayList<TraceReference> traceReferenceArrayList = listFromPreference();

        Intent intent = null;

        if (traceReferenceArrayList != null) {

            for (int i = 0; i < traceReferenceArrayList.size(); i++) {

                File traceImage = new File(traceReferenceArrayList.get(i).getTraceImageName());
                // A match on the user painting name reloads the painting over its trace. Tutorial
                // mode is on only for TraceDrawaing entries, and the grayscale flag is copied from
                // the entry.
                if (imagePath.equalsIgnoreCase(traceReferenceArrayList.get(i).getUserPaintingName())) {
                    intent = new Intent(activity, Paintor.class);
                    intent.setAction("Reload Painting");
                    if ((traceReferenceArrayList.get(i).get_drawing_type()).equals(drawing_type.TraceDrawaing)) {
                        intent.putExtra("isTutorialmode", true);
                    } else {
                        intent.putExtra("isTutorialmode", false);
                    }
                    // Entries flagged as coming from the app's own folder store a name relative to
                    // the default folder. Other entries store a full path, so "bird.png" would
                    // become default folder path + "/bird.png" in the first case and stay as given
                    // in the second.
                    File pathOfPAinting = traceReferenceArrayList.get(i).isFromEvbenexFolder() ?
                            new File(KGlobal.getDefaultFolderPath(activity) + "/" + traceReferenceArrayList.get(i).getTraceImageName()) :
                            new File(traceReferenceArrayList.get(i).getTraceImageName());
                    intent.putExtra("path", pathOfPAinting.getAbsolutePath());
                    intent.putExtra("drawingPath", imagePath);
                    intent.putExtra("ParentFolderPath", KGlobal.getMyPaintingFolderPath(activity));
                    intent.putExtra("isGrayScale", traceReferenceArrayList.get(i).isGrayScale());
                    activity.startActivity(intent);
                    return;
                } else if (imagePath.equalsIgnoreCase(traceImage.getName())) {
                    try {
                        String paint_name = KGlobal.getMyPaintingFolderPath(activity) + "/" + imagePath;
                        intent = new Intent();
                        intent.setClass(activity, Paintor.class);
                        intent.setAction("Edit Paint");
                        intent.putExtra("FromLocal", true);
                        intent.putExtra("paint_name", paint_name);
                        intent.putExtra("isOverraid", false);
                        Log.e("TAGGG", "startDoodle paint_name " + paint_name);
                        activity.startActivityForResult(intent, 111);
                        return;
                    } catch (Exception e) {
                    }
                }
            }

            // Reached when no entry matches; the painting is opened by its name alone with no
            // trace. The branch for a missing list below starts the same intent.
            intent = new Intent(activity, Paintor.class);
            intent.setAction("LoadWithoutTrace");
            intent.putExtra("path", imagePath);
            intent.putExtra("ParentFolderPath", KGlobal.getMyPaintingFolderPath(activity));
            activity.startActivity(intent);

        } else {

            intent = new Intent(activity, Paintor.class);
            intent.setAction("LoadWithoutTrace");
            intent.putExtra("path", imagePath);
            intent.putExtra("ParentFolderPath", KGlobal.getMyPaintingFolderPath(activity));
            activity.startActivity(intent);

        }

    }

    /**
     * Starts tutorial playback for a downloaded movie file, but only when that file exists in the
     * downloaded folder; otherwise, and on any exception, nothing happens. The event and stroke
     * data files are found by naming convention next to the movie.
     */
    void processMovie(String opendPath) {
        try {
            File fileStroke = new File(KGlobal.getDownloadedFolderPath(activity) + "/" + opendPath);
            if (fileStroke.exists()) {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
                // The default SharedPreferences entry keyed by the file name itself holds an
                // overlaid image path. When present it is passed on, and when absent the launch is
                // the same without it.
                String restoredText = sp.getString(opendPath, null);
                if (restoredText != null) {
                    // Strips only the last extension, so "rose.mp4" gives "rose" and
                    // "EventData_rose.txt", "a.b.mp4" gives "a.b", and a name with no dot is left
                    // unchanged.
                    String fileName = opendPath.replaceFirst("[.][^.]+$", "");

                    Intent intent = new Intent(activity, Paintor.class);
                    intent.putExtra("TutorialPath", fileStroke.getAbsolutePath());
                    intent.putExtra("EventFilePath", KGlobal.getDownloadedFolderPath(activity) + "/EventData_" + fileName + ".txt");
                    intent.putExtra("StrokeFilePath", KGlobal.getDownloadedFolderPath(activity) + "/StrokeData_" + fileName + ".txt");
                    intent.setAction("FromTutorialMode");
                    intent.putExtra("OverlaidImagePath", restoredText);
                    activity.startActivity(intent);
                } else {
                    String fileName = opendPath.replaceFirst("[.][^.]+$", "");
                    Intent intent = new Intent(activity, Paintor.class);
                    intent.putExtra("TutorialPath", fileStroke.getAbsolutePath());
                    intent.putExtra("EventFilePath", KGlobal.getDownloadedFolderPath(activity) + "/EventData_" + fileName + ".txt");
                    intent.putExtra("StrokeFilePath", KGlobal.getDownloadedFolderPath(activity) + "/StrokeData_" + fileName + ".txt");
                    intent.setAction("FromTutorialMode");
                    activity.startActivity(intent);
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Opens the thumbnail gallery with IsFromDefault false, directly on Q and above. Below Q it
     * first asks for write-storage permission, and a denial leaves the user where they are.
     */
    public void RedirectToGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent(activity, ThumbnailActivity.class);
            intent.putExtra("IsFromDefault",false);
            activity.startActivity(intent);
        } else {
            Dexter.withContext(activity).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                    Intent intent = new Intent(activity, ThumbnailActivity.class);
                    intent.putExtra("IsFromDefault", false);
                    activity.startActivity(intent);
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {

                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                }
            }).check();
        }
    }

    /**
     * Opens the pencil-drawing subcategory screen, but only when KGlobal reports a connection;
     * offline, on any Android version, only a toast appears. The same intent is built on both
     * permission paths.
     */
    public void gotoPaintByNumbers() {
        if (KGlobal.isInternetAvailable(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Intent intent = new Intent(activity, SubCategoryActivity.class);
                intent.putExtra("cate_id", "3549");
                intent.putExtra("cate_name", "Pencil Drawing");
                // The child categories are sent as JSON only when HomeActivity has already loaded
                // its category; otherwise the extra is left out entirely.
                if (HomeActivity.paintCategory != null){
                    intent.putExtra("childs",new Gson().toJson(HomeActivity.paintCategory.getChilds()));
                }
                activity.startActivity(intent);

            } else {
                Dexter.withContext(activity).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                        Intent intent = new Intent(activity, SubCategoryActivity.class);
                        intent.putExtra("cate_id", "3549");
                        intent.putExtra("cate_name", "Pencil Drawing");
                        if (HomeActivity.paintCategory != null){
                            intent.putExtra("childs",new Gson().toJson(HomeActivity.paintCategory.getChilds()));
                        }
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown( PermissionRequest permission,@NonNull PermissionToken token) {
                        // Like the other permission requests, this one goes on to the system dialog.
                        token.continuePermissionRequest();
                    }


                }).check();
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.no_internet_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // Counts every list entry, including those at the fixed-tile indexes 0 to 2.
        return listData.size();
    }


    /**
     * Holds the row's image and title views, looked up once per created row, so that binding does
     * not search the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView title_tv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            title_tv = itemView.findViewById(R.id.title_tv);
        }
    }

}
