/*
 * Wraps one picture in a {\*\shppict} destination group, writing the picture it owns between the
 * opening and closing braces; the picture is made with the drawing and is set up through
 * getPicture before write.
 */
package com.tf.write.export.rtf.rtflib.drawing;

import java.io.IOException;
import java.io.Writer;

/**
 * An inline picture: {\*\shppict{\pict ...}}.
 */
public class RtfPictureDrawing extends RtfDrawingElement {

    private final RtfPicture picture;

    public RtfPictureDrawing(Writer writer) {
        super(writer);
        picture = new RtfPicture(writer);
    }

    public RtfPicture getPicture() {
        return picture;
    }

    protected void writeBegin() throws IOException {
        writeBrace(true);
        writeStarControl("shppict");
    }

    protected void writeContent() throws IOException {
        picture.write();
    }

    protected void writeEnd() throws IOException {
        writeBrace(false);
    }
}
