package com.tf.write.model;

/**
 * Attribute keys of annotation (bookmark) elements.
 */
public class AttributeNameSet {
    /** "Word.Bookmark.Start" or "Word.Bookmark.End". */
    public static final String AML_TYPE = AttributeKeys.TAG;
    /** The bookmark's name. */
    public static final String AML_NAME = AttributeKeys.NAME;
}
