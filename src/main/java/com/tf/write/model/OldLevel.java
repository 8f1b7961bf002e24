package com.tf.write.model;

/**
 * The legacy settings of a list level: whether it is a legacy level, and its
 * indent and space in twips.
 */
public class OldLevel {
    private final boolean old;
    private final int indent;
    private final int space;

    /**
     * Indent and space are stored in twips as given, and they are kept even when old is false.
     */
    public OldLevel(boolean old, int indent, int space) {
        this.old = old;
        this.indent = indent;
        this.space = space;
    }

    public boolean isOld() {
        return old;
    }

    public int getIndent() {
        return indent;
    }

    public int getSpace() {
        return space;
    }
}
