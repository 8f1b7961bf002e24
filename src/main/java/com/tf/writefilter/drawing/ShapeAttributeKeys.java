package com.tf.writefilter.drawing;

/**
 * Keys of shape attributes (Picture.getProperty).
 */
public interface ShapeAttributeKeys {

    /** A ShapePosition. */
    Object POSITION = "position";
    /** A ShapeWrap. */
    Object WRAP = "wrap";
}
