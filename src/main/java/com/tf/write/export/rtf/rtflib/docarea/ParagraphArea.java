package com.tf.write.export.rtf.rtflib.docarea;

import com.tf.write.export.rtf.rtflib.RtfGroup;

import java.io.IOException;
import java.io.Writer;

/**
 * Base of the areas that hold paragraphs and tables.
 */
public abstract class ParagraphArea extends RtfGroup implements ParagraphContainer, RtfContainer {

    public ParagraphArea(RtfGroup parent, Writer writer) {
        super(parent, writer);
    }

    /**
     * Every call makes a new paragraph in this area, so call it once per paragraph.
     */
    public RtfParagraph getParagraph() {
        return new RtfParagraph(this, writer);
    }

    public RtfTableArea createTable() {
        return new RtfTableArea(this, writer);
    }

    /** An area keeps nothing that depends on its runs. */
    public void refresh() {
    }

    /**
     * Writes only the children; braces and control words come from subclasses.
     */
    protected void writeContent() throws IOException {
        writeChildren();
    }
}
