package com.tf.writefilter.rtf.util;

/**
 * Script type of a character for choosing the run font.
 */
public class ScriptTypeUtil {

    /**
     * Returns 0 latin, 1 high ANSI, 2 East Asian.
     */
    public static int getScriptType(char ch) {
        return CharClassifier.getCharType(ch);
    }

    /**
     * Latin letters above ASCII (Latin-1 and Latin Extended) take the latin font.
     */
    public static boolean isForcedLatin(char ch) {
        // 0xD7 and 0xF7 are the multiplication and division signs, not letters.
        return ch >= 0xC0 && ch <= 0x24F && ch != 0xD7 && ch != 0xF7;
    }
}
