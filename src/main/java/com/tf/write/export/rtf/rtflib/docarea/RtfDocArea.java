package com.tf.write.export.rtf.rtflib.docarea;

import com.tf.write.export.rtf.rtflib.RtfGroup;
import com.tf.write.export.rtf.rtflib.header.RtfHeader;

import java.io.IOException;
import java.io.Writer;

/**
 * The RTF document, {\rtf1 header main area}, and the base of the areas
 * (main document, notes) which write only their children.
 */
public class RtfDocArea extends RtfGroup {

    private boolean rtfGroup;
    private RtfHeader header;
    private RtfMainDocArea mainArea;
    private RtfNoteDocArea notes;
    private SectionContext sectionContext;
    private boolean keepFootnoteOpen;

    public RtfDocArea(Writer writer) {
        super(null, writer);
    }

    /** The area is the whole document: written inside {\rtf1 ...}. */
    public void beginRtfGroup() {
        rtfGroup = true;
    }

    /** Creates the header, written first. */
    public void writeHeader() {
        // Call this before getMainArea, since the header must be written before the body.
        header = new RtfHeader(this, writer);
    }

    public RtfHeader getHeader() {
        return header;
    }

    /** The area of the document body, created on first use after the header. */
    public RtfMainDocArea getMainArea() {
        // The main area is created lazily and added as a child only once, so later calls return
        // the same area.
        if (mainArea == null) {
            mainArea = new RtfMainDocArea(writer);
            addChild(mainArea);
            mainArea.setParent(this);
        }
        return mainArea;
    }

    /** The notes: footnotes made for the note references of the text. */
    public RtfNoteDocArea getNotes() {
        // Unlike the main area, the notes are not added as a child of this area.
        if (notes == null) {
            notes = new RtfNoteDocArea(writer);
        }
        return notes;
    }

    public SectionContext getSectionContext() {
        if (sectionContext == null) {
            sectionContext = new SectionContext(this);
        }
        return sectionContext;
    }

    /** Whether a pending footnote stays open when this area starts. */
    public boolean keepsFootnoteOpen() {
        return keepFootnoteOpen;
    }

    /**
     * Sets the value that keepsFootnoteOpen returns; the note area sets it to true.
     */
    public void setBooleanProperty(boolean keepFootnoteOpen) {
        this.keepFootnoteOpen = keepFootnoteOpen;
    }

    /** Writes the document and flushes the writer. */
    public void writeOut() throws IOException {
        // Flushes so that output still held in a buffered writer reaches its target.
        write();
        writer.flush();
    }

    protected void writeBegin() throws IOException {
        // Only the whole document is wrapped in {\rtf1 ...}; the main area and the notes write
        // their children without braces.
        if (rtfGroup) {
            writeBrace(true);
            writeControl("rtf1");
        }
    }

    protected void writeContent() throws IOException {
        writeAttributes();
        writeChildren();
    }

    protected void writeEnd() throws IOException {
        // Closes the brace opened in writeBegin for the same flag.
        if (rtfGroup) {
            writeBrace(false);
        }
    }
}
