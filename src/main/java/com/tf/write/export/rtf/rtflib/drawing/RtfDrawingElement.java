package com.tf.write.export.rtf.rtflib.drawing;

import com.tf.write.export.rtf.rtflib.RtfGroup;

import java.io.Writer;

/**
 * Base of what a run takes as a drawing: shapes, pictures, OLE objects.
 */
public abstract class RtfDrawingElement extends RtfGroup {

    public RtfDrawingElement(Writer writer) {
        // A drawing has no parent; its holder writes it by calling write.
        super(null, writer);
    }
}
