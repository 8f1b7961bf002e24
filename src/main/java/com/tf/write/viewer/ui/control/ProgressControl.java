/*
 * Wires a 0 to 100 JProgressBar to a ProgressListener that maps each reported value from its range
 * onto its share of percent and sets the bar.
 */
package com.tf.write.viewer.ui.control;

import com.tf.write.viewer.ui.ProgressListener;

import javax.swing.JProgressBar;

/**
 * The caller's progress control: a progress bar from 0 to 100 percent, and a
 * listener that moves it.
 */
public class ProgressControl {
    private final JProgressBar progressBar = new JProgressBar(0, 100);

    private final ProgressListener listener = new ProgressListener() {
        private int minimum;
        private int maximum;
        private int start;
        private int length;

        public void setRange(int minimum, int maximum, int start, int length) {
            this.minimum = minimum;
            this.maximum = maximum;
            this.start = start;
            this.length = length;
        }

        public void setProgress(int progress) {
            // Example: with range 0..2000, start 40 and length 30, progress 500 gives 40 +
            // 15000/2000 = 47. A span of at least 1 avoids dividing by zero, and the long cast
            // keeps the product from overflowing.
            int span = Math.max(1, maximum - minimum);
            progressBar.setValue(start + (int)((long)(progress - minimum) * length / span));
            update();
        }
    };

    public JProgressBar getProgressBar() {
        return progressBar;
    }

    public ProgressListener getProgressListener() {
        return listener;
    }

    /**
     * Shows the bar's new value.
     */
    public void update() {
        progressBar.repaint();
    }
}
