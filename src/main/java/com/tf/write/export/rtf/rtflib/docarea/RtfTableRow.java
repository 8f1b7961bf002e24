package com.tf.write.export.rtf.rtflib.docarea;

import com.tf.write.export.rtf.rtflib.RtfGroup;
import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;

import java.io.IOException;
import java.io.Writer;

/**
 * \trowd TABLE_ROW words, the definition of each cell (... \cellxN),
 * the contents of the cells, \row.
 */
public class RtfTableRow extends RtfGroup {

    private int gridBefore;

    public RtfTableRow(RtfTableArea parent, Writer writer) {
        super(parent, writer);
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.TABLE_ROW));
    }

    public RtfTableCell addCell() {
        return new RtfTableCell(this, writer);
    }

    public int getCellCount() {
        return childCount();
    }

    public RtfTableCell getCell(int i) {
        return (RtfTableCell) getChild(i);
    }

    /** Grid columns skipped before the first cell. */
    public void setGridBefore(int gridBefore) {
        this.gridBefore = gridBefore;
    }

    /** Grid column of the first cell. */
    public int getStartColumn() {
        return gridBefore;
    }

    /** The table, with the column widths of the grid. */
    public RtfTableArea getGrid() {
        return (RtfTableArea) parent;
    }

    protected void writeBegin() throws IOException {
        // Top-level rows put the definition before the cells. Nested rows put it after them, in
        // writeEnd.
        if (getGrid().getDepth() == 1) {
            writeDefinition();
        }
    }

    /** \trowd, the row words and the cell definitions. */
    private void writeDefinition() throws IOException {
        writeNewline();
        writeControl("trowd");
        writeAttributes();
        int column = gridBefore;
        for (int i = 0; i < getCellCount(); i++) {
            // The boundary is that of the last grid column the cell covers. For example, with
            // gridBefore 1 and spans 2 and 1, the cells end at columns 3 and 4, which are boundary
            // indexes 2 and 3.
            column += getCell(i).getSpan();
            getCell(i).writeDefinition(getGrid().getCellBoundary(column - 1));
        }
    }

    protected void writeContent() throws IOException {
        writeChildren();
    }

    /** A nested row puts its definition after its cells. */
    protected void writeEnd() throws IOException {
        if (getGrid().getDepth() == 1) {
            writeControl("row");
            return;
        }
        // Writes {\*\nesttableprops \trowd ... \nestrow}. The next group, {\nonesttables\par},
        // gives readers that skip nested tables a paragraph break in its place.
        writeBrace(true);
        writeStarControl("nesttableprops");
        writeDefinition();
        writeControl("nestrow");
        writeBrace(false);
        writeBrace(true);
        writeControl("nonesttables");
        writeControl("par");
        writeBrace(false);
    }
}
