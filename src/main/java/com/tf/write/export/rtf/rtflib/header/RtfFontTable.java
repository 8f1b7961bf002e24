/*
 * Keeps the fonts as this group's children, so a font's number is its child position. addFont
 * skips a font whose name is already present. Writing wraps the children in {\fonttbl ...} and
 * ends the line.
 */
package com.tf.write.export.rtf.rtflib.header;

import com.tf.write.export.rtf.rtflib.RtfGroup;

import java.io.IOException;
import java.io.Writer;

/**
 * {\fonttbl ...}: the fonts, indexed by position.
 */
public class RtfFontTable extends RtfGroup {

    public RtfFontTable(RtfGroup parent, Writer writer) {
        super(parent, writer);
    }

    /**
     * Adds the font unless one of the same name is there; returns its index.
     */
    public int addFont(RtfFontDescriptor font) {
        // Linear scan by font name; the first descriptor added for a name wins, and a later one
        // with another face name is not added.
        for (int i = 0; i < childCount(); i++) {
            if (getFont(i).getFontName().equals(font.getFontName())) {
                return i;
            }
        }
        addChild(font);
        font.setParent(this);
        // The new font's number is its position, e.g. the third distinct font gets 2.
        return childCount() - 1;
    }

    public RtfFontDescriptor getFont(int index) {
        if (index < 0 || index >= childCount()) {
            return null;
        }
        return (RtfFontDescriptor) getChild(index);
    }

    protected void writeBegin() throws IOException {
        writeBrace(true);
        writeControl("fonttbl");
    }

    protected void writeContent() throws IOException {
        writeChildren();
    }

    protected void writeEnd() throws IOException {
        writeBrace(false);
        writeNewline();
    }
}
