package com.evbenex.lite.pencil.drawing.Model;

/**
 * A brush pattern, as handed to _inteface_brushpicker when its item is clicked.
 */
public class PatternInfo {
}
