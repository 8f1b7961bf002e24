package com.tf.drawing;

/**
 * The part of an image that shows, as fractions of its size: left and top edges,
 * right and bottom far edges. (0, 0, 1, 1) is the whole image.
 */
public class CropRect {

    private final double left;
    private final double top;
    private final double right;
    private final double bottom;

    /**
     * The values are stored unchecked. Width is right minus left, so (0.25, 0, 0.75, 1) shows the
     * middle half across.
     */
    public CropRect(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public double getLeft() {
        return left;
    }

    public double getTop() {
        return top;
    }

    public double getRight() {
        return right;
    }

    public double getBottom() {
        return bottom;
    }
}
