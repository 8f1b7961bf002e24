package com.tf.write.util;

import java.awt.Color;

/**
 * The colours of the WordprocessingML highlight names.
 */
public class HighlightColorUtil {
    private static final String[] NAMES = { "black", "blue", "cyan", "green", "magenta", "red",
            "yellow", "white", "dark-blue", "dark-cyan", "dark-green", "dark-magenta", "dark-red",
            "dark-yellow", "dark-gray", "light-gray" };
    /**
     * Parallel to NAMES: each colour sits at the same index as its name, so both arrays must
     * change together.
     */
    private static final int[] RGBS = { 0x000000, 0x0000FF, 0x00FFFF, 0x00FF00, 0xFF00FF, 0xFF0000,
            0xFFFF00, 0xFFFFFF, 0x000080, 0x008080, 0x008000, 0x800080, 0x800000,
            0x808000, 0x808080, 0xC0C0C0 };

    /**
     * Returns the colour of a highlight name, or null for "none" or an unknown name.
     */
    public static Color toColor(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            // Matching is exact and case sensitive. A null name matches nothing and gives null.
            if (NAMES[i].equals(name)) {
                return new Color(RGBS[i]);
            }
        }
        return null;
    }
}
