/*
 * Holds a shape's outline properties as fields that package code sets and getters read.
 * Picture.setLineColor writes lineColor and sets lineEnabled to 1. The defaults are a black
 * 0.75-point line with a white back colour.
 */
package com.tf.drawing;

import java.awt.Color;

/**
 * The outline of a shape as drawing properties. Widths in points.
 */
public class LineInfo {

    int lineStyle;
    /**
     * The colour and width are defaults only: lineEnabled starts at 0, so the outline counts as
     * not drawn until setLineColor replaces the colour and enables it.
     */
    Color lineColor = Color.BLACK;
    Color lineBackColor = Color.WHITE;
    double lineWidth = 0.75;
    int lineDashing;
    int endArrowHead;
    int endArrowWidth = 1;
    int endArrowLength = 1;
    /**
     * These doubles, like widthFill and shapeFill, stay 0 until code in this package assigns them.
     */
    double fillWidth;
    double fillHeight;
    double fillDepth;
    double fillShape;
    double fillOffsetX;
    double fillOffsetY;
    double widthFill;
    double shapeFill;
    /** 1 when the outline is drawn. */
    int lineEnabled;

    public int getLineStyle() {
        return lineStyle;
    }

    public Color getLineColor() {
        return lineColor;
    }

    public Color getLineBackColor() {
        return lineBackColor;
    }

    public double getLineWidth() {
        return lineWidth;
    }

    public int getLineDashing() {
        return lineDashing;
    }

    public int getEndArrowHead() {
        return endArrowHead;
    }

    public int getEndArrowWidth() {
        return endArrowWidth;
    }

    public int getEndArrowLength() {
        return endArrowLength;
    }

    public double getFillWidth() {
        return fillWidth;
    }

    public double getFillHeight() {
        return fillHeight;
    }

    public double getFillDepth() {
        return fillDepth;
    }

    public double getFillShape() {
        return fillShape;
    }

    public double getFillOffsetX() {
        return fillOffsetX;
    }

    public double getFillOffsetY() {
        return fillOffsetY;
    }

    public double getWidthFill() {
        return widthFill;
    }

    public double getShapeFill() {
        return shapeFill;
    }

    public int getLineEnabled() {
        return lineEnabled;
    }
}
