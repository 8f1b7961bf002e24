package com.tf.drawing;

import java.awt.Color;

/**
 * The fill of a shape as drawing properties. Lengths in points, opacity in 1/65536.
 */
public class FillInfo {

    /**
     * Front and back colours both start white, so an unset fill paints white.
     */
    Color fillColor = Color.WHITE;
    Color fillBackColor = Color.WHITE;
    int fillType;
    int fillWidth;
    int fillHeight;
    int fillAngle;
    int fillFocus;
    int fillShape = 1;
    int fillToRight;
    int fillToTop;
    int fillToBottom;
    /**
     * 65536 in 1/65536 units is fully opaque; 32768 would be half.
     */
    int fillOpacity = 65536;
    /**
     * Picture.setImage sets neither fillId nor imageId; it writes FillFormat.blipId instead.
     */
    int fillId;
    int fillFlags;
    /**
     * This is the one fractional field; all the others are ints.
     */
    double fillScale;
    /** 1 when the shape is filled, as drawings are by default (a group's 0 would clear its shapes' fills). */
    int filled = 1;
    /** Image store id of the fill picture, 0 for none. */
    int imageId;

    public Color getFillColor() {
        return fillColor;
    }

    public Color getFillBackColor() {
        return fillBackColor;
    }

    public int getFillType() {
        return fillType;
    }

    public int getFillWidth() {
        return fillWidth;
    }

    public int getFillHeight() {
        return fillHeight;
    }

    public int getFillAngle() {
        return fillAngle;
    }

    public int getFillFocus() {
        return fillFocus;
    }

    public int getFillShape() {
        return fillShape;
    }

    public int getFillToRight() {
        return fillToRight;
    }

    public int getFillToTop() {
        return fillToTop;
    }

    public int getFillToBottom() {
        return fillToBottom;
    }

    public int getFillOpacity() {
        return fillOpacity;
    }

    public int getFillId() {
        return fillId;
    }

    public int getFillFlags() {
        return fillFlags;
    }

    public double getFillScale() {
        return fillScale;
    }

    public int getFilled() {
        return filled;
    }

    public int getImageId() {
        return imageId;
    }
}
