package com.tf.drawing.filter;

/**
 * An array property as stored: a 6-byte header (count, allocated count, element size) then
 * the elements. Each byte is one int of getData().
 */
public class ArrayData {

    private final int[] data;
    private final int elementSize;

    public ArrayData(int[] data, int elementSize) {
        this.data = data;
        this.elementSize = elementSize;
    }

    public int[] getData() {
        return data;
    }

    /** The length in bytes, header included. */
    public int getLength() {
        // Each byte is one int, so 3 elements of 8 bytes give 6 + 24 = 30.
        return data.length;
    }

    public int getElementSize() {
        // This is 4 for arrays marked 0xFFF0, as ArrayDataConverter sets it.
        return elementSize;
    }
}
