package com.evbenex.lite.pencil.drawing.Youtube.utils;

/**
 * Simple model for calling methods.
 */
public interface Callable {
    /**
     * Method to call.
     */
    void call();
}
