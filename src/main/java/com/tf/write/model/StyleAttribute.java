package com.tf.write.model;

/**
 * Attribute keys of a style.
 */
public class StyleAttribute {
    /** "paragraph", "character" or "table". */
    public static final String TYPE = "styleType";
    /**
     * Attribute key under which a style keeps its quick format setting.
     */
    public static final String QUICK_FORMAT = "quickFormat";
}
