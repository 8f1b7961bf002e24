package com.tf.write.export.rtf.rtflib.drawing;

import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.RtfGroup;
import com.tf.write.export.rtf.rtflib.docarea.ParagraphArea;
import com.tf.write.export.rtf.rtflib.docarea.RtfNestedContainer;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;

/**
 * {\shptxt paragraphs}: the text of a shape.
 */
public class RtfTextBox extends ParagraphArea implements RtfNestedContainer {

    private boolean group;

    public RtfTextBox(RtfGroup parent, Writer writer) {
        super(parent, writer);
    }

    /** The group that takes the paragraphs of the text box. */
    public RtfTextBox getContent() {
        return this;
    }

    /** Makes the box hold the shapes of a group: they are written without \shptxt, the paragraphs they came in are left out. */
    public void setGroup(boolean group) {
        this.group = group;
    }

    protected void writeBegin() throws IOException {
        // The flag must not change between writeBegin and writeEnd, or the braces will not match.
        if (!group) {
            writeBrace(true);
            writeControl("shptxt");
        }
    }

    protected void writeContent() throws IOException {
        // In a group, only drawing children are written; paragraphs and any other children are
        // dropped.
        if (!group) {
            super.writeContent();
            return;
        }
        for (Iterator i = children.iterator(); i.hasNext();) {
            RtfElement child = (RtfElement) i.next();
            if (child instanceof RtfDrawingElement) {
                child.write();
            }
        }
    }

    protected void writeEnd() throws IOException {
        if (!group) {
            writeBrace(false);
        }
    }
}
