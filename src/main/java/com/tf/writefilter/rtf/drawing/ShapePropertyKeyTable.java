package com.tf.writefilter.rtf.drawing;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds the shape property of an Office drawing property id.
 */
public class ShapePropertyKeyTable {

    private static Map keys;

    /**
     * Returns the key of the id, or null when it is not written.
     */
    public static synchronized ShapePropertyKey getKey(int id) {
        // The table is built once, on the first call, under the class lock. Every public field of
        // ShapePropertyKeys must hold a ShapePropertyKey, or the cast fails.
        if (keys == null) {
            keys = new HashMap();
            Field[] fields = ShapePropertyKeys.class.getFields();
            for (int i = 0; i < fields.length; i++) {
                try {
                    ShapePropertyKey key = (ShapePropertyKey) fields[i].get(null);
                    if (key.getId() >= 0) {
                        // If two fields share an id, the one read last wins. The order of
                        // getFields is not specified.
                        keys.put(new Integer(key.getId()), key);
                    }
                } catch (IllegalAccessException e) {
                    // public interface constants are always readable
                }
            }
        }
        return (ShapePropertyKey) keys.get(new Integer(id));
    }
}
