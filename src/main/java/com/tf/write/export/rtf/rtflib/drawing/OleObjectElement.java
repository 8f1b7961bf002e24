/*
 * Writes an embedded OLE object group. writeBegin opens {\object with the OBJECT attributes,
 * writeContent adds the object bytes as hex in {\*\objdata} and then a {\result} group, and
 * writeEnd closes the brace. The result is the set drawing or, when there is none, a picture built
 * from the result image; with neither, no {\result} is written. The setters only store values, so
 * they must be called before write.
 */
package com.tf.write.export.rtf.rtflib.drawing;

import com.tf.common.imageutil.ImageData;
import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;

import java.io.IOException;
import java.io.Writer;

/**
 * {\object OBJECT words{\*\objdata HEX}{\result drawing}}; without a drawing
 * the result is the result picture of the object.
 */
public class OleObjectElement extends RtfDrawingElement {

    private byte[] objectData;
    private RtfDrawingElement drawing;
    private ImageData result;

    public OleObjectElement(Writer writer) {
        super(writer);
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.OBJECT));
    }

    /** The OLE1 object stream written in \objdata. */
    public void setObjectData(byte[] objectData) {
        this.objectData = objectData;
    }

    /** The picture of the object. */
    public void setResult(ImageData result) {
        this.result = result;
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
            // Reuses the picture hex writer, so the object bytes go out 64 to a line, the same as
            // picture data.
            RtfPicture.writeHex(this, objectData);
            writeBrace(false);
        }
        if (drawing != null || result != null) {
            writeBrace(true);
            writeControl("result");
            // A drawing takes precedence over a result image when both are set.
            if (drawing != null) {
                drawing.write();
            } else {
                writeResultPicture();
            }
            writeBrace(false);
        }
    }

    private void writeResultPicture() throws IOException {
        RtfPicture picture = new RtfPicture(writer);
        RtfAttributes attrs = picture.getAttributes();
        // Maps the image type to the picture control word: WMF is written as \wmetafile8, BMP and
        // DIB both become \dibitmap0, and any type not listed is written as \pngblip.
        switch (result.getType()) {
            case ImageData.JPEG: attrs.setNull("jpegblip"); break;
            case ImageData.WMF: attrs.setInt("wmetafile", 8); break;
            case ImageData.BMP:
            case ImageData.DIB: attrs.setInt("dibitmap", 0); break;
            case ImageData.EMF: attrs.setNull("emfblip"); break;
            case ImageData.PICT: attrs.setNull("macpict"); break;
            default: attrs.setNull("pngblip");
        }
        // A fresh RtfPicture is built on each write with no picture shape, so only the type word
        // and the hex bytes appear in it.
        picture.setData(result.getBytes());
        picture.write();
    }

    protected void writeEnd() throws IOException {
        writeBrace(false);
    }
}
