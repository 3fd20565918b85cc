package com.evbenex.lite.pencil.drawing.Enums;

/**
 * Kind of a drawing: a downloaded tutorial (Movie) or a painting drawn over a trace image.
 */
public enum drawing_type {
    Movie,
    TraceDrawaing
}
