package com.tf.write.viewer.ui.control.ruler;

/**
 * A tab stop: position in twips, alignment (0 left, 1 center, 2 right,
 * 3 decimal, 4 bar, 5 list) and leader (0 none, 1 dot, 2 hyphen,
 * 3 underline, 4 heavy, 5 equal sign, 6 middle dot).
 */
public class TabStop {
    /**
     * Twips: 1440 to the inch, so 720 is half an inch.
     */
    private final int position;
    /**
     * Codes as in the class comment. Nothing here checks that a value is in range.
     */
    private final int alignment;
    private final int leader;

    public TabStop(int position, int alignment, int leader) {
        this.position = position;
        this.alignment = alignment;
        this.leader = leader;
    }

    public int getPosition() {
        return position;
    }

    public int getAlignment() {
        return alignment;
    }

    public int getLeader() {
        return leader;
    }
}
