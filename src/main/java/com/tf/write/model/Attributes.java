package com.tf.write.model;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The attributes of an element: keys with their values.
 * A key that is not set here is looked up in the resolve parent,
 * which for an element is the attributes of its parent element.
 */
public class Attributes {
    /**
     * Keeps getAttributeNames in insertion order; setting a key again keeps its first position.
     */
    private final Map<Object, Object> values = new LinkedHashMap<Object, Object>();

    private Attributes resolveParent;

    /**
     * Sets a value.
     */
    public void addAttribute(Object key, Object value) {
        values.put(key, value);
    }

    /**
     * Returns the value of a key, from these attributes or their resolve parent.
     */
    public Object getAttribute(Object key) {
        Object value = values.get(key);
        // A key set to null counts as unset and goes to the parent, though isDefined still returns
        // true.
        if (value == null && resolveParent != null) {
            // Lookup follows the chain recursively, so resolve parents must not form a cycle.
            return resolveParent.getAttribute(key);
        }
        return value;
    }

    /**
     * Returns the style (key SectionProperty.STYLE), or null.
     */
    public CharacterStyle getStyle() {
        // Also found in the resolve parent; a value that is not a CharacterStyle throws
        // ClassCastException.
        return (CharacterStyle)getAttribute(SectionProperty.STYLE);
    }

    /**
     * Tells whether the key is set in these attributes themselves.
     */
    public boolean isDefined(Object key) {
        return values.containsKey(key);
    }

    /**
     * Returns the keys set in these attributes themselves.
     */
    public Enumeration getAttributeNames() {
        return Collections.enumeration(values.keySet());
    }

    /**
     * Returns the attributes that unset keys are looked up in.
     */
    public Attributes getResolveParent() {
        return resolveParent;
    }

    /**
     * Sets the attributes that unset keys are looked up in.
     */
    public void setResolveParent(Attributes parent) {
        resolveParent = parent;
    }
}
