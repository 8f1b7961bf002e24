package com.tf.write.model.field;

/**
 * Helpers for hyperlink targets.
 */
public class HyperlinkUtil {

    /**
     * Tells whether a target is a URL: it starts with a scheme such as "http:"
     * or "mailto:", or with "www.".
     */
    public static boolean isUrl(String target) {
        return target != null && (target.matches("(?s)[a-zA-Z][a-zA-Z0-9+.-]+:.*") || target.startsWith("www."));
    }
}
