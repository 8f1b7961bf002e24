package com.tf.common.i18n;

/**
 * Guesses the Windows character set of a font from its name.
 */
public class CharsetLookup {
    /**
     * The first entry of each row is the charset number and the rest are lower-case name prefixes.
     * Rows are tried in order and the first match wins.
     */
    private static final String[][] FONTS = {
        { "2", "symbol", "wingdings", "webdings" },
        { "128", "ms mincho", "ms gothic", "ms pmincho", "ms pgothic", "meiryo" },
        { "129", "batang", "gulim", "dotum", "gungsuh", "malgun gothic" },
        { "134", "simsun", "simhei", "nsimsun", "kaiti", "fangsong" },
        { "136", "mingliu", "pmingliu" } };

    /**
     * Returns the charset of a font: 2 symbol, 128 Japanese, 129 Korean,
     * 134 simplified and 136 traditional Chinese, else 0 (ANSI).
     * A name in Hangul or Kana also tells the charset.
     */
    public static int getCharset(String fontName) {
        String name = fontName.toLowerCase();
        for (int i = 0; i < FONTS.length; i++) {
            for (int j = 1; j < FONTS[i].length; j++) {
                // This is a prefix test, so "simsun-extb" also gives 134.
                if (name.startsWith(FONTS[i][j])) {
                    return Integer.parseInt(FONTS[i][0]);
                }
            }
        }
        // Only Hangul and Kana are checked here. A name written in Han characters alone falls
        // through to 0.
        for (int i = 0; i < name.length(); i++) {
            Character.UnicodeScript script = Character.UnicodeScript.of(name.charAt(i));
            if (script == Character.UnicodeScript.HANGUL) {
                return 129;
            }
            if (script == Character.UnicodeScript.HIRAGANA || script == Character.UnicodeScript.KATAKANA) {
                return 128;
            }
        }
        return 0;
    }
}
