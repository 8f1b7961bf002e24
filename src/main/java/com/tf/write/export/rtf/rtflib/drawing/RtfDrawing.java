package com.tf.write.export.rtf.rtflib.drawing;

import java.io.IOException;
import java.io.Writer;

/**
 * A shape drawing: {\shp{\*\shpinst ...}} or a group {\shpgrp{\*\shpinst ...} shapes}.
 */
public abstract class RtfDrawing extends RtfDrawingElement {

    private final RtfShape shape;
    private boolean noWrap;
    private boolean outsideField;

    public RtfDrawing(Writer writer) {
        super(writer);
        shape = new RtfShape(writer);
    }

    public RtfShape getShape() {
        return shape;
    }

    /** Text does not wrap around the shape. */
    public void setNoWrap(boolean noWrap) {
        this.noWrap = noWrap;
    }

    /**
     * The shape is not in a field. A shape without wrapping outside fields floats
     * in front of the text: \shpwr3 unless a wrap is set.
     */
    public void setOutsideField(boolean outsideField) {
        this.outsideField = outsideField;
    }

    /** "shp" or "shpgrp". */
    protected abstract String getGroupName();

    protected void writeBegin() throws IOException {
        writeBrace(true);
        writeControl(getGroupName());
        // Set only when no \shpwr exists. It changes the shape's own attributes, so it stays for
        // later writes even if the flags change.
        if (noWrap && outsideField && !shape.getAttributes().hasKey("shpwr")) {
            shape.getAttributes().setInt("shpwr", 3);
        }
        // The shape instance is written before the children, the group members.
        shape.write();
    }

    protected void writeContent() throws IOException {
        writeChildren();
    }

    protected void writeEnd() throws IOException {
        writeBrace(false);
    }
}
