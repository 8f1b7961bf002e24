package com.tf.write.model;

/**
 * A field character: 0 begin, 1 separator, 2 end; the begin may carry field data.
 */
public class FieldChar {
    private final int type;
    private final String data;

    public FieldChar(int type, String data) {
        this.type = type;
        // Type and data are stored unchecked, and a type outside 0 to 2 is kept as it is.
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
