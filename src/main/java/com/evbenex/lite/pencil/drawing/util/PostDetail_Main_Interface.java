/*
 * Callback through which a host is asked to switch to the canvas for a given ID.
 */
package com.evbenex.lite.pencil.drawing.util;

public interface PostDetail_Main_Interface {
    public void switchtoCanvas(String currentID);
}
