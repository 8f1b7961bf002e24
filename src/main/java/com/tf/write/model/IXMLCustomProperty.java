package com.tf.write.model;

/**
 * A custom document property: a name, a type (0 string, 1 time, 2 number,
 * 3 boolean) and a value.
 */
public interface IXMLCustomProperty {
    String getName();

    int getType();

    Object getValue();

    /**
     * Makes a property.
     */
    static IXMLCustomProperty create(final String name, final int type, final Object value) {
        // The returned property keeps the three arguments as passed. The type is not checked
        // against the value.
        return new IXMLCustomProperty() {
            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public Object getValue() {
                return value;
            }
        };
    }
}
