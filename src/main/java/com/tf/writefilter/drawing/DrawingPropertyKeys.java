package com.tf.writefilter.drawing;

/**
 * Keys of drawing properties (Picture.getProperty).
 */
public interface DrawingPropertyKeys {

    /** An EffectList. */
    Object EFFECTS = "effects";
    /** A DrawingLayout. */
    Object LAYOUT = "layout";
}
