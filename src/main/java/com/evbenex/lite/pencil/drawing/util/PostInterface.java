/*
 * Callbacks a post screen uses to reach its host: picking photos, posting, deleting, cancelling,
 * and a boolean query by unique ID.
 */
package com.evbenex.lite.pencil.drawing.util;

public interface PostInterface {
    public void pickPhotos(int count);
    public void postImage(int stepcount,String title,String desc, String PostID, String nameString);
    void deletePost(int pos);
    public void cancelClick();
    public boolean isReserevedUsed(String uniqueID);
}
