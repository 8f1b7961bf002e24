package com.tf.write.export.rtf.rtflib.docarea;

import com.tf.write.export.rtf.rtflib.RtfGroup;
import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;

import java.io.IOException;
import java.io.Writer;

/**
 * \pard\plain PARAGRAPH and RUN words, then the children (list text, runs,
 * fields, bookmarks), then \par; in a table cell \intbl, and \cell for the
 * last paragraph of the cell.
 */
public class RtfParagraph extends TextRunGroup implements RtfTextContainer {

    public RtfParagraph(RtfGroup parent, Writer writer) {
        super(parent, writer, null);
        // The paragraph keyword list is added before the run list.
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.PARAGRAPH));
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.RUN));
    }

    public RtfBookmark newBookmark(int type) {
        return new RtfBookmark(this, writer, type);
    }

    public RtfAnnotation newAnnotation(int type) {
        return new RtfAnnotation(this, writer, type);
    }

    private boolean inCell() {
        return parent instanceof RtfTableCell;
    }

    private boolean inNote() {
        return parent instanceof RtfFootnote || parent instanceof RtfAnnotation;
    }

    protected void writeBegin() throws IOException {
        writeNewline();
        writeControl("pard");
        // \pard\plain resets paragraph and character formatting, so nothing carries over from the
        // previous paragraph.
        writeControl("plain");
        // Skips \intbl when it is among the attributes, so it is not written twice.
        if (inCell() && !attributes.hasKey("intbl")) {
            writeControl("intbl");
        }
        if (inCell()) {
            ((RtfTableCell) parent).writeNesting();
        }
        writeAttributes();
    }

    protected void writeContent() throws IOException {
        writeChildren();
    }

    protected void writeEnd() throws IOException {
        // The last paragraph of a cell ends with the cell end instead of \par.
        if (inCell() && parent.getLastChild() == this) {
            ((RtfTableCell) parent).writeCellEnd();
        } else if (!inNote() || parent.getLastChild() != this) {
            // the last paragraph of a note or comment ends with its group
            writeControl("par");
        }
    }
}
