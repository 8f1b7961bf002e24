/*
 * Writes either point rows or plain integers as one semicolon list; each constructor sets one of
 * the two arrays and leaves the other null, and toString picks the form from which one is set.
 */
package com.tf.writefilter.rtf.drawing;

/**
 * An array shape property value: "elementSize;count;e1;e2;...",
 * with a point written as (x,y).
 */
public class ShapeArrayValue {

    private final int elementSize;
    private final int[][] points;
    private final int[] values;

    public ShapeArrayValue(int elementSize, int[][] points) {
        this.elementSize = elementSize;
        this.points = points;
        this.values = null;
    }

    public ShapeArrayValue(int elementSize, int[] values) {
        this.elementSize = elementSize;
        this.points = null;
        this.values = values;
    }

    /**
     * Two points {{1,2},{3,4}} with element size 8 give 8;2;(1,2);(3,4), and values {5,7} with
     * size 4 give 4;2;5;7.
     */
    public String toString() {
        int count = points != null ? points.length : values.length;
        StringBuffer buf = new StringBuffer();
        buf.append(elementSize).append(';').append(count);
        for (int i = 0; i < count; i++) {
            buf.append(';');
            if (points != null) {
                buf.append('(').append(points[i][0]).append(',').append(points[i][1]).append(')');
            } else {
                buf.append(values[i]);
            }
        }
        return buf.toString();
    }
}
