/*
 * Numbers styles as they are added and writes them as {\stylesheet ...}. The default paragraph
 * style takes 0. Every other kind draws from one shared counter, so 1, 2 and 3 may go to a
 * paragraph, a character and a table style. Lookups by code or by number scan the children in
 * order.
 */
package com.tf.write.export.rtf.rtflib.header;

import com.tf.write.export.rtf.rtflib.RtfGroup;

import java.io.IOException;
import java.io.Writer;

/**
 * {\stylesheet ...}: numbers the styles (\s, \*\cs, \*\ts share one range,
 * 0 is the default paragraph style).
 */
public class RtfStyleSheet extends RtfGroup {

    /**
     * The next number to hand out; open() resets it to 1.
     */
    private int nextIndex;

    public RtfStyleSheet(RtfGroup parent, Writer writer) {
        super(parent, writer);
        open();
    }

    /**
     * Starts an empty style sheet.
     */
    public void open() {
        // Drops earlier styles, so numbering restarts at 1; the constructor calls this to begin
        // empty.
        children.clear();
        nextIndex = 1;
    }

    public void addDefaultParagraphStyle(RtfStyle style) {
        // Uses 0 without touching the counter.
        add(style, RtfStyle.PARAGRAPH, 0);
    }

    public void addParagraphStyle(RtfStyle style) {
        add(style, RtfStyle.PARAGRAPH, nextIndex++);
    }

    public void addCharacterStyle(RtfStyle style) {
        add(style, RtfStyle.CHARACTER, nextIndex++);
    }

    public void addTableStyle(RtfStyle style) {
        add(style, RtfStyle.TABLE, nextIndex++);
    }

    private void add(RtfStyle style, int type, int index) {
        style.setIndex(type, index);
        addChild(style);
        style.setParent(this);
    }

    /**
     * Returns the number of the style with this code (or name), or -1.
     */
    public int indexOf(String name) {
        for (int i = 0; i < childCount(); i++) {
            RtfStyle style = (RtfStyle) getChild(i);
            // A null name matches nothing and gives -1.
            if (name != null && name.equals(style.getCode())) {
                return style.getIndex();
            }
        }
        return -1;
    }

    /**
     * Returns the style of that number, or null.
     */
    public RtfStyle getStyle(int index) {
        for (int i = 0; i < childCount(); i++) {
            RtfStyle style = (RtfStyle) getChild(i);
            // Returns the first child with that number.
            if (style.getIndex() == index) {
                return style;
            }
        }
        return null;
    }

    protected void writeBegin() throws IOException {
        writeBrace(true);
        writeControl("stylesheet");
    }

    protected void writeContent() throws IOException {
        writeChildren();
    }

    protected void writeEnd() throws IOException {
        writeBrace(false);
        writeNewline();
    }
}
