package com.tf.drawing.util;

/**
 * Converts model lengths (twips) to drawing property lengths (EMU).
 */
public class UnitConverter {

    public static int convert(int twips) {
        // One twip is 635 EMU (914400 per inch / 1440). Results past about 3.38 million twips wrap
        // around the int range.
        return twips * 635;
    }
}
