package com.tf.write.export.rtf.rtflib.docarea;

import com.tf.write.export.rtf.rtflib.RtfGroup;

import java.io.IOException;
import java.io.Writer;

/**
 * A table: its rows. Its attributes are the row words the rows take over.
 */
public class RtfTableArea extends RtfGroup {

    /**
     * These start empty rather than null: until setCellBoundaries is called, every column has
     * boundary -1.
     */
    private int[] columnWidths = new int[0];
    private int[] cellBoundaries = new int[0];

    public RtfTableArea(RtfGroup parent, Writer writer) {
        super(parent, writer);
    }

    public RtfTableRow createRow() {
        return new RtfTableRow(this, writer);
    }

    /** Widths of the grid columns in twips. */
    public void setGridInfo(int[] columnWidths) {
        this.columnWidths = columnWidths;
    }

    public int[] getColumnWidths() {
        return columnWidths;
    }

    /** Right edges of the grid columns; a cell without \cellx ends at the one of its column. */
    public void setCellBoundaries(int[] cellBoundaries) {
        this.cellBoundaries = cellBoundaries;
    }

    int getCellBoundary(int column) {
        // -1 for a column past the known boundaries tells the cell to write no \cellx.
        return column < cellBoundaries.length ? cellBoundaries[column] : -1;
    }

    /** Nesting level of the table (\itap): 1 outside cells, 2 in a cell of a table, ... */
    int getDepth() {
        int depth = 1;
        // Counts every enclosing cell up the parent chain. For example, a table in a cell of a
        // table in a cell has depth 3.
        for (RtfGroup g = parent; g != null; g = g.getParent()) {
            if (g instanceof RtfTableCell) {
                depth++;
            }
        }
        return depth;
    }

    protected void writeBegin() throws IOException {
    }

    protected void writeContent() throws IOException {
        writeChildren();
    }

    protected void writeEnd() throws IOException {
    }
}
