package com.tf.common.font;

import java.awt.Font;

/**
 * Makes fonts.
 */
public class FontFactory {

    /**
     * Returns the font of a name, style and point size.
     */
    public static Font createFont(String name, int style, float size) {
        // The Font constructor takes only whole sizes, so deriveFont sets the float size, keeping
        // sizes such as 10.5.
        return new Font(name, style, 1).deriveFont(size);
    }
}
