/*
 * Holds the characters given at construction and writes them under the starred \fchars control
 * word, with no parent until one is set.
 */
package com.tf.write.export.rtf.rtflib.header;

import com.tf.write.export.rtf.rtflib.RtfStringControl;

import java.io.IOException;
import java.io.Writer;

/**
 * {\*\fchars ...}: characters that may not start a line.
 */
public class RtfFollowingChars extends RtfStringControl {

    public RtfFollowingChars(Writer writer, String chars) {
        super(null, writer);
        setValue(chars);
    }

    protected void writeBody() throws IOException {
        writeStarControl("fchars");
    }
}
