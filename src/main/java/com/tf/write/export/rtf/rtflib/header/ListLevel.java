/*
 * Writes one level of a list override as {\lfolevel ...}. When a level group is set, it follows
 * \listoverrideformat and is written whole inside this group; with none, the group stays empty.
 */
package com.tf.write.export.rtf.rtflib.header;

import com.tf.write.export.rtf.rtflib.RtfElement;

import java.io.IOException;
import java.io.Writer;

/**
 * A level of a list override: {\lfolevel\listoverrideformat{\listlevel...}}.
 */
public class ListLevel extends RtfElement {

    private LevelGroup level;

    public ListLevel(Writer writer) {
        super(null, writer);
    }

    public void setLevel(LevelGroup level) {
        this.level = level;
    }

    protected void writeBegin() throws IOException {
        writeBrace(true);
        writeControl("lfolevel");
    }

    protected void writeContent() throws IOException {
        if (level != null) {
            writeControl("listoverrideformat");
            level.write();
        }
    }

    protected void writeEnd() throws IOException {
        writeBrace(false);
    }
}
