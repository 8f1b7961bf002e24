package com.tf.drawing;

import java.util.List;

/**
 * Shapes kept in z-order: a document's drawings or a group.
 */
public interface DrawingModel {

    /** The shapes, bottom first. */
    List<Picture> getShapes();

    /** Puts the shape on top of the others. */
    default void add(Picture shape) {
        getShapes().add(shape);
        // This sets the link that Picture.getBounds follows to place group children.
        shape.container = this;
    }
}
