package com.tf.write.export.rtf.rtflib.docarea;

/**
 * An area that takes paragraphs.
 */
public interface ParagraphContainer {

    /**
     * Adds a new paragraph at the end of the area and returns it.
     */
    RtfParagraph getParagraph();
}
