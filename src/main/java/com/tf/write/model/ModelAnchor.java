package com.tf.write.model;

import com.tf.writefilter.drawing.PictureInfo;

import java.awt.Rectangle;

/**
 * The anchor of a drawing held in a run of the document.
 */
public class ModelAnchor extends PictureInfo {

    public ModelAnchor(Rectangle rect) {
        // The rectangle goes straight to PictureInfo, and this class adds no state of its own.
        super(rect);
    }
}
