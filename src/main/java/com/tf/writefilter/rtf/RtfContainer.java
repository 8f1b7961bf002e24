package com.tf.writefilter.rtf;

/**
 * Marks a class that builds RTF containers.
 */
public interface RtfContainer {
}
