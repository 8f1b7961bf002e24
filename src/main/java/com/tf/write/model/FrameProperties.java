package com.tf.write.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The text frame of a paragraph, with its WordprocessingML framePr values:
 * "w", "h", "h-rule", "x", "y", "x-align", "y-align", "hanchor", "vanchor",
 * "wrap", "hspace", "vspace", "anchor-lock", "drop-cap", "lines".
 * A value not set is null.
 */
public class FrameProperties {
    /**
     * An unset name and a name put with null both read as null, so no getter can tell the two
     * apart.
     */
    private final Map<String, Object> values = new HashMap<String, Object>();

    /**
     * Sets a value by its framePr name.
     */
    public void put(String name, Object value) {
        // Names must match the framePr names above exactly. Any other name is stored, but no
        // getter reads it. A second put under the same name replaces the first.
        values.put(name, value);
    }

    public Object getWidth() {
        return values.get("w");
    }

    public Object getHeight() {
        return values.get("h");
    }

    public Object getHeightRule() {
        return values.get("h-rule");
    }

    public Object getX() {
        return values.get("x");
    }

    public Object getY() {
        return values.get("y");
    }

    public Object getXAlign() {
        return values.get("x-align");
    }

    public Object getYAlign() {
        return values.get("y-align");
    }

    public Object getHorizontalAnchor() {
        return values.get("hanchor");
    }

    public Object getVerticalAnchor() {
        return values.get("vanchor");
    }

    public Object getWrap() {
        return values.get("wrap");
    }

    public Object getHorizontalSpace() {
        return values.get("hspace");
    }

    public Object getVerticalSpace() {
        return values.get("vspace");
    }

    public Object getAnchorLock() {
        return values.get("anchor-lock");
    }

    public Object getDropCap() {
        return values.get("drop-cap");
    }

    public Object getDropCapLines() {
        return values.get("lines");
    }
}
