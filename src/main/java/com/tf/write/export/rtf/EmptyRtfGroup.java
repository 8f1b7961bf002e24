/*
 * An RTF element whose begin, content and end writers are all empty, so serializing it emits
 * nothing. The constructor ignores its writer argument and passes nulls to the superclass.
 */
package com.tf.write.export.rtf;

import com.tf.write.export.rtf.rtflib.RtfElement;

import java.io.IOException;

/**
 * An RTF element that writes nothing.
 */
class EmptyRtfGroup extends RtfElement {

    public EmptyRtfGroup(RtfWriter rtfWriter) {
        super(null, null);
    }

    protected void writeBegin() throws IOException {}

    protected void writeContent() throws IOException {}

    protected void writeEnd() throws IOException {}
}
