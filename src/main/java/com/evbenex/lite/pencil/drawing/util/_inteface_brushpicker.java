/*
 * Single-method callback that receives the PatternInfo of a clicked item.
 */
package com.evbenex.lite.pencil.drawing.util;

import com.evbenex.lite.pencil.drawing.Model.PatternInfo;

public interface _inteface_brushpicker {
    public void _onclick(PatternInfo patternInfo);
}
