package com.tf.write.model;

/**
 * Attribute keys of the main and note document areas.
 */
public class NoteAttributeKeys {
    /**
     * Stored attributes are looked up by these exact strings, so changing one loses values stored
     * under the old key.
     */
    public static final String DOC_PROPERTY = "noteDocProperty";
    public static final String BOOLEAN_PROPERTY = "noteBooleanProperty";
}
