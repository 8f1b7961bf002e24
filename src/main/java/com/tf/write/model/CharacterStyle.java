/*
 * Pairs a display name and a style id with the inherited attribute storage, so a style's keys
 * resolve like any other Attributes.
 */
package com.tf.write.model;

/**
 * A named style: the attributes it gives.
 */
public class CharacterStyle extends Attributes {
    private final String name;
    private final String styleId;

    public CharacterStyle(String name, String styleId) {
        this.name = name;
        this.styleId = styleId;
    }

    public String getName() {
        return name;
    }

    public String getStyleId() {
        return styleId;
    }
}
