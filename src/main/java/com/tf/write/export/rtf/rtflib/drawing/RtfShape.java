package com.tf.write.export.rtf.rtflib.drawing;

import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;

import java.io.IOException;
import java.io.Writer;

/**
 * {\*\shpinst SHAPE words, shape properties, {\shptxt ...}}.
 */
public class RtfShape extends RtfDrawingObject {

    private RtfTextBox textBox;

    public RtfShape(Writer writer) {
        super(writer);
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.SHAPE));
    }

    /** The text box of the shape, made on first use. */
    public RtfTextBox getTextBox() {
        if (textBox == null) {
            // Made with this shape as its parent. Until first asked for, the shape has no text
            // box.
            textBox = new RtfTextBox(this, writer);
        }
        return textBox;
    }

    protected void writeBegin() throws IOException {
        writeBrace(true);
        // This brace is closed by RtfDrawingObject.writeEnd.
        writeStarControl("shpinst");
    }
}
