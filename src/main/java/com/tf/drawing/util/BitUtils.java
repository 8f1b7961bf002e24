package com.tf.drawing.util;

/**
 * Bit access in packed flag properties.
 */
public class BitUtils {

    /** The bit at the index (0 is the lowest), as 0 or 1. */
    public static int getBit(int value, int index) {
        // The unsigned shift makes index 31 give 1, not -1. For example, getBit(6, 1) is 1.
        return (value >>> index) & 1;
    }
}
