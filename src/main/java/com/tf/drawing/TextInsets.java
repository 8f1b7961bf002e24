/*
 * Holds a shape's text margins and text settings as fields that package code sets and getters
 * read.
 */
package com.tf.drawing;

import java.awt.Insets;

/**
 * The text margins of a shape (rect in twips) and its text settings.
 */
public class TextInsets {

    int leftMargin;
    /**
     * Insets order is top, left, bottom, right, so the default margins are 72 twips above and
     * below and 144 at the sides.
     */
    Insets rect = new Insets(72, 144, 72, 144);
    int textFlow;
    int textDirection;
    int selectText = 1;
    int autoText;
    int rotateText;

    public int getLeftMargin() {
        return leftMargin;
    }

    public Insets getRect() {
        return rect;
    }

    public int getTextFlow() {
        return textFlow;
    }

    public int getTextDirection() {
        return textDirection;
    }

    public int getSelectText() {
        return selectText;
    }

    public int getAutoText() {
        return autoText;
    }

    public int getRotateText() {
        return rotateText;
    }
}
