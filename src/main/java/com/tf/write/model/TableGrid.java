/*
 * Holds a table's column widths, one int per column, and reads them back by index.
 */
package com.tf.write.model;

/**
 * The column widths of a table in twips.
 */
public class TableGrid {
    private final int[] columnWidths;

    /**
     * Called with no widths, the grid has zero columns.
     */
    public TableGrid(int... columnWidths) {
        this.columnWidths = columnWidths;
    }

    public int[] getColumnWidths() {
        return columnWidths;
    }

    public int getColumnCount() {
        return columnWidths.length;
    }

    public int getColumnWidth(int index) {
        return columnWidths[index];
    }
}
