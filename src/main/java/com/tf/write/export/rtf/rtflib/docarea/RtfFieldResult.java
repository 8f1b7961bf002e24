/*
 * Writes the \fldrslt group of a field, reusing the instruction's content and end steps and
 * replacing only the opening control word, which here is not starred.
 */
package com.tf.write.export.rtf.rtflib.docarea;

import java.io.IOException;
import java.io.Writer;

/**
 * {\fldrslt RUN words runs text}.
 */
public class RtfFieldResult extends RtfFieldInstruction {

    public RtfFieldResult(Writer writer) {
        super(writer);
    }

    protected void writeBegin() throws IOException {
        writeBrace(true);
        writeControl("fldrslt");
    }
}
