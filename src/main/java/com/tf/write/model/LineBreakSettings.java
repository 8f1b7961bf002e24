package com.tf.write.model;

/**
 * The characters a line may not start or end with, for a language.
 */
public class LineBreakSettings {
    private final String language;
    private final String leadingChars;
    private final String followingChars;

    /**
     * All three strings are stored as passed, and the language and strings are not checked.
     */
    public LineBreakSettings(String language, String leadingChars, String followingChars) {
        this.language = language;
        this.leadingChars = leadingChars;
        this.followingChars = followingChars;
    }

    public String getLanguage() {
        return language;
    }

    public String getLeadingChars() {
        return leadingChars;
    }

    public String getFollowingChars() {
        return followingChars;
    }
}
