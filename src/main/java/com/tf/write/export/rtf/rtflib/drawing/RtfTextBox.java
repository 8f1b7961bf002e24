package com.tf.write.export.rtf.rtflib.drawing;

import com.tf.write.export.rtf.rtflib.RtfGroup;
import com.tf.write.export.rtf.rtflib.docarea.ParagraphArea;
import com.tf.write.export.rtf.rtflib.docarea.RtfNestedContainer;

import java.io.IOException;
import java.io.Writer;

/**
 * {\shptxt paragraphs}: the text of a shape.
 */
public class RtfTextBox extends ParagraphArea implements RtfNestedContainer {

    public RtfTextBox(RtfGroup parent, Writer writer) {
        super(parent, writer);
    }

    /** The group that takes the paragraphs of the text box. */
    public RtfTextBox getContent() {
        return this;
    }

    protected void writeBegin() throws IOException {
        writeBrace(true);
        writeControl("shptxt");
    }

    protected void writeEnd() throws IOException {
        writeBrace(false);
    }
}
