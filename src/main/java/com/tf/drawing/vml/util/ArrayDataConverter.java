package com.tf.drawing.vml.util;

import com.tf.drawing.filter.ArrayData;

/**
 * Reads a stored array property into an ArrayData.
 */
public class ArrayDataConverter {

    public static ArrayData convert(byte[] bytes) {
        int[] data = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // The mask keeps bytes unsigned, from 0 to 255.
            data[i] = bytes[i] & 0xFF;
        }
        // Bytes 4 and 5 hold the element size, low byte first. For example, F0 FF gives 0xFFF0 and
        // so size 4. Input shorter than 6 bytes throws ArrayIndexOutOfBoundsException.
        int size = data[4] | (data[5] << 8);
        // 0xFFF0 marks 4-byte elements stored as two 16-bit halves
        return new ArrayData(data, size == 0xFFF0 ? 4 : size);
    }
}
