package com.tf.writefilter.html;

/**
 * CSS and HTML values by model value.
 */
public interface HtmlConstants {
    /** Paragraph alignment 0 left, 1 center, 2 right, 3 both, 4 distribute, 5, 7, 8, 9 kashida/thai. */
    String[] ALIGNMENTS = {"left", "center", "right", "justify", "justify", "justify", null, "justify", "justify",
        "justify"};
    /**
     * Indexed 0..4. The same codes map differently in ColorConverter.toBorderStyle, where 2 is
     * solid rather than double.
     */
    String[] BORDER_STYLES = {"none", "solid", "double", "dotted", "dashed"};
    /** Cell vertical alignment 0 top, 1 center, 2 bottom, 3 both. */
    String[] CELL_VALIGN_VALUES = {"top", "middle", "bottom", "baseline"};
    /** Emphasis mark 0 none, 1 dot, 2 comma, 3 circle, 4 dot below. */
    String[] EMPHASIS_STYLES = {"none", "dot", "accent", "circle", "dot-below"};
    /** 0 single, 1 double, 2 none. */
    String[] LINE_THROUGH_STYLES = {"single", "double", "none"};
    String[] UNDERLINE_STYLES = {"none", "words", "single", "double"};
    String[] VERTICAL_ALIGN_STYLES = {"baseline", "top", "middle", "bottom", "sub", "super"};
}
