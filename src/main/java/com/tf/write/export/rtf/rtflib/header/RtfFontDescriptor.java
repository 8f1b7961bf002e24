package com.tf.write.export.rtf.rtflib.header;

import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;
import com.tf.write.export.rtf.rtflib.RtfStringControl;

import java.io.IOException;
import java.io.Writer;

/**
 * One font of the font table: {\fN\fswiss\fcharsetN\fprqN Face;}.
 * The value is the face name written; the font name identifies the font.
 */
public class RtfFontDescriptor extends RtfStringControl {

    private String fontName;

    public RtfFontDescriptor(Writer writer) {
        super(null, writer);
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.FONT));
    }

    public void setFontName(String name) {
        fontName = name;
        // The font name also serves as face name until one is set; a face name set earlier is
        // kept.
        if (value == null) {
            value = name;
        }
    }

    public String getFontName() {
        return fontName;
    }

    public void setFaceName(String name) {
        value = name;
    }

    protected void writeBody() throws IOException {
        writeAttributes();
    }

    protected void writeEnd() throws IOException {
        // The ";" ends the face name, as each font table entry needs.
        writeRaw(";");
        writeBrace(false);
    }
}
