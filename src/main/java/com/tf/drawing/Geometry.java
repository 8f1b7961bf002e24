package com.tf.drawing;

/**
 * The outline of an autoshape.
 */
public interface Geometry {
}
