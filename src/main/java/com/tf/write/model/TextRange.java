package com.tf.write.model;

/**
 * A range of the document's text, from start (included) to end (excluded).
 */
public class TextRange {
    /**
     * end is exclusive, so end - start is the length, and start == end is an empty range.
     */
    private final int start;
    private final int end;

    public TextRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
