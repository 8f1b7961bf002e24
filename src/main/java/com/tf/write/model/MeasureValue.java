package com.tf.write.model;

/**
 * A width or length with its type: 0 none, 1 percent, 2 twips, 3 auto.
 */
public class MeasureValue {
    private final int value;
    private final int type;

    /**
     * The value means something only together with its type. (0, 0) is what SectionProperty
     * returns for an unset width.
     */
    public MeasureValue(int value, int type) {
        this.value = value;
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
