package com.tf.write.export.rtf.rtflib.docarea;

import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;

import java.io.IOException;
import java.io.Writer;

/**
 * A table cell: its TABLE_CELL words (ending with \cellx) go into the row
 * definition; its paragraphs, the last one ending with \cell, into the row body.
 */
public class RtfTableCell extends ParagraphArea {

    private int span = 1;

    public RtfTableCell(RtfTableRow parent, Writer writer) {
        super(parent, writer);
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.TABLE_CELL));
    }

    /** Number of grid columns the cell covers. */
    public void setSpan(int span) {
        this.span = span;
    }

    public int getSpan() {
        return span;
    }

    /**
     * Writes the cell words; boundary is the \cellx used when the cell has none (-1: none).
     */
    void writeDefinition(int boundary) throws IOException {
        writeAttributes();
        // An explicit \cellx attribute was already written by writeAttributes and wins over the
        // boundary.
        if (!attributes.hasKey("cellx") && boundary >= 0) {
            writeControl("cellx" + boundary);
        }
    }

    /** Nesting level of the cell's table. */
    int getDepth() {
        // The parent is always an RtfTableRow, because the constructor takes only that type.
        return ((RtfTableRow) parent).getGrid().getDepth();
    }

    /** Writes \itapN for a nested cell. */
    void writeNesting() throws IOException {
        if (getDepth() > 1) {
            writeControl("itap" + getDepth());
        }
    }

    /** Writes \cell, or \nestcell in a nested table. */
    void writeCellEnd() throws IOException {
        // The depth is computed again on each call, so moving the table changes the word written.
        writeControl(getDepth() > 1 ? "nestcell" : "cell");
    }

    protected void writeBegin() throws IOException {
    }

    protected void writeContent() throws IOException {
        // An empty cell still needs a paragraph ending in \cell, or the row would have fewer cell
        // ends than cell definitions.
        if (childCount() == 0) {
            writeControl("pard");
            writeControl("intbl");
            writeNesting();
            writeCellEnd();
        }
        writeChildren();
    }

    protected void writeEnd() throws IOException {
    }
}
