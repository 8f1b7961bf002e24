/*
 * Describes one style-sheet entry. Its kind and number are set by the style sheet through
 * setIndex. Writing opens a brace with \s, starred \cs, or starred \ts followed by \tsrowd,
 * depending on the kind. Then come the attributes, \sqformat if flagged, the name text, a
 * semicolon, the closing brace and a newline.
 */
package com.tf.write.export.rtf.rtflib.header;

import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;

import java.io.IOException;
import java.io.Writer;

/**
 * One style of the style sheet: {\sN ...}, {\*\csN ...} or {\*\tsN\tsrowd ...},
 * then its properties, \sbasedon, \snext, \sqformat and the name.
 */
public class RtfStyle extends RtfElement {

    /**
     * Kinds passed to setIndex; they choose the opening control word in writeBegin.
     */
    static final int PARAGRAPH = 0;
    static final int CHARACTER = 1;
    static final int TABLE = 2;

    private String name;
    private String code;
    private boolean quickFormat;
    private int type;
    /**
     * Stays -1 until the style sheet calls setIndex.
     */
    private int index = -1;

    public RtfStyle(Writer writer) {
        super(null, writer);
        // Registers the paragraph, table row, table cell, run and style keyword lists with the
        // element, for the style's attributes.
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.PARAGRAPH));
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.TABLE_ROW));
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.TABLE_CELL));
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.RUN));
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.STYLE));
    }

    /** Display name written in the style sheet. */
    public void setName(String name) {
        this.name = name;
    }

    /** Identifier the style is looked up by. */
    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        // Falls back to the name, so a style given only the name "Heading 1" is found by
        // indexOf("Heading 1").
        return code != null ? code : name;
    }

    public void setQuickFormat() {
        quickFormat = true;
    }

    /**
     * True for the default paragraph style (Normal).
     */
    public boolean isDefault() {
        // Compares the code, or the name when no code is set, so a style named "Normal" with no
        // code counts.
        return "Normal".equals(getCode());
    }

    void setIndex(int type, int index) {
        this.type = type;
        this.index = index;
    }

    int getIndex() {
        return index;
    }

    protected void writeBegin() throws IOException {
        writeBrace(true);
        // type starts at 0, which is PARAGRAPH, so a style not yet numbered opens with \s.
        if (type == CHARACTER) {
            writeStarControl("cs" + index);
        } else if (type == TABLE) {
            writeStarControl("ts" + index);
            writeControl("tsrowd");
        } else {
            writeControl("s" + index);
        }
    }

    protected void writeContent() throws IOException {
        writeAttributes();
        if (quickFormat) {
            writeControl("sqformat");
        }
        // A null name is written as empty text, so the entry still ends with ";".
        writeControlText(name != null ? name : "");
    }

    protected void writeEnd() throws IOException {
        writeRaw(";");
        writeBrace(false);
        writeNewline();
    }
}
