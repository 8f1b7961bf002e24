package com.tf.common.manager;

/**
 * The application's environment.
 */
public class EnvironmentManager {
    /**
     * There is one shared instance, created when the class loads.
     */
    private static final EnvironmentManager INSTANCE = new EnvironmentManager();

    public static EnvironmentManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the directory for work files: the system's temporary directory.
     */
    public String getWorkDirectory() {
        // Nothing is created or checked; the property value is returned as it is.
        return System.getProperty("java.io.tmpdir");
    }
}
