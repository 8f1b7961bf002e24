package com.tf.writefilter.xmlmodel.w;

/**
 * Marks the classes that work with WordprocessingML model values.
 */
public interface XmlModelConstants {
}
