package com.tf.writefilter;

/**
 * Debug switch of the filters.
 */
public class FilterDebug {
    /** Prints memory figures around an export when true. */
    public static boolean enabled = false;
}
