package com.tf.common.debug;

/**
 * Debug switches of the application.
 */
public class DebugConfig {
    /** Whether debug output is on. */
    public static boolean enabled = false;
}
