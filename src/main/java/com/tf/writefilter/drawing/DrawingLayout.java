package com.tf.writefilter.drawing;

/**
 * How a drawing sits in the text: 0 inline with the text, else floating.
 */
public class DrawingLayout {

    /**
     * 0 means inline. Any other value counts as floating.
     */
    private final int layoutType;

    public DrawingLayout(int layoutType) {
        this.layoutType = layoutType;
    }

    public int getLayoutType() {
        return layoutType;
    }
}
