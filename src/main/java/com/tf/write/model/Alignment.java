package com.tf.write.model;

/**
 * The paragraph alignments; a value is an index of NAMES.
 */
public class Alignment {
    /**
     * Stored alignments are positions in this array, so 3 means "both"; reordering changes what
     * stored values mean.
     */
    public static final String[] NAMES = { "left", "center", "right", "both", "medium-kashida",
            "distribute", "list-tab", "high-kashida", "low-kashida", "thai-distribute" };
}
