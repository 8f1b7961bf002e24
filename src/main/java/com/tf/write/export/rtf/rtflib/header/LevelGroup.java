/*
 * Writes one list level as a {\listlevel ...} group whose attributes are ordered by the list level
 * words, then the paragraph words, then the run words. It has no children of its own. The level
 * number is kept only so ListDefinition.getLevel can find the level; it is never written.
 */
package com.tf.write.export.rtf.rtflib.header;

import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;

import java.io.IOException;
import java.io.Writer;

/**
 * One list level: {\listlevel\levelnfcN...{\leveltext...}{\levelnumbers...} paragraph and run words}.
 */
public class LevelGroup extends RtfElement {

    private final int level;

    public LevelGroup(Writer writer, int level) {
        super(null, writer);
        this.level = level;
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.LIST_LEVEL));
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.PARAGRAPH));
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.RUN));
    }

    public int getLevel() {
        return level;
    }

    protected void writeBegin() throws IOException {
        writeBrace(true);
        writeControl("listlevel");
    }

    protected void writeContent() throws IOException {
        writeAttributes();
    }

    protected void writeEnd() throws IOException {
        writeBrace(false);
    }
}
