package com.tf.write.export.rtf.rtflib.docarea;

import com.tf.write.export.rtf.rtflib.RtfAttributes;

/**
 * Makes the sections of the document and holds the document-wide page
 * properties (the header's DOC_PR words).
 */
public class SectionContext {

    private final RtfDocArea docArea;
    private int sectionCount;

    public SectionContext(RtfDocArea docArea) {
        this.docArea = docArea;
    }

    /** Adds a section to the main area. */
    public RtfSection createSection() {
        // Counted before the section is made, so getLayoutMode returns 1 while the first section
        // is being set up.
        sectionCount++;
        return docArea.getMainArea().addSection();
    }

    public RtfAttributes getProps() {
        return docArea.getHeader().getAttributes();
    }

    /**
     * 1 while the first section is made (its page setup is the document's), else 0.
     */
    public int getLayoutMode() {
        // This is 0 before any section is made and again from the second section on.
        return sectionCount == 1 ? 1 : 0;
    }
}
