/*
 * Builds one listoverride group for the RTF list override table. writeBegin starts a new line,
 * opens a brace and writes the control word. writeContent writes the attributes, then the child
 * levels, then the ls number taken from listId, and writeEnd closes the brace. Keyword order for
 * the attributes comes from the LIST_OVERRIDE keyword set, and at most nine levels are accepted.
 */
package com.tf.write.export.rtf.rtflib.header;

import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfGroup;
import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;
import com.tf.writefilter.DebugLog;

import java.io.IOException;
import java.io.Writer;

/**
 * LISTOVERRIDETABLE
 */
public class ListOverrideHeader extends RtfGroup {
    
    /**
     * Written as the ls control at the end of the group; stays 0 unless a constructor or setListId
     * supplies it.
     */
    private int listId;

    public ListOverrideHeader(Writer writer) {
        this(writer, null);
    }

    public ListOverrideHeader(Writer writer, RtfAttributes attrs) {
        super(null, writer, attrs);
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.LIST_OVERRIDE));
    }

    public ListOverrideHeader(Writer writer, int listId) {
        this(writer, null, listId);
    }

    public ListOverrideHeader(Writer writer, RtfAttributes attrs, int listId) {
        super(null, writer, attrs);
        this.listId = listId;
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.LIST_OVERRIDE));
    }

    /**
     * 최초로 출력할 때
     */
    protected void writeBegin() throws IOException {
        writeNewline();
        writeBrace(true);
        writeControl("listoverride");
    }

    /**
     * 최후로 출력할 때
     */
    protected void writeEnd() throws IOException {
        writeBrace(false);
    }

    protected void writeContent() throws IOException {
        writeAttributes();
        writeChildren();
        // The ls number comes after the children, so it is the last item before the closing brace.
        writeControl("ls" + listId);
    }
    
    public void addLevel(ListLevel listLevel) {
        // 9개 까지만 추가할 수 있음..
        if (childCount() < 9) {
            addChild(listLevel);
        } else {
            if (DebugLog.enabled) {
                DebugLog
                        .check(false, "list에 lfolevel(list override level)의 갯수가 이미 9개이므로 추가하지 못하였음..");
            }
        }
    }
    
    public ListLevel getLevel(int level) {
        // level is the child's position counting from 0, in the order addLevel accepted it; the
        // result is cast to ListLevel.
        return (ListLevel) getChild(level);
    }

    public int getListId() {
        return listId;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }
}
