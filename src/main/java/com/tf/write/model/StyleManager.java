package com.tf.write.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The styles of a document by name.
 */
public class StyleManager {
    /**
     * Keyed by style name. LinkedHashMap keeps the order in which names were first added, and
     * getStyles and getDefaultStyle rely on that order.
     */
    private final Map<String, CharacterStyle> styles = new LinkedHashMap<String, CharacterStyle>();

    public void addStyle(CharacterStyle style) {
        // A style whose name is already present replaces the old one but keeps that name's
        // original place in the order.
        styles.put(style.getName(), style);
    }

    /**
     * Returns the style of a name, or null.
     */
    public CharacterStyle getStyle(String name) {
        return styles.get(name);
    }

    /**
     * Returns the style of a name or a style id, or null.
     */
    public CharacterStyle findStyle(String nameOrId) {
        CharacterStyle style = getStyle(nameOrId);
        // A match by name wins. Otherwise the first style in added order whose id matches is
        // taken.
        for (CharacterStyle s : styles.values()) {
            if (style == null && nameOrId.equals(s.getStyleId())) {
                style = s;
            }
        }
        return style;
    }

    /**
     * Returns the first default style, or null.
     */
    public CharacterStyle getDefaultStyle() {
        for (CharacterStyle s : styles.values()) {
            if (isDefaultStyle(s)) {
                return s;
            }
        }
        return null;
    }

    public boolean isDefaultStyle(CharacterStyle style) {
        String name = style.getName();
        // Only the part after the last backslash is tested, so "\\DefaultFonts\\default" is tested
        // as "default". A name with no backslash is tested whole, since lastIndexOf gives -1 and
        // substring starts at 0.
        return SectionProperty.isDefaultStyle(name.substring(name.lastIndexOf('\\') + 1));
    }

    /**
     * Returns all styles in the order they were added.
     */
    public Vector<CharacterStyle> getStyles() {
        // A new Vector on each call, so changing it leaves the manager as it was.
        return new Vector<CharacterStyle>(styles.values());
    }
}
