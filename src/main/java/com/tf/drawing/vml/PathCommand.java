package com.tf.drawing.vml;

/**
 * One command of a VML path: its name (m, l, c, x, e, ...) and its numbers.
 */
public class PathCommand {

    private final String name;
    private final int[] params;

    public PathCommand(String name, int... params) {
        this.name = name;
        // The array is kept as passed. A command given no numbers gets an empty array.
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public int[] getParams() {
        return params;
    }
}
