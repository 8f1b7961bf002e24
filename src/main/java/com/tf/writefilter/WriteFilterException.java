package com.tf.writefilter;

/**
 * Thrown when a filter cannot read or write a document.
 */
public class WriteFilterException extends Exception {

    /**
     * The cause carries the underlying failure and may be null.
     */
    public WriteFilterException(String message, Throwable cause) {
        super(message, cause);
    }
}
