package com.tf.writefilter.drawing;

import com.tf.drawing.filter.PointList;

/**
 * How text wraps around a floating shape. Types: 1 square, 2 tight, 5 through, 6 top and bottom;
 * the others (0, 3, 4, 7) do not wrap. Sides: 0 both, 1 left, 2 right, 3 largest.
 */
public class ShapeWrap {

    private final int wrapType;
    private final int wrapSide;
    private final boolean behindText;
    private final boolean anchorLocked;
    /**
     * The only mutable field. It is null until setPolygon is called, and null means the shape's
     * outline is used.
     */
    private PointList polygon;

    public ShapeWrap(int wrapType, int wrapSide, boolean behindText, boolean anchorLocked) {
        this.wrapType = wrapType;
        this.wrapSide = wrapSide;
        this.behindText = behindText;
        this.anchorLocked = anchorLocked;
    }

    public int getWrapType() {
        return wrapType;
    }

    public int getWrapSide() {
        return wrapSide;
    }

    public boolean isWrapped() {
        // Types 0, 3, 4, 7 and any unlisted value give false. behindText and anchorLocked play no
        // part in this.
        return wrapType == 1 || wrapType == 2 || wrapType == 5 || wrapType == 6;
    }

    public boolean isBehindText() {
        return behindText;
    }

    public boolean isAnchorLocked() {
        return anchorLocked;
    }

    /** The wrap polygon points, or null for the shape's outline. */
    public PointList getPolygon() {
        return polygon;
    }

    public void setPolygon(PointList polygon) {
        this.polygon = polygon;
    }
}
