package com.tf.writefilter.rtf.util;

/**
 * Converts RTF values to Java values.
 */
public class RtfValueFormatter {

    /**
     * Returns the Java encoding of an RTF \fcharset value, or null when it has none.
     */
    public static String toEncoding(Integer charset) {
        // A null charset throws NullPointerException on unboxing. Any value not listed gives null.
        switch (charset.intValue()) {
            case 0: return "Cp1252";
            case 128: return "MS932";
            case 129: return "MS949";
            case 130: return "x-Johab";
            case 134: return "MS936";
            case 136: return "MS950";
            case 161: return "Cp1253";
            case 162: return "Cp1254";
            case 163: return "Cp1258";
            case 177: return "Cp1255";
            case 178: return "Cp1256";
            case 186: return "Cp1257";
            case 204: return "Cp1251";
            case 222: return "MS874";
            case 238: return "Cp1250";
            default: return null;
        }
    }
}
