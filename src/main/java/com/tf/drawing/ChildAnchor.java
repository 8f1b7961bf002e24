package com.tf.drawing;

import java.awt.Rectangle;

/**
 * The place of a shape in a group, in the group's own coordinate space.
 */
public class ChildAnchor {

    private final Rectangle rect;
    private final Rectangle space;

    /** The rectangle within the space that stands for the whole group. */
    public ChildAnchor(Rectangle rect, Rectangle space) {
        // The rectangles are copied, so later changes to the caller's rectangles don't move the
        // shape.
        this.rect = new Rectangle(rect);
        this.space = new Rectangle(space);
    }

    /** Maps the rectangle onto the group's bounds. */
    public Rectangle transform(Rectangle bounds) {
        // For example, space (0,0,1000,1000), rect (250,0,500,1000) and bounds (100,100,200,200)
        // give sx 0.2, x 150 and width 100.
        double sx = (double) bounds.width / space.width;
        double sy = (double) bounds.height / space.height;
        int x = bounds.x + (int) Math.round((rect.x - space.x) * sx);
        int y = bounds.y + (int) Math.round((rect.y - space.y) * sy);
        return new Rectangle(x, y, (int) Math.round(rect.width * sx), (int) Math.round(rect.height * sy));
    }
}
