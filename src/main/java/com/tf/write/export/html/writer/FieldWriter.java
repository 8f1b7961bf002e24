package com.tf.write.export.html.writer;

/**
 * An open field on the exporter's field stack.
 */
public class FieldWriter {
    /** The field type, such as "HYPERLINK"; null if the code had none. */
    public String type;

    /**
     * The type may be null, so check it before comparing.
     */
    public FieldWriter(String type) {
        this.type = type;
    }
}
