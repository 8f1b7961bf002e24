package com.tf.write.export.rtf.rtflib.docarea;

import java.io.Writer;

/**
 * The area of the document body: its sections.
 */
public class RtfMainDocArea extends RtfDocArea {

    public RtfMainDocArea(Writer writer) {
        super(writer);
    }

    /** Adds a section at the end and returns it. */
    public RtfSection addSection() {
        // Each call creates a new section with this area as its parent.
        return new RtfSection(this, writer);
    }
}
