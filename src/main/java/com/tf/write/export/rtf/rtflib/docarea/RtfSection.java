/*
 * Writes one section of an RTF document. writeBegin opens it with \sectd and the SECTION
 * attributes, the inherited children follow, and writeEnd adds \sect only when another child of
 * the parent comes after it. Columns are found among the children by type, so column counts and
 * indexes skip headers, footers and paragraphs.
 */
package com.tf.write.export.rtf.rtflib.docarea;

import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfGroup;
import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;

import java.io.IOException;
import java.io.Writer;

/**
 * \sectd SECTION words, then the children (columns, headers and footers,
 * paragraphs, tables), then \sect unless it is the last section.
 */
public class RtfSection extends ParagraphArea {

    public RtfSection(RtfGroup parent, Writer writer) {
        super(parent, writer);
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.SECTION));
    }

    public RtfAttributes getProps() {
        return attributes;
    }

    public int getColumnCount() {
        int count = 0;
        for (int i = 0; i < childCount(); i++) {
            if (getChild(i) instanceof Column) {
                count++;
            }
        }
        return count;
    }

    /**
     * index is counted down only on Column children, so index 1 returns the second column even
     * when a header sits between them; an index past the last column, or a negative one, gives
     * null.
     */
    public Column getColumn(int index) {
        for (int i = 0; i < childCount(); i++) {
            if (getChild(i) instanceof Column && index-- == 0) {
                return (Column) getChild(i);
            }
        }
        return null;
    }

    /** Sections of the main document carry the note properties. */
    public boolean isNoteSupported() {
        return parent instanceof RtfMainDocArea;
    }

    public void addHeaderFooter(HeaderFooterArea area) {
        addChild(area);
        area.setParent(this);
    }

    protected void writeBegin() throws IOException {
        writeNewline();
        writeControl("sectd");
        writeAttributes();
    }

    protected void writeEnd() throws IOException {
        // The final section of its parent gets no \sect, and neither does a section without a
        // parent.
        if (parent != null && parent.getLastChild() != this) {
            writeControl("sect");
        }
    }
}
