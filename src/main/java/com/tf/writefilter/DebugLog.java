package com.tf.writefilter;

/**
 * Debug output of the write filters, on when the system property "writefilter.debug" is true.
 */
public class DebugLog {

    public static boolean enabled = Boolean.getBoolean("writefilter.debug");

    /**
     * Set when the class loads, so printElapsed before any resetTimer measures from class load.
     */
    private static long startTime = System.currentTimeMillis();

    /**
     * Prints the message when the condition fails.
     */
    public static void check(boolean condition, String message) {
        check(condition, message, false);
    }

    /**
     * Prints the message when the condition fails, with the call stack if trace is set.
     */
    public static void check(boolean condition, String message, boolean trace) {
        // check prints whether or not enabled is set. Only printElapsed reads the switch.
        if (condition) {
            return;
        }
        System.err.println(message);
        if (trace) {
            new Exception(message).printStackTrace();
        }
    }

    /**
     * Starts the timer read by printElapsed.
     */
    public static void resetTimer() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Prints the time since the last resetTimer.
     */
    public static void printElapsed(String label) {
        if (enabled) {
            System.out.println(label + " : " + (System.currentTimeMillis() - startTime) + "ms");
        }
    }
}
