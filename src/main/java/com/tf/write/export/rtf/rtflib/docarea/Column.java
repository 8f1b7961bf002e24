/*
 * Writes one section column as bare control words with no braces of its own: the begin and end
 * steps write nothing, and the content step writes only the column's attributes, in the keyword
 * order registered for columns.
 */
package com.tf.write.export.rtf.rtflib.docarea;

import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;

import java.io.IOException;
import java.io.Writer;

/**
 * One column of a section: \colnoN\colwN\colsrN.
 */
public class Column extends RtfElement {

    public Column(RtfSection section, Writer writer) {
        super(section, writer);
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.COLUMN));
    }

    /**
     * Returns the attribute set the column writes from, so values put into it are written with the
     * column.
     */
    public RtfAttributes getProps() {
        return attributes;
    }

    protected void writeBegin() throws IOException {
    }

    protected void writeContent() throws IOException {
        writeAttributes();
    }

    protected void writeEnd() throws IOException {
    }
}
