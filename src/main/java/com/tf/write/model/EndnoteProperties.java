package com.tf.write.model;

/**
 * Endnote numbering: start number, restart (0 continuous, 1 each section),
 * position (0 section end, 1 document end) and number format.
 */
public class EndnoteProperties {
    private final int startNumber;
    private final int restartType;
    private final int position;
    private final String numberFormat;

    public EndnoteProperties(int startNumber, int restartType, int position, String numberFormat) {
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
