package com.tf.write.model;

/**
 * The borders of a paragraph: top, left, bottom, right, between; null for none.
 */
public class ParagraphBorders {
    /**
     * Index 4, between, is not set by the constructor and stays null until assigned.
     */
    public final BorderProperties[] borders = new BorderProperties[5];

    public ParagraphBorders(BorderProperties top, BorderProperties left, BorderProperties bottom,
            BorderProperties right) {
        borders[0] = top;
        borders[1] = left;
        borders[2] = bottom;
        borders[3] = right;
    }
}
