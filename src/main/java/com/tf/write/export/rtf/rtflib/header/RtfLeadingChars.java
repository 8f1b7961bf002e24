/*
 * Holds the characters given at construction and writes them under the starred \lchars control
 * word, with no parent until one is set.
 */
package com.tf.write.export.rtf.rtflib.header;

import com.tf.write.export.rtf.rtflib.RtfStringControl;

import java.io.IOException;
import java.io.Writer;

/**
 * {\*\lchars ...}: characters that may not end a line.
 */
public class RtfLeadingChars extends RtfStringControl {

    public RtfLeadingChars(Writer writer, String chars) {
        super(null, writer);
        setValue(chars);
    }

    protected void writeBody() throws IOException {
        writeStarControl("lchars");
    }
}
