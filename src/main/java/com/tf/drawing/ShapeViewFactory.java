package com.tf.drawing;

/**
 * Makes the views that draw shapes.
 */
public interface ShapeViewFactory {

    /**
     * A TextView made here also needs setFontRenderContext before it can measure text.
     */
    ShapeView createView(Picture shape);
}
