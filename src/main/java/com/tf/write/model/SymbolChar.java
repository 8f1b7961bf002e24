package com.tf.write.model;

/**
 * A symbol: a character code in a symbol font.
 */
public class SymbolChar {
    /**
     * Meaningful only together with fontName, because the same code can show a different symbol in
     * each symbol font.
     */
    private final char charCode;
    private final String fontName;

    public SymbolChar(char charCode, String fontName) {
        this.charCode = charCode;
        this.fontName = fontName;
    }

    public char getCharCode() {
        return charCode;
    }

    public String getFontName() {
        return fontName;
    }
}
