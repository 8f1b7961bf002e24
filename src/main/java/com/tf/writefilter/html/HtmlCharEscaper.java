package com.tf.writefilter.html;

/**
 * Escapes characters of text for HTML.
 */
public class HtmlCharEscaper {
    /**
     * Returns the HTML for a character, or null to write it as it is.
     * A paragraph mark gives "".
     */
    public static String escape(char ch) {
        switch (ch) {
            case '&': return "&amp;";
            case '<': return "&lt;";
            case '>': return "&gt;";
            case '"': return "&quot;";
            // Every space becomes &nbsp;, so runs of spaces are not collapsed by the browser.
            case ' ': return "&nbsp;";
            // Empty, unlike null: both \n and \r are dropped from the output.
            case '\n': case '\r': return "";
            default: return null;
        }
    }
}
