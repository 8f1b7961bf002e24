/*
 * Holds a private copy of the anchor rectangle: the constructor and getRectangle each copy, so
 * changes outside do not reach it, while setRect changes it in place.
 */
package com.tf.writefilter.drawing;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * The anchor rectangle of a drawing, in twips.
 */
public class PictureInfo implements DrawingAnchor {

    private final Rectangle rect;

    public PictureInfo(Rectangle rect) {
        this.rect = new Rectangle(rect);
    }

    public Rectangle getRectangle() {
        return new Rectangle(rect);
    }

    public int getX() {
        return rect.x;
    }

    public int getY() {
        return rect.y;
    }

    public int getWidth() {
        return rect.width;
    }

    public int getHeight() {
        return rect.height;
    }

    /**
     * Rectangle.setRect takes the integer rectangle that encloses the double bounds.
     */
    public void setRect(Rectangle2D r) {
        rect.setRect(r);
    }
}
