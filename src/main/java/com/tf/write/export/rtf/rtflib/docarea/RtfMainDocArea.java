package com.tf.write.export.rtf.rtflib.docarea;

import java.io.Writer;

/**
 * The area of the document body: its sections.
 */
public class RtfMainDocArea extends RtfDocArea {

    public RtfMainDocArea(Writer writer) {
        super(writer);
    }
}
