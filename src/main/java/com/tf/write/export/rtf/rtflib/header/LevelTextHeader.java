/*
 * Writes the \leveltext destination of a list level: the control word and LEVEL_TEXT attributes in
 * writeBody, then the stored text unescaped after a space, then the closing semicolon. A null text
 * still yields the semicolon.
 */
package com.tf.write.export.rtf.rtflib.header;

import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;
import com.tf.write.export.rtf.rtflib.RtfStringControl;

import java.io.IOException;
import java.io.Writer;

/**
 * {\leveltext\leveltemplateidN \'len...;}: the value is RTF text, written as it is.
 */
public class LevelTextHeader extends RtfStringControl {

    public LevelTextHeader(Writer writer, String levelText) {
        super(null, writer);
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.LEVEL_TEXT));
        setValue(levelText);
    }

    protected void writeBody() throws IOException {
        writeControl("leveltext");
        writeAttributes();
    }

    protected void writeContent() throws IOException {
        if (value != null) {
            // The space ends the preceding control word, so the raw text is not read as part of
            // it.
            writeRaw(" ");
            writeRaw(value);
        }
        writeRaw(";");
    }
}
