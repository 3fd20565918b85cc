package com.evbenex.lite.pencil.drawing.util;

import com.evbenex.lite.pencil.drawing.Enums.drawing_type;

/**
 * Links a user's painting to the trace image it was drawn over. Stored as JSON in the trace list.
 */
public class TraceReference {

    private String traceImageName;
    private String userPaintingName;
    private drawing_type _drawing_type;
    private boolean fromEvbenexFolder;
    private boolean grayScale;

    public String getTraceImageName() {
        return traceImageName;
    }

    public String getUserPaintingName() {
        return userPaintingName;
    }

    public drawing_type get_drawing_type() {
        return _drawing_type;
    }

    /** True when the trace image lies in the default folder. */
    public boolean isFromEvbenexFolder() {
        return fromEvbenexFolder;
    }

    public boolean isGrayScale() {
        return grayScale;
    }
}
