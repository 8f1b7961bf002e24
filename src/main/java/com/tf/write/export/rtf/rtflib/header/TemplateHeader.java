/*
 * Writes the starred template control word for the document header. writeText only stores the
 * template name as the control's value, and the inherited writing does the output.
 */
package com.tf.write.export.rtf.rtflib.header;

import com.tf.write.export.rtf.rtflib.RtfStringControl;

import java.io.IOException;
import java.io.Writer;

/**
 * template
 */
public class TemplateHeader extends RtfStringControl {

    public TemplateHeader(Writer writer) {
        super(null, writer);
    }

    protected void writeBody() throws IOException {
        writeStarControl("template");
    }

    public void writeText(String value) {
        setValue(value);
    }
}
