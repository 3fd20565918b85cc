/*
 * Callbacks a drawing view uses to report scale and rotation, and to hide a layout or fix and
 * release orientation.
 */
package com.evbenex.lite.pencil.drawing.util;

public interface interface_drawing_view {
    public void setScale(float scaleFactor);
    public void setRotation(float angle);
    public void hideLayout();
    public void releaseOrientation();
    public void fixOrientation();
}
