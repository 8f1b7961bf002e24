package com.tf.write.model;

/**
 * A window on the document's characters: chars[offset] to chars[offset + length - 1].
 */
public class CharacterBuffer {
    /** The value current() gives outside the window. */
    public static final char DONE = '\uFFFF';

    /** The characters; the window is a part of them. */
    public char[] chars;

    /** The index of the window's first character. */
    public int offset;

    /** The number of characters in the window. */
    public int length;

    private int pos;

    /**
     * Moves to the window's first character and returns it.
     */
    public char first() {
        return setIndex(offset);
    }

    /**
     * Returns the character at the current index, or DONE outside the window.
     */
    public char current() {
        // Outside the window, DONE is returned instead of an exception: with offset 4 and length
        // 3, only indices 4 to 6 are read.
        return pos >= offset && pos < offset + length ? chars[pos] : DONE;
    }

    /**
     * Moves to an index of chars and returns the character there.
     */
    public char setIndex(int position) {
        // The position indexes chars directly, not the window.
        pos = position;
        return current();
    }

    public int getBeginIndex() {
        return offset;
    }

    public int getEndIndex() {
        // The end index is exclusive.
        return offset + length;
    }
}
