/*
 * Immutable placement of a floating shape: each axis pairs a position code with the code of what
 * that position is measured from, set once in the constructor.
 */
package com.tf.writefilter.drawing;

/**
 * Where a floating shape is placed. Positions: 0 absolute, 1 left/top, 2 center, 3 right/bottom,
 * 4 inside, 5 outside. Relations: 0 margin, 1 page, 2 column/paragraph, 3 character/line.
 */
public class ShapePosition {

    private final int horizontalPosition;
    private final int horizontalRelation;
    private final int verticalPosition;
    private final int verticalRelation;

    /**
     * Arguments go horizontal pair first, each as position then relation; for example (2, 1, 0, 0)
     * centers the shape on the page horizontally and places it absolutely against the margin
     * vertically.
     */
    public ShapePosition(int horizontalPosition, int horizontalRelation, int verticalPosition, int verticalRelation) {
        this.horizontalPosition = horizontalPosition;
        this.horizontalRelation = horizontalRelation;
        this.verticalPosition = verticalPosition;
        this.verticalRelation = verticalRelation;
    }

    public int getHorizontalPosition() {
        return horizontalPosition;
    }

    public int getHorizontalRelation() {
        return horizontalRelation;
    }

    public int getVerticalPosition() {
        return verticalPosition;
    }

    public int getVerticalRelation() {
        return verticalRelation;
    }
}
