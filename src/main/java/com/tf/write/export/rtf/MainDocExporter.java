/*
 * Exports the main document area, building a new RtfMainDocArea on each createDocArea call and
 * accepting but ignoring the document-property attribute.
 */
package com.tf.write.export.rtf;

import com.tf.write.export.rtf.rtflib.docarea.RtfMainDocArea;

/**
 * export main document
 */
public class MainDocExporter extends AbstractAreaExporter {

    //===================================================================//
    // Constructors
    //===================================================================//
    /**
     * Construct the instance you provided arguments
     * 
     * @param writer RtfWriter instance
     */
    public MainDocExporter (RtfWriter writer) {
        super (writer);
    }

    //===================================================================//
    // Implement Methods
    //===================================================================//
    protected void createDocArea () {
        // Each call creates a fresh area on the writer's output; currentElement takes the new
        // area's attribute set, which createRtfGroup later returns.
        docArea = new RtfMainDocArea(writer.getWriter ());
        currentElement = docArea.getAttributes ();
    }

    /**
     * @param attributeValue
     */
    protected void applyDocProperty (Object attributeValue) {
    }
}
