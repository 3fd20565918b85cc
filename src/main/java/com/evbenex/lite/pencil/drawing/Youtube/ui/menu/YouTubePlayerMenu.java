/*
 * Declares a menu whose items are added, removed by position and counted, then shown at an anchor
 * view and dismissed.
 */
package com.evbenex.lite.pencil.drawing.Youtube.ui.menu;

import android.view.View;

public interface YouTubePlayerMenu {

    void addItem(final MenuItem menuItem);

    void removeItem(final int position);

    int getItemCount();

    void show(final View anchor);

    void dismiss();
}
