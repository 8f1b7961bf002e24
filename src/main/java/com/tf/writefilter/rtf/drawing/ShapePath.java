package com.tf.writefilter.rtf.drawing;

/**
 * A shape path as RTF writes it: the vertices and the segment info.
 */
public class ShapePath {

    private final int[][] vertices;
    private final int[] segments;

    public ShapePath(int[][] vertices, int[] segments) {
        // Both arrays are kept, not copied, so later changes by the caller show through.
        this.vertices = vertices;
        this.segments = segments;
    }

    /** (x,y) of each vertex. */
    public int[][] getVertices() {
        return vertices;
    }

    /** The segment info words (MS-ODRAW MSOPATHINFO). */
    public int[] getSegments() {
        return segments;
    }
}
