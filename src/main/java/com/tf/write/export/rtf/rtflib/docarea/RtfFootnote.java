/*
 * Writes a footnote group whose paragraphs are this area's children, or the starred footnote
 * separator group; writeBegin opens the brace and writeEnd closes it, so the child paragraphs fall
 * inside.
 */
package com.tf.write.export.rtf.rtflib.docarea;

import java.io.IOException;
import java.io.Writer;

/**
 * {\footnote paragraphs}, or the footnote separator {\*\ftnsep paragraphs}.
 */
public class RtfFootnote extends ParagraphArea implements RtfNestedContainer {

    private final boolean separator;
    private boolean endnote;

    /**
     * A footnote, numbered automatically (\chftn), or the separator.
     */
    public RtfFootnote(Writer writer, boolean separator) {
        super(null, writer);
        this.separator = separator;
    }

    /** Writes an endnote (\ftnalt). */
    public void setEndnote(boolean endnote) {
        this.endnote = endnote;
    }

    /**
     * Only real footnotes are numbered automatically; the separator carries no number.
     */
    public boolean isAutoNumbered() {
        return !separator;
    }

    protected void writeBegin() throws IOException {
        writeBrace(true);
        if (separator) {
            writeStarControl("ftnsep");
        } else {
            writeControl("footnote");
            // \ftnalt is only written for footnotes; a separator ignores the endnote flag.
            if (endnote) {
                writeControl("ftnalt");
            }
        }
    }

    protected void writeEnd() throws IOException {
        writeBrace(false);
    }
}
