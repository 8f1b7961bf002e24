/*
 * Maps list ids to list definitions. Adding under an id already used replaces the earlier list,
 * and an unknown id reads back as null.
 */
package com.tf.write.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The lists of a document by id.
 */
public class NumberingTable {
    private final Map<Integer, ListDefinition> lists = new HashMap<Integer, ListDefinition>();

    public void addList(int id, ListDefinition list) {
        lists.put(id, list);
    }

    public ListDefinition getList(int id) {
        return lists.get(id);
    }
}
