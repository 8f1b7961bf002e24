/*
 * Writes a {\pict} group: an optional {\*\picprop} shape part, the PICTURE attributes, then the
 * data bytes in hexadecimal. The shape part is built only when getPictureShape is called, so
 * pictures that never ask for it carry no \picprop. writeHex is shared with the OLE object writer.
 */
package com.tf.write.export.rtf.rtflib.drawing;

import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;

import java.io.IOException;
import java.io.Writer;

/**
 * {\pict{\*\picprop ...} PICTURE words HEX}: the picture data in hexadecimal.
 */
public class RtfPicture extends RtfElement {

    private RtfPictureShape pictureShape;
    private byte[] data;

    public RtfPicture(Writer writer) {
        super(null, writer);
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.PICTURE));
    }

    /** The shape properties of the picture, made on first use. */
    public RtfPictureShape getPictureShape() {
        if (pictureShape == null) {
            pictureShape = new RtfPictureShape(writer);
        }
        return pictureShape;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    protected void writeBegin() throws IOException {
        writeBrace(true);
        writeControl("pict");
        if (pictureShape != null) {
            pictureShape.write();
        }
        writeAttributes();
    }

    protected void writeContent() throws IOException {
        // With no data set, the group is written with its control words only.
        if (data != null) {
            writeHex(this, data);
        }
    }

    protected void writeEnd() throws IOException {
        writeBrace(false);
    }

    /**
     * Writes the bytes as hexadecimal, 64 bytes a line.
     */
    static void writeHex(RtfElement out, byte[] bytes) throws IOException {
        // The capacity covers two digits a byte plus one newline every 64 bytes; for 130 bytes
        // that is 260 + 2 + 1 = 263 characters, and exactly three line breaks are appended, at
        // bytes 0, 64 and 128.
        StringBuffer hex = new StringBuffer(bytes.length * 2 + bytes.length / 64 + 1);
        for (int i = 0; i < bytes.length; i++) {
            if (i % 64 == 0) {
                hex.append('\n');
            }
            // Masking after the shift keeps negative bytes in range: the byte 0xAB gives the
            // digits a then b, in lower case.
            hex.append(Character.forDigit((bytes[i] >> 4) & 0xF, 16));
            hex.append(Character.forDigit(bytes[i] & 0xF, 16));
        }
        out.writeRaw(hex.toString());
    }
}
