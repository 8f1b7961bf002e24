package com.tf.writefilter.rtf.util;

/**
 * Sorts characters into the three RTF font slots.
 */
public class CharClassifier {

    /**
     * Returns 0 for ASCII (\loch), 2 for East Asian (\dbch), 1 for the rest (\hich).
     */
    public static int getCharType(char ch) {
        // Tested first, so control characters also give 0.
        if (ch < 0x80) {
            return 0;
        }
        // All ranges are inclusive. Surrogate halves 0xD800..0xDFFF lie outside every range and
        // give 1, as Latin-1 letters do.
        if ((ch >= 0x1100 && ch <= 0x11FF)     // Hangul Jamo
                || (ch >= 0x2E80 && ch <= 0x9FFF)   // CJK radicals .. unified ideographs, kana
                || (ch >= 0xA960 && ch <= 0xA97F)
                || (ch >= 0xAC00 && ch <= 0xD7FF)   // Hangul syllables
                || (ch >= 0xF900 && ch <= 0xFAFF)   // CJK compatibility ideographs
                || (ch >= 0xFE30 && ch <= 0xFE4F)
                || (ch >= 0xFF00 && ch <= 0xFFEF)) { // full and half width forms
            return 2;
        }
        return 1;
    }
}
