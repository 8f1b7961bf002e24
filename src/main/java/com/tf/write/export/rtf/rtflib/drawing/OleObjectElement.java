package com.tf.write.export.rtf.rtflib.drawing;

import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;

import java.io.IOException;
import java.io.Writer;

/**
 * {\object OBJECT words{\*\objdata HEX}{\result drawing}}.
 */
public class OleObjectElement extends RtfDrawingElement {

    private byte[] objectData;
    private RtfDrawingElement drawing;

    public OleObjectElement(Writer writer) {
        super(writer);
        addChildList(RtfKeyMatcher.getKeywords(RtfKeyMatcher.OBJECT));
    }

    /** The OLE1 object stream written in \objdata. */
    public void setObjectData(byte[] objectData) {
        this.objectData = objectData;
    }

    /** The drawing shown as the result of the object. */
    public void setDrawing(RtfDrawingElement drawing) {
        this.drawing = drawing;
    }

    protected void writeBegin() throws IOException {
        writeBrace(true);
        writeControl("object");
        writeAttributes();
    }

    protected void writeContent() throws IOException {
        if (objectData != null) {
            writeBrace(true);
            writeStarControl("objdata");
            RtfPicture.writeHex(this, objectData);
            writeBrace(false);
        }
        if (drawing != null) {
            writeBrace(true);
            writeControl("result");
            drawing.write();
            writeBrace(false);
        }
    }

    protected void writeEnd() throws IOException {
        writeBrace(false);
    }
}
