/*
 * Writes one list of the list table: \list with its LIST attributes, each added level in order, an
 * empty \listname group, then \listid. getLevel finds levels by the number each holds, so lookups
 * do not depend on the order of adding, though writing follows it.
 */
package com.tf.write.export.rtf.rtflib.header;

import com.tf.write.export.rtf.rtflib.RtfGroup;
import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;

import java.io.IOException;
import java.io.Writer;

/**
 * One list of the list table: {\list\listtemplateidN...{\listlevel...}...{\listname ;}\listidN}.
 */
public class ListDefinition extends RtfGroup {

    private int id;

    public ListDefinition(Writer writer) {
        super(null, writer);
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.LIST));
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void addLevel(LevelGroup level) {
        addChild(level);
        level.setParent(this);
    }

    /**
     * Returns the level with that number (0-8), or null.
     */
    public LevelGroup getLevel(int level) {
        for (int i = 0; i < childCount(); i++) {
            LevelGroup group = (LevelGroup) getChild(i);
            // With two levels of one number, the first one added is returned.
            if (group.getLevel() == level) {
                return group;
            }
        }
        return null;
    }

    protected void writeBegin() throws IOException {
        writeNewline();
        writeBrace(true);
        writeControl("list");
        writeAttributes();
    }

    protected void writeContent() throws IOException {
        writeChildren();
    }

    protected void writeEnd() throws IOException {
        writeBrace(true);
        writeControl("listname");
        writeRaw(" ;");
        writeBrace(false);
        // An id set as a listid attribute wins, so \listid is never written twice; otherwise the
        // id field is used, which is 0 if setId was never called.
        if (!attributes.hasKey("listid")) {
            writeControl("listid" + id);
        }
        writeBrace(false);
    }
}
