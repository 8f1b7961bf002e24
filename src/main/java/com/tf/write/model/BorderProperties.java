package com.tf.write.model;

import java.awt.Color;

/**
 * One border line: style (0 none, 1 single, 2 thick, 3 double, ...),
 * width in 1/8 pt, space to the text in pt, colour.
 */
public class BorderProperties {
    public int lineStyle;
    public int width;
    public int space;
    public Color color;
    public boolean frame;
    public boolean shadow;

    public BorderProperties(int lineStyle, int width, int space, Color color) {
        this.lineStyle = lineStyle;
        this.width = width;
        this.space = space;
        this.color = color;
    }

    /**
     * Tells whether another border draws the same line.
     */
    public boolean isSameAs(BorderProperties b) {
        // All fields must match, frame and shadow included; a null colour equals only a null
        // colour.
        return b != null && b.lineStyle == lineStyle && b.width == width && b.space == space
                && b.frame == frame && b.shadow == shadow
                && (color == null ? b.color == null : color.equals(b.color));
    }
}
