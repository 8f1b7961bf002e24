package com.tf.write.viewer.ui;

/**
 * Receives the progress of a long task.
 */
public interface ProgressListener {

    /**
     * Sets the range the progress values move in, and the part of the whole
     * task it stands for: from start, over length, in percent.
     */
    void setRange(int minimum, int maximum, int start, int length);

    /**
     * Reports a progress value within the range.
     */
    void setProgress(int progress);
}
