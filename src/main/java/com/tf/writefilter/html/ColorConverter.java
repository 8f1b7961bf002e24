package com.tf.writefilter.html;

import java.awt.Color;

/**
 * Converts model values to CSS: border styles, shading colours, list styles.
 */
public class ColorConverter {
    /**
     * Indexed by line style 0..8. Styles 1 and 2 both give solid, and 5..7 all give dashed.
     */
    private static final String[] BORDER_STYLES = {"none", "solid", "solid", "double", "dotted", "dashed",
        "dashed", "dashed", "double"};

    /**
     * Returns the CSS border-style of a border line style (as RtfExportUtil.buildBorder reads it).
     */
    public static String toBorderStyle(int lineStyle) {
        if (lineStyle >= 0 && lineStyle < BORDER_STYLES.length) {
            return BORDER_STYLES[lineStyle];
        }
        // Styles 22..25 give the 3D CSS styles and 65535 gives none. Any other code outside the
        // table is drawn solid.
        return lineStyle == 22 ? "ridge" : lineStyle == 23 ? "groove" : lineStyle == 24 ? "outset"
                : lineStyle == 25 ? "inset" : lineStyle == 65535 ? "none" : "solid";
    }

    /**
     * Returns the colour a shading shows: the foreground over the background
     * by the pattern's percentage (half for hatches); auto colours are black on white.
     */
    public static Color resolveShadingColor(int pattern, Color background, Color foreground) {
        Color bg = background != null ? background : Color.WHITE;
        Color fg = foreground != null ? foreground : Color.BLACK;
        // Patterns 0..100 are percentages, and any pattern above 100 is drawn at one half. For
        // example, 25 with black on white gives 255 - 255 * 0.25 = 191.25, which rounds to 191 per
        // channel.
        float p = pattern > 100 ? 0.5f : pattern / 100f;
        return new Color(Math.round(bg.getRed() + (fg.getRed() - bg.getRed()) * p),
                Math.round(bg.getGreen() + (fg.getGreen() - bg.getGreen()) * p),
                Math.round(bg.getBlue() + (fg.getBlue() - bg.getBlue()) * p));
    }

    /**
     * Returns the CSS list-style-type of a bullet's level text, or null.
     */
    public static String toBulletStyle(String levelText) {
        if (levelText == null || levelText.isEmpty()) {
            return null;
        }
        // Only the first character decides. Any character not listed gives disc.
        switch (levelText.charAt(0)) {
            case 'o': case '\u25cb': return "circle";
            case '\u25a0': case '\u25aa': case '\uf0a7': return "square";
            default: return "disc";
        }
    }

    /**
     * Returns the CSS list-style-type of a number format
     * (0 decimal, 1 upper roman, 2 lower roman, 3 upper letter, 4 lower letter), or null.
     */
    public static String toListStyleType(int numberFormat) {
        // Formats outside 0..4 give null, not decimal.
        String[] types = {"decimal", "upper-roman", "lower-roman", "upper-alpha", "lower-alpha"};
        return numberFormat >= 0 && numberFormat < types.length ? types[numberFormat] : null;
    }

    /**
     * Returns the type attribute of an ol for a number format, or null.
     */
    public static String toListTypeAttribute(int numberFormat) {
        String[] types = {"1", "I", "i", "A", "a"};
        return numberFormat >= 0 && numberFormat < types.length ? types[numberFormat] : null;
    }
}
