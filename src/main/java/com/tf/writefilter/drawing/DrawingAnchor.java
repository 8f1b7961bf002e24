package com.tf.writefilter.drawing;

import java.awt.Rectangle;

/**
 * The place of a drawing in the document, in twips.
 */
public interface DrawingAnchor {

    /**
     * PictureInfo returns a new copy on each call.
     */
    Rectangle getRectangle();
}
