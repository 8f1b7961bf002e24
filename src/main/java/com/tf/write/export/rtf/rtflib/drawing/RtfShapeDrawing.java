/*
 * Supplies shp as the group word for a single, ungrouped shape; all the writing comes from
 * RtfDrawing.
 */
package com.tf.write.export.rtf.rtflib.drawing;

import java.io.Writer;

/**
 * One shape: {\shp{\*\shpinst ...}}.
 */
public class RtfShapeDrawing extends RtfDrawing {

    public RtfShapeDrawing(Writer writer) {
        super(writer);
    }

    protected String getGroupName() {
        return "shp";
    }
}
