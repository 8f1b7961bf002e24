package com.tf.write.model;

/**
 * Attribute keys of bookmarks, comments and languages.
 * TAG holds the bookmark or comment kind, such as "Word.Bookmark.Start".
 */
public class AttributeKeys {
    /**
     * These strings are the keys values are stored under; changing one breaks lookups of values
     * set under the old key.
     */
    public static final String TAG = "aml:tag";
    public static final String ID = "aml:id";
    public static final String NAME = "w:name";
    public static final String AUTHOR = "aml:author";
    public static final String INITIAL = "w:initials";
    public static final String EAST_ASIA_LANG = "eastAsiaLang";
    public static final String BIDI_LANG = "bidiLang";
}
