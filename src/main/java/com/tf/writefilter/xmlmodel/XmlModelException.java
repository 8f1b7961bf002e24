package com.tf.writefilter.xmlmodel;

import com.tf.writefilter.WriteFilterException;

/**
 * Thrown when the XML model cannot be built or written.
 */
public class XmlModelException extends WriteFilterException {

    /**
     * It is a WriteFilterException, so catching that also catches this.
     */
    public XmlModelException(String message, Throwable cause) {
        super(message, cause);
    }
}
