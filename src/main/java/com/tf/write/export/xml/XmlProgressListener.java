/*
 * Passes progress from XmlExporter's RTF stage on to the monitor's own listener. setRange halves
 * the length, so this stage fills only part of the display, and positions pass through unchanged.
 */
package com.tf.write.export.xml;

import com.tf.write.viewer.ui.ProgressListener;
import com.tf.write.viewer.ui.control.ProgressControl;

class XmlProgressListener implements ProgressListener {
    private final ProgressControl monitor;
    private final XmlExporter exporter;
    
    XmlProgressListener(XmlExporter exporter, ProgressControl monitor) {
    	this.exporter = exporter;
        this.monitor = monitor;
    }

    public void setRange(int minimum, int maximum, int start, int length) {
        // For example, a length of 100 is sent on as 50.
        monitor.getProgressListener().setRange(minimum, maximum, start, length / 2);
    }
    
    public void setProgress(int progress) {
        monitor.getProgressListener().setProgress(progress);
    }
}
