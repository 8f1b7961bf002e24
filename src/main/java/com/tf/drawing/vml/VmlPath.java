package com.tf.drawing.vml;

/**
 * A VML path as its list of commands.
 */
public class VmlPath {

    private final PathCommand[] commands;

    public VmlPath(PathCommand... commands) {
        // The commands are in drawing order. An array passed in is kept as the caller's own, not
        // copied.
        this.commands = commands;
    }

    public PathCommand[] getCommands() {
        return commands;
    }
}
