package com.tf.write.export.rtf;

import com.tf.write.export.rtf.rtflib.RtfElement;

import java.io.IOException;

/**
 * An RTF element that writes nothing.
 */
class EmptyRtfGroup extends RtfElement {

    private final RtfWriter writer2;
    public EmptyRtfGroup(RtfWriter rtfWriter) {
        super(null, null);
        writer2 = rtfWriter;
    }

    protected void writeBegin() throws IOException {}

    protected void writeContent() throws IOException {}

    protected void writeEnd() throws IOException {}
}
