package com.tf.write.export.rtf.rtflib.docarea;

/**
 * Marks an area nested in a run (footnote, annotation, text box):
 * its runs do not become the writer's last run.
 */
public interface RtfNestedContainer {
}
