package com.tf.writefilter.rtf;

/**
 * Marks a class that takes part in writing RTF.
 */
public interface RtfSerializable {
}
