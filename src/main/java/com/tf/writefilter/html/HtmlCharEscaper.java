package com.tf.writefilter.html;

/**
 * Escapes characters of text for HTML.
 */
public class HtmlCharEscaper {
    /**
     * Returns the HTML for a character, or null to write it as it is.
     * A paragraph mark gives "", a line break (0x0b) gives a br tag.
     */
    public static String escape(char ch) {
        switch (ch) {
            case '&': return "&amp;";
            case '<': return "&lt;";
            case '>': return "&gt;";
            case '"': return "&quot;";
            case ' ': return "&nbsp;";
            case '\n': case '\r': return "";
            case 0x0b: return "<br>";
            default: return null;
        }
    }
}
