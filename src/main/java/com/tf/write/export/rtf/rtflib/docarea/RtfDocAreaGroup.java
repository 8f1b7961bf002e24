/*
 * Writes a set of border control words as a bare sequence, with no braces, so it can follow the
 * key it is stored under within its owner's output; the begin and end steps write nothing.
 */
package com.tf.write.export.rtf.rtflib.docarea;

import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;

import java.io.IOException;
import java.io.Writer;

/**
 * Border words (\brdrs\brdrwN...) without braces, written after the key it is stored under.
 */
public class RtfDocAreaGroup extends RtfElement {

    public RtfDocAreaGroup(Writer writer) {
        super(null, writer);
        setWriteName(false);
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.BORDER));
    }

    protected void writeBegin() throws IOException {
    }

    protected void writeContent() throws IOException {
        writeAttributes();
    }

    protected void writeEnd() throws IOException {
    }
}
