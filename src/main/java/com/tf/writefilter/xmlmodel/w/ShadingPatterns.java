package com.tf.writefilter.xmlmodel.w;

/**
 * Names of the hatch shading patterns, by pattern - 100.
 */
public class ShadingPatterns {
    /**
     * Pattern 100 is solid and 101 is horz-stripe, up to 112 for thin-diag-cross.
     */
    public static final String[] PATTERN_NAMES = {"solid", "horz-stripe", "vert-stripe", "reverse-diag-stripe",
        "diag-stripe", "horz-cross", "diag-cross", "thin-horz-stripe", "thin-vert-stripe",
        "thin-reverse-diag-stripe", "thin-diag-stripe", "thin-horz-cross", "thin-diag-cross"};
}
