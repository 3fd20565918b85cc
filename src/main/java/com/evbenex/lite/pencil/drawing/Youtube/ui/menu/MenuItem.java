package com.evbenex.lite.pencil.drawing.Youtube.ui.menu;

/**
 * An entry of a YouTubePlayerMenu.
 */
public class MenuItem {
}
