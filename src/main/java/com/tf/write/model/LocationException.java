package com.tf.write.model;

/**
 * Thrown when an offset or a length lies outside the document's text.
 */
public class LocationException extends Exception {

    /**
     * This is a checked exception, so callers must catch or declare it.
     */
    public LocationException(String message) {
        super(message);
    }
}
