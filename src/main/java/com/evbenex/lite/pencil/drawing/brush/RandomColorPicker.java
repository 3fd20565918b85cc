package com.evbenex.lite.pencil.drawing.brush;

import java.util.Random;

/**
 * Gives the colours of a brush in random colour mode.
 */
public class RandomColorPicker {

    private final Random mRandom = new Random();

    /** A random opaque colour. */
    public int getRandomColor() {
        return 0xFF000000 | mRandom.nextInt(0x1000000);
    }
}
