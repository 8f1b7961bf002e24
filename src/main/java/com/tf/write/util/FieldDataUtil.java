package com.tf.write.util;

import java.util.Base64;

/**
 * Reads the data of a field character.
 */
public class FieldDataUtil {

    /**
     * Returns the bytes of field data written in base64.
     */
    public static byte[] toFieldData(String data) {
        // The MIME decoder skips line breaks and other characters outside base64. Bad padding
        // throws IllegalArgumentException.
        return Base64.getMimeDecoder().decode(data);
    }
}
