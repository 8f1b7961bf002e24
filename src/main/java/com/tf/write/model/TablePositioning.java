package com.tf.write.model;

/**
 * The position of a floating table. Anchors: 0 column, 1 paragraph, 2 margin, 3 page.
 * Alignments: 0 left, 1 center, 2 right, 3 top, 4 bottom, 5 inside, 6 outside, 7 inline;
 * -1 where a position in twips is given instead.
 */
public class TablePositioning {
    /**
     * Indexed by the anchor numbers of the class comment, 0 to 3.
     */
    public static final String[] ANCHOR_NAMES = {"column", "paragraph", "margin", "page"};
    /**
     * Indexed by the alignment numbers 0 to 7. Test hasPositionX or hasPositionY first, because -1
     * is not a valid index.
     */
    public static final String[] ALIGNMENT_NAMES = {"left", "center", "right", "top", "bottom",
        "inside", "outside", "inline"};

    private final int horizontalAnchor;
    private final int verticalAnchor;
    private final int horizontalAlignment;
    private final int verticalAlignment;
    private final int x;
    private final int y;
    private final int[] textGaps;

    /**
     * @param textGaps distances to the text in twips: top, bottom, left, right
     */
    public TablePositioning(int horizontalAnchor, int verticalAnchor, int horizontalAlignment, int x,
            int verticalAlignment, int y, int[] textGaps) {
        // The parameters pair each alignment with its position: horizontal alignment then x,
        // vertical alignment then y. Fields are assigned in a different order, so match them by
        // name.
        this.horizontalAnchor = horizontalAnchor;
        this.verticalAnchor = verticalAnchor;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
        this.x = x;
        this.y = y;
        // The array is kept as given. The getter returns the same array.
        this.textGaps = textGaps;
    }

    public int getHorizontalAnchor() {
        return horizontalAnchor;
    }

    public int getVerticalAnchor() {
        return verticalAnchor;
    }

    public int getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public int getVerticalAlignment() {
        return verticalAlignment;
    }

    public boolean hasPositionX() {
        // x is only meaningful when this is true. y likewise when hasPositionY is true.
        return horizontalAlignment == -1;
    }

    public boolean hasPositionY() {
        return verticalAlignment == -1;
    }

    /**
     * @param twips true for twips, false for points
     */
    public int getPositionX(boolean twips) {
        // Integer division at 20 twips a point truncates toward zero: 250 twips gives 12 points,
        // -250 gives -12.
        return twips ? x : x / 20;
    }

    /**
     * @param twips true for twips, false for points
     */
    public int getPositionY(boolean twips) {
        return twips ? y : y / 20;
    }

    public int[] getTextGaps() {
        return textGaps;
    }
}
