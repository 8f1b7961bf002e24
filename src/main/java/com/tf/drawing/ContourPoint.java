package com.tf.drawing;

import java.awt.Color;

/**
 * A colour at a position (0 to 1) of a picture's contour.
 */
public class ContourPoint {

    private final Color color;
    private final double position;

    /**
     * Nothing here checks that the position stays within 0 to 1.
     */
    public ContourPoint(Color color, double position) {
        this.color = color;
        this.position = position;
    }

    public Color getColor() {
        return color;
    }

    public double getPosition() {
        return position;
    }
}
