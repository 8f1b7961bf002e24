package com.tf.write.export.rtf;

import com.tf.write.export.rtf.rtflib.docarea.RtfNoteDocArea;

/**
 * export footnote or endnote document
 * @see MainDocExporter
 */
public class NoteDocExporter extends AbstractAreaExporter {

    //===================================================================//
    // Constructors
    //===================================================================//
    /**
     * Construct the instance you provided arguments
     * 
     * @param writer RtfWriter instance
     */
    public NoteDocExporter (RtfWriter writer) {
        super (writer);
    }

    //===================================================================//
    // Implements Methods
    //===================================================================//
    protected void createDocArea () {
        // No new area is constructed; the notes area comes from the writer's document area.
        // applyDocProperty casts docArea to RtfNoteDocArea. Only the exact value "endnote" selects
        // endnote; anything else, including null, selects footnote.
        docArea = writer.getDocArea ().getNotes ();
        currentElement = docArea.getAttributes ();
    }

    /**
     * @param attributeValue
     */
    protected void applyDocProperty (Object attributeValue) {
        ((RtfNoteDocArea) docArea).setEndnote ("endnote".equals (attributeValue));
    }
}
