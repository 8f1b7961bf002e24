/*
 * Writes a bookmark start or end mark as one self-contained starred group during the content step,
 * while begin and end write nothing. A bookmark that is not marked as paired, or has no name,
 * produces no output at all, so setPaired(true) must be called once both ends are known.
 */
package com.tf.write.export.rtf.rtflib.docarea;

import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.RtfGroup;

import java.io.IOException;
import java.io.Writer;

/**
 * {\*\bkmkstart name} (type 0) or {\*\bkmkend name} (type 1); written only when paired.
 */
public class RtfBookmark extends RtfElement {

    private final int type;
    private String name;
    private boolean paired;

    public RtfBookmark(RtfGroup parent, Writer writer, int type) {
        super(parent, writer);
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaired(boolean paired) {
        this.paired = paired;
    }

    protected void writeBegin() throws IOException {
    }

    protected void writeContent() throws IOException {
        // Both checks must pass, or the element writes nothing.
        if (paired && name != null) {
            writeBrace(true);
            writeStarControl(type == 0 ? "bkmkstart" : "bkmkend");
            writeControlText(name);
            writeBrace(false);
        }
    }

    protected void writeEnd() throws IOException {
    }
}
