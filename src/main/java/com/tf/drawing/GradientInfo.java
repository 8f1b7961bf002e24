/*
 * Holds a picture's gradient as four doubles fixed in the constructor: the start and end values
 * and an offset for each. Nothing here checks or relates them.
 */
package com.tf.drawing;

/**
 * A picture's gradient: start and end values and their offsets.
 */
public class GradientInfo {

    private final double start;
    private final double end;
    private final double startOffset;
    private final double endOffset;

    public GradientInfo(double start, double end, double startOffset, double endOffset) {
        this.start = start;
        this.end = end;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    public double getStart() {
        return start;
    }

    public double getEnd() {
        return end;
    }

    public double getStartOffset() {
        return startOffset;
    }

    public double getEndOffset() {
        return endOffset;
    }
}
