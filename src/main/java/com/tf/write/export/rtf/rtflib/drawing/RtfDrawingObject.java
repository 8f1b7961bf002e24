package com.tf.write.export.rtf.rtflib.drawing;

import com.tf.write.export.rtf.rtflib.RtfGroup;

import java.io.IOException;
import java.io.Writer;

/**
 * Base of the property parts of a drawing ({\*\shpinst}, {\*\picprop}):
 * the control words of its attributes, then the shape properties.
 */
public abstract class RtfDrawingObject extends RtfGroup {

    private final ShapeProperties propertyWriter;

    public RtfDrawingObject(Writer writer) {
        super(null, writer);
        propertyWriter = new ShapeProperties(writer);
    }

    public ShapeProperties getPropertyWriter() {
        return propertyWriter;
    }

    protected void writeContent() throws IOException {
        writeAttributes();
        // The control words come before the {\sp} groups. Children such as the text box come last.
        propertyWriter.write();
        writeChildren();
    }

    protected void writeEnd() throws IOException {
        // Closes the brace that the subclass's writeBegin opened.
        writeBrace(false);
    }
}
