package com.tf.writefilter.xmlmodel.w;

/**
 * Marks the classes that work with paragraph values, such as alignment
 * indexes of com.tf.write.model.Alignment.NAMES.
 */
public interface IParagraphValue {
}
