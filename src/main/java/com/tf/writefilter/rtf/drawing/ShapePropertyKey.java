package com.tf.writefilter.rtf.drawing;

/**
 * A shape property: its RTF name (\sn) and its Office drawing id (-1 if none).
 */
public class ShapePropertyKey {

    private final String name;
    private final int id;

    /**
     * An id of -1 marks a property with no Office id. ShapePropertyKeyTable leaves out every key
     * with a negative id.
     */
    public ShapePropertyKey(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String toString() {
        return name;
    }
}
