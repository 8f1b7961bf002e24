package com.tf.write.model;

/**
 * The borders of a section's pages: top, left, bottom, right; measured from
 * the text (offsetFrom 0) or the page edge (1); shown on all pages (0),
 * the first page (1) or all but the first (2); surrounding header and footer
 * (surroundType 0), the header only (1) or the footer only (2).
 */
public class PageBorders {
    /**
     * Indexes 0 to 3 are top, left, bottom and right. Each entry stays null until it is set.
     */
    public BorderProperties[] borders = new BorderProperties[4];
    private final int offsetFrom;
    private final int displayMode;
    private final int surroundType;

    /**
     * The three codes are stored without checking them against the ranges above.
     */
    public PageBorders(int offsetFrom, int displayMode, int surroundType) {
        this.offsetFrom = offsetFrom;
        this.displayMode = displayMode;
        this.surroundType = surroundType;
    }

    public int getOffsetFrom() {
        return offsetFrom;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public int getSurroundType() {
        return surroundType;
    }
}
