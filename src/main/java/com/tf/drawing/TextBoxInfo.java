package com.tf.drawing;

/**
 * The text box edges of a shape.
 */
public class TextBoxInfo {

    /**
     * All four edges start at 0.
     */
    int left;
    int top;
    int right;
    int bottom;

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
