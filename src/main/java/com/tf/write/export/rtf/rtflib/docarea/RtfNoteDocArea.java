package com.tf.write.export.rtf.rtflib.docarea;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * The area of the notes. A pending footnote stays open in it. It keeps the
 * footnotes made for the note and separator references of the text, in order.
 */
public class RtfNoteDocArea extends RtfDocArea implements ParagraphContainer, RtfContainer {

    private final List references = new ArrayList();

    public RtfNoteDocArea(Writer writer) {
        super(writer);
        // A pending footnote stays open when the notes start.
        setBooleanProperty(true);
    }

    /** A footnote reference (\chftn) starts: makes its footnote. */
    public RtfFootnote addNoteReference() {
        return add(new RtfFootnote(writer, false));
    }

    /** A separator reference (\chftnsep) starts: makes the separator. */
    public RtfFootnote addSeparatorReference() {
        return add(new RtfFootnote(writer, true));
    }

    private RtfFootnote add(RtfFootnote note) {
        references.add(note);
        return note;
    }

    /** The reference ends: returns its footnote, to be put after the reference run. */
    public RtfFootnote closeNoteReference() {
        // Both close calls return the most recently added note, so references must end in the
        // order they started.
        return last();
    }

    /** The separator reference ends: returns the separator. */
    public RtfFootnote closeSeparatorReference() {
        return last();
    }

    /** The paragraphs of the notes go into the last note. */
    public RtfParagraph getParagraph() {
        // With no note added yet, last() is null, and this call and createTable and setEndnote
        // throw NullPointerException.
        return last().getParagraph();
    }

    public RtfTableArea createTable() {
        return last().createTable();
    }

    /**
     * The notes keep nothing that depends on a run.
     */
    public void refresh() {
    }

    /** Makes the last note an endnote. */
    public void setEndnote(boolean endnote) {
        last().setEndnote(endnote);
    }

    private RtfFootnote last() {
        // Returns null when no reference has been added.
        return references.isEmpty() ? null : (RtfFootnote) references.get(references.size() - 1);
    }
}
