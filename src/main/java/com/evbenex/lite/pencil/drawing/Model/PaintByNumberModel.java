package com.evbenex.lite.pencil.drawing.Model;

import com.evbenex.lite.pencil.drawing.Enums.drawing_type;

/**
 * One entry of the home grid: a featured post (read from JSON by Gson) or the recent painting,
 * whose file name is its post title.
 */
public class PaintByNumberModel {

    private drawing_type drawingType;
    private String postTitle;
    private String image;
    private String redirectUrl;
    private String postID;

    public PaintByNumberModel(String postTitle, drawing_type drawingType) {
        this.postTitle = postTitle;
        this.drawingType = drawingType;
    }

    public drawing_type getDrawingType() {
        return drawingType;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getImage() {
        return image;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getPostID() {
        return postID;
    }
}
