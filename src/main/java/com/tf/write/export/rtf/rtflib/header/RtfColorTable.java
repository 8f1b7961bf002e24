/*
 * Builds the colour table. getColorIndex hands out indexes as colours are first requested, and the
 * write lists the colours in that order after the empty automatic entry.
 */
package com.tf.write.export.rtf.rtflib.header;

import com.tf.write.export.rtf.rtflib.RtfGroup;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * {\colortbl;\redN\greenN\blueN;...}: entry 0 is the automatic colour.
 */
public class RtfColorTable extends RtfGroup {

    private final List colors = new ArrayList();

    public RtfColorTable(RtfGroup parent, Writer writer) {
        super(parent, writer);
    }

    /**
     * Returns the index of the colour (0xRRGGBB, alpha ignored), adding it when new.
     */
    public int getColorIndex(int rgb) {
        // Only the low 24 bits count, so 0xFF123456 and 0x00123456 share one entry.
        Integer color = new Integer(rgb & 0xFFFFFF);
        int index = colors.indexOf(color);
        if (index < 0) {
            colors.add(color);
            index = colors.size() - 1;
        }
        // The +1 skips the automatic entry: the first new colour gets 1, the next gets 2, and a
        // repeated colour gets its earlier index back.
        return index + 1;
    }

    protected void writeBegin() throws IOException {
        writeBrace(true);
        writeControl("colortbl");
        writeRaw(";");
    }

    protected void writeContent() throws IOException {
        for (int i = 0; i < colors.size(); i++) {
            int rgb = ((Integer) colors.get(i)).intValue();
            // For example, 0x336699 is written as \red51\green102\blue153;.
            writeControl("red" + ((rgb >> 16) & 0xFF));
            writeControl("green" + ((rgb >> 8) & 0xFF));
            writeControl("blue" + (rgb & 0xFF));
            writeRaw(";");
        }
    }

    protected void writeEnd() throws IOException {
        writeBrace(false);
        writeNewline();
    }
}
