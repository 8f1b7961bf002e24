package com.tf.write.model;

import java.awt.Insets;

/**
 * The page of a section: paper size, margins, gutter, orientation and the
 * distances of header and footer from the paper's edge, in twips.
 */
public class PageLayout {
    private final int paperWidth;
    private final int paperHeight;
    private final Insets margins;
    /**
     * Gutter and orientation start at 0, which means no gutter and portrait, until they are set.
     */
    private int gutter;
    private int orientation;
    /**
     * The default header and footer distance is 720 twips, half an inch at 1440 twips per inch.
     */
    private int headerY = 720;
    private int footerY = 720;

    public PageLayout(int paperWidth, int paperHeight, Insets margins) {
        this.paperWidth = paperWidth;
        this.paperHeight = paperHeight;
        // The Insets object is held by reference, so changing it later also changes this layout.
        this.margins = margins;
    }

    public int getPaperWidth() {
        return paperWidth;
    }

    public int getPaperHeight() {
        return paperHeight;
    }

    public Insets getMargins() {
        return margins;
    }

    public int getGutter() {
        return gutter;
    }

    public void setGutter(int gutter) {
        this.gutter = gutter;
    }

    /** Returns 0 for portrait, 1 for landscape. */
    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getHeaderY() {
        return headerY;
    }

    public void setHeaderY(int headerY) {
        this.headerY = headerY;
    }

    public int getFooterY() {
        return footerY;
    }

    public void setFooterY(int footerY) {
        this.footerY = footerY;
    }
}
