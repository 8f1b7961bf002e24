package com.tf.common.imageutil;

/**
 * An image format, by its code (0 GIF, 1 JPEG, 3 BMP, 4 PNG).
 */
public class ImageFormat {
    /**
     * This matches ImageData.PNG and is the only code ImageEncoder accepts.
     */
    public static final int PNG = 4;

    private final int format;

    public ImageFormat(int format) {
        this.format = format;
    }

    public int getFormat() {
        return format;
    }
}
