package com.tf.write.debug;

/**
 * Debug output of the word processor; off unless enabled.
 */
public class DebugLog {
    /** Whether checks are logged. */
    public static boolean enabled = false;

    /** Whether details are logged too. */
    public static boolean verbose = false;

    /**
     * Logs a message when a condition that should hold does not.
     */
    public static void log(boolean condition, String message) {
        // Nothing is printed while logging is off or while the condition holds.
        if (enabled && !condition) {
            System.err.println("[write] " + message);
        }
    }
}
