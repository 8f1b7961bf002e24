/*
 * Holds the text of a text effect shape and its settings as fields that package code sets and
 * getters read. Each field starts at Java's default, so text and fontName are null and the numbers
 * are 0 until they are filled.
 */
package com.tf.drawing;

/**
 * The text drawn by a text effect shape (WordArt) and its settings.
 */
public class ShapeText {

    String text;
    int textId;
    double textHeight;
    double textTop;
    int reverseRows;
    int sameRow;
    int autoShrink;
    int defaultAutoSize;
    String fontName;

    public String getText() {
        return text;
    }

    public int getTextId() {
        return textId;
    }

    public double getTextHeight() {
        return textHeight;
    }

    public double getTextTop() {
        return textTop;
    }

    public int getReverseRows() {
        return reverseRows;
    }

    public int getSameRow() {
        return sameRow;
    }

    public int getAutoShrink() {
        return autoShrink;
    }

    public int getDefaultAutoSize() {
        return defaultAutoSize;
    }

    public String getFontName() {
        return fontName;
    }
}
