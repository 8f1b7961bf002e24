package com.tf.drawing.filter;

import java.awt.Color;

/**
 * Colours as drawing properties store them: 0xFFBBGGRR, a flag byte then blue, green, red.
 */
public class ColorUtil {

    /** No colour: a fully transparent white. */
    public static final Color NONE = new Color(0xFF, 0xFF, 0xFF, 0);

    public static int toRgb(int red, int green, int blue, int flags) {
        // For example, red 0x12, green 0x34, blue 0x56 with flags 0 give 0x00563412. Each value
        // must fit in 0 to 255, or it spills into the next byte.
        return (flags << 24) | (blue << 16) | (green << 8) | red;
    }

    /** A fully transparent colour stands for no colour (0xFFFFFFFF). */
    public static int toRgb(Color color) {
        // Any colour with alpha 0 maps here, not only NONE. Partial alpha is dropped.
        if (color.getAlpha() == 0) {
            return 0xFFFFFFFF;
        }
        return toRgb(color.getRed(), color.getGreen(), color.getBlue(), 0);
    }
}
