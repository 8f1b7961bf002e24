package com.tf.write.model;

/**
 * A document that the exporters read.
 */
public interface DocumentModel {

    /**
     * Returns the number of characters in the document.
     */
    int getLength();
}
