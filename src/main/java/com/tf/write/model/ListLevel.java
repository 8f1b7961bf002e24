package com.tf.write.model;

/**
 * A level of a list: its number format (23 bullet) and level text.
 */
public class ListLevel {
    private final int numberFormat;
    private final String levelText;

    /**
     * Format codes other than 23 and the level text are stored unchanged.
     */
    public ListLevel(int numberFormat, String levelText) {
        this.numberFormat = numberFormat;
        this.levelText = levelText;
    }

    public int getNumberFormat() {
        return numberFormat;
    }

    public String getLevelText() {
        return levelText;
    }
}
