/*
 * Writes the levelnumbers control word for a list level and, once a value has been set, appends
 * that value after one separating space.
 */
package com.tf.write.export.rtf.rtflib.header;

import com.tf.write.export.rtf.rtflib.RtfStringControl;

import java.io.IOException;
import java.io.Writer;

/**
 * LEVELNUMBER의 String Only
 */
public class LevelNumbersHeader extends RtfStringControl {

    public LevelNumbersHeader(Writer writer) {
        super(null, writer);
    }

    protected void writeBody() throws IOException {
        writeControl("levelnumbers");
    }

    protected void writeContent() throws IOException {
        // With a null value only the control word is written, with no trailing space.
        if (value != null) {
            writeRaw(" ");
            writeRaw(value);
        }
    }
}
