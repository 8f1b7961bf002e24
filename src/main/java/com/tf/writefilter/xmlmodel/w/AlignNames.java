package com.tf.writefilter.xmlmodel.w;

/**
 * Names of the table alignments 0 left, 1 center, 2 right.
 */
public class AlignNames {
    /**
     * Indexed by alignment code. Codes above 2 are out of range.
     */
    public static final String[] NAMES = {"left", "center", "right"};
}
