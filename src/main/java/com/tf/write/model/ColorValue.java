package com.tf.write.model;

import java.awt.Color;

/**
 * A shading: a pattern (0 clear, 1..100 percent, above 100 a pattern index)
 * drawn in the foreground colour over the background colour.
 */
public class ColorValue {
    public int pattern;
    public Color foregroundColor;
    public Color backgroundColor;

    public ColorValue(int pattern, Color foregroundColor, Color backgroundColor) {
        this.pattern = pattern;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
    }

    /**
     * Tells whether a shading paints nothing.
     */
    public static boolean isEmpty(ColorValue c) {
        // Pattern 0 with only a foreground colour still paints nothing.
        return c == null || (c.pattern == 0 && c.backgroundColor == null);
    }
}
