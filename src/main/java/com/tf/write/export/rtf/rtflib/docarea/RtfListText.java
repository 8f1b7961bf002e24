/*
 * Writes the list label group that comes before a paragraph: the run attributes, such as the font,
 * right after \listtext, then the label text, then a tab that separates the label from the
 * paragraph text.
 */
package com.tf.write.export.rtf.rtflib.docarea;

import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;

import java.io.IOException;
import java.io.Writer;

/**
 * The list number shown before a paragraph: {\listtext\fN text\tab}.
 */
public class RtfListText extends RtfElement {

    private String text;

    public RtfListText(Writer writer) {
        super(null, writer);
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.RUN));
    }

    public void setText(String text) {
        this.text = text;
    }

    protected void writeBegin() throws IOException {
        writeBrace(true);
        writeControl("listtext");
        writeAttributes();
    }

    protected void writeContent() throws IOException {
        // With no label text set, only the tab is written.
        if (text != null) {
            writeControlText(text);
        }
        writeControl("tab");
    }

    protected void writeEnd() throws IOException {
        writeBrace(false);
    }
}
