package com.tf.write.model;

/**
 * Finds lists.
 */
public class ListUtil {
    /**
     * Returns the list of a numbering, or null.
     */
    public static ListDefinition getList(NumberingTable table, SectionProperties numbering) {
        // Returns null if either argument is null or the table holds no list under that id.
        return table == null || numbering == null ? null : table.getList(numbering.getListId());
    }
}
