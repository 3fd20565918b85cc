/*
 * Single-method callback asking a listener to refresh the item that matches a unique ID.
 */
package com.evbenex.lite.pencil.drawing.util;

public interface notifyPostList {
    public void notifyItem(String uniqueID);

}
