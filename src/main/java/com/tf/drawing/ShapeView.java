package com.tf.drawing;

import java.awt.Graphics2D;
import java.awt.Shape;

/**
 * A shape as drawn: its outline and how it paints itself, in pixels.
 */
public interface ShapeView {

    Shape getShape();

    /**
     * It paints onto the given graphics in pixels, the same space getShape uses.
     */
    void paint(Graphics2D g);
}
