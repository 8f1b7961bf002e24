package com.tf.common.imageutil;

/**
 * An image's bytes and format type.
 */
public class ImageData {

    /**
     * These are the format codes; no constant uses 5.
     */
    public static final int GIF = 0, JPEG = 1, WMF = 2, BMP = 3, PNG = 4, DIB = 6, EMF = 7, PICT = 8;

    private final byte[] bytes;
    private final int type;

    public ImageData(byte[] bytes, int type) {
        // The array is kept as given, not copied, so the caller and this object share it.
        this.bytes = bytes;
        this.type = type;
    }

    public byte[] getBytes() {
        return bytes;
    }

    /** One of the format constants above. */
    public int getType() {
        return type;
    }
}
