package com.tf.write.model;

/**
 * Endnote numbering, kept as footnote numbering is: restart 0 continuous,
 * 1 each section; position 0 section end, 1 document end.
 */
public class EndnoteProperties extends FootnoteProperties {

    public EndnoteProperties(int startNumber, int restartType, int position, String numberFormat) {
        // Values are stored as given and are not checked against the codes above.
        super(startNumber, restartType, position, numberFormat);
    }
}
