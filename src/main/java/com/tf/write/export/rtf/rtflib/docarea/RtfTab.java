/*
 * Writes one tab stop as its TAB attributes alone, with no braces or control word of its own, and
 * exposes its position so a tab list can sort and merge stops.
 */
package com.tf.write.export.rtf.rtflib.docarea;

import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;

import java.io.IOException;
import java.io.Writer;

/**
 * One tab stop: \tqc\tldot\txN (or \tbN for a bar tab).
 */
public class RtfTab extends RtfElement {

    public RtfTab(TabList parent, Writer writer) {
        super(parent, writer);
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.TAB));
    }

    /** Position of the tab in twips. */
    int getPosition() {
        // A \tx position wins over a \tb one; a value that is not an Integer, null included, gives
        // 0, so such tabs sort first.
        Object pos = attributes.hasKey("tx") ? attributes.getValue("tx") : attributes.getValue("tb");
        return pos instanceof Integer ? ((Integer) pos).intValue() : 0;
    }

    protected void writeBegin() throws IOException {
    }

    protected void writeContent() throws IOException {
        writeAttributes();
    }

    protected void writeEnd() throws IOException {
    }
}
