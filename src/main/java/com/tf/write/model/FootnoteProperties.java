package com.tf.write.model;

/**
 * Footnote numbering: start number, restart (0 continuous, 1 each section,
 * 2 each page), position (0 page bottom, 1 beneath text) and number format.
 */
public class FootnoteProperties {
    private final int startNumber;
    private final int restartType;
    private final int position;
    private final String numberFormat;

    /**
     * All four values are fixed at construction, and codes outside the ranges above are stored
     * without complaint.
     */
    public FootnoteProperties(int startNumber, int restartType, int position, String numberFormat) {
        this.startNumber = startNumber;
        this.restartType = restartType;
        this.position = position;
        this.numberFormat = numberFormat;
    }

    public int getStartNumber() {
        return startNumber;
    }

    public int getRestartType() {
        return restartType;
    }

    public int getPosition() {
        return position;
    }

    public String getNumberFormat() {
        return numberFormat;
    }
}
