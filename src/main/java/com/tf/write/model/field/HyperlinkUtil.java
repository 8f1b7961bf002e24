package com.tf.write.model.field;

/**
 * Tells hyperlink targets apart.
 */
public class HyperlinkUtil {
    /**
     * Tells whether a target is a URL (has a scheme such as http: or mailto:, or starts with www.).
     */
    public static boolean isUrl(String target) {
        // A scheme needs at least two characters, so a drive letter such as "C:" is not a URL.
        // Case is ignored, and the whole string must match.
        return target.matches("(?i)([a-z][a-z0-9+.-]+:|www\\.).*");
    }
}
