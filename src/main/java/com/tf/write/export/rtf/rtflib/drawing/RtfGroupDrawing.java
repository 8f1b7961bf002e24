package com.tf.write.export.rtf.rtflib.drawing;

import java.io.Writer;

/**
 * A group of shapes: {\shpgrp{\*\shpinst ...} the shapes of the group}.
 */
public class RtfGroupDrawing extends RtfDrawing {

    public RtfGroupDrawing(Writer writer) {
        super(writer);
        // The group's text box writes only the member drawings, with no \shptxt.
        getShape().getTextBox().setGroup(true);
    }

    protected String getGroupName() {
        return "shpgrp";
    }
}
