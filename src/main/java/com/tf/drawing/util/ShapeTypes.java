package com.tf.drawing.util;

/**
 * Shape types: the preset numbers 1 to 202 of the binary drawing format; 0 is a shape
 * drawn from its own path, numbers past the presets are shapes with their own geometry.
 */
public class ShapeTypes {

    public static final int NOT_PRIMITIVE = 0;
    public static final int RECTANGLE = 1;
    public static final int PICTURE_FRAME = 75;
    public static final int TEXT_BOX = 202;

    /**
     * Only 0 counts as freeform.
     */
    public static boolean isFreeformType(int type) {
        return type == NOT_PRIMITIVE;
    }

    public static boolean isCustomType(int type) {
        // This is strictly above 202, so 203 is the first custom type. Negative numbers are
        // neither custom nor freeform.
        return type > TEXT_BOX;
    }
}
