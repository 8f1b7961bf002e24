/*
 * Writes the shape part of a picture as {\*\picprop ...} in the PICTURE_PROPERTY attribute order;
 * the inherited writeContent then adds attributes, shape properties and children, and the
 * inherited writeEnd closes the brace.
 */
package com.tf.write.export.rtf.rtflib.drawing;

import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;

import java.io.IOException;
import java.io.Writer;

/**
 * {\*\picprop\shplidN shape properties}: the shape part of a picture.
 */
public class RtfPictureShape extends RtfDrawingObject {

    public RtfPictureShape(Writer writer) {
        super(writer);
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.PICTURE_PROPERTY));
    }

    protected void writeBegin() throws IOException {
        writeBrace(true);
        writeStarControl("picprop");
    }
}
