package com.tf.common.imageutil.util;

/**
 * Thrown when an image cannot be encoded.
 */
public class ImageEncodingException extends Exception {

    /**
     * It carries only a message; no cause is chained.
     */
    public ImageEncodingException(String message) {
        super(message);
    }
}
