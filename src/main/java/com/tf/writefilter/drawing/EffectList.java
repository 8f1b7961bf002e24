/*
 * Keeps up to six effect values in a fixed array that the getters read by position.
 */
package com.tf.writefilter.drawing;

/**
 * The six effect values of a shape, 0 when unset.
 */
public class EffectList {

    private final int[] effects = new int[6];

    /**
     * Extra arguments are dropped and missing ones stay 0: new EffectList(3) gives 3 then five
     * zeros.
     */
    public EffectList(int... values) {
        System.arraycopy(values, 0, effects, 0, Math.min(values.length, 6));
    }

    public int getFirstEffect() {
        return effects[0];
    }

    public int getSecondEffect() {
        return effects[1];
    }

    public int getThirdEffect() {
        return effects[2];
    }

    public int getFourthEffect() {
        return effects[3];
    }

    public int getFifthEffect() {
        return effects[4];
    }

    public int getSixthEffect() {
        return effects[5];
    }
}
