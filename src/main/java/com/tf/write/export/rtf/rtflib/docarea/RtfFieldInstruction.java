/*
 * Writes the \*\fldinst group of a field: its run attributes, the child runs moved in by the
 * field, then optional plain text and optional binary data. The same content and end steps serve
 * the result subclass, which only changes the opening control word.
 */
package com.tf.write.export.rtf.rtflib.docarea;

import com.tf.write.export.rtf.rtflib.RtfGroup;
import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;

import java.io.IOException;
import java.io.Writer;

/**
 * {\*\fldinst RUN words runs text{\*\datafield HEX}}.
 */
public class RtfFieldInstruction extends RtfGroup {

    private String text;
    private byte[] data;

    public RtfFieldInstruction(Writer writer) {
        super(null, writer);
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.RUN));
    }

    /** Text written after the runs. */
    public void setText(String text) {
        this.text = text;
    }

    /** Field data, written as {\*\datafield}. */
    public void setText(byte[] data) {
        this.data = data;
    }

    protected void writeBegin() throws IOException {
        writeBrace(true);
        writeStarControl("fldinst");
    }

    protected void writeContent() throws IOException {
        writeAttributes();
        writeChildren();
        if (text != null) {
            writeControlText(text);
        }
        if (data != null) {
            writeBrace(true);
            writeStarControl("datafield");
            // Each byte becomes two lowercase hex digits, high nibble first, so byte 0x3C gives
            // "3c"; the leading space keeps the digits apart from the control word.
            StringBuffer hex = new StringBuffer(" ");
            for (int i = 0; i < data.length; i++) {
                hex.append(Character.forDigit((data[i] >> 4) & 0xF, 16));
                hex.append(Character.forDigit(data[i] & 0xF, 16));
            }
            writeRaw(hex.toString());
            writeBrace(false);
        }
    }

    protected void writeEnd() throws IOException {
        writeBrace(false);
    }
}
