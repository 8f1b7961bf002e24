package com.tf.write.model;

/**
 * A list: its levels, from level 0.
 */
public class ListDefinition {
    private final ListLevel[] levels;

    public ListDefinition(ListLevel... levels) {
        this.levels = levels;
    }

    public ListLevel getLevel(int index) {
        // The index must lie from 0 to the level count less one, or the array lookup throws.
        return levels[index];
    }
}
