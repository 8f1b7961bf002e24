/*
 * Holds list definitions keyed by list id and list overrides keyed by \ls number, each kept in
 * insertion order. writeContent writes the definitions as a starred listtable group, then the
 * overrides as a starred listoverridetable group. The group writes no braces of its own, and each
 * entry is given this group as its parent just before it is written.
 */
package com.tf.write.export.rtf.rtflib.header;

import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.RtfGroup;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The list tables: {\*\listtable {\list ...}} and {\*\listoverridetable {\listoverride ...}}.
 */
public class RtfInfo extends RtfGroup {

    /** list id -> ListDefinition */
    private final Map lists = new LinkedHashMap();

    /** \ls number -> ListOverrideHeader */
    private final Map overrides = new LinkedHashMap();

    public RtfInfo(RtfGroup parent, Writer writer) {
        super(parent, writer);
    }

    public void addList(int id, ListDefinition list) {
        // Adding an id that is already present replaces the entry but keeps its first position in
        // the write order.
        lists.put(new Integer(id), list);
    }

    public ListDefinition getListTable(int id) {
        return (ListDefinition) lists.get(new Integer(id));
    }

    public void addListOverride(int ls, ListOverrideHeader override) {
        overrides.put(new Integer(ls), override);
    }

    public boolean hasListOverride(int ls) {
        return overrides.containsKey(new Integer(ls));
    }

    public ListOverrideHeader getListOverride(int ls) {
        return (ListOverrideHeader) overrides.get(new Integer(ls));
    }

    /**
     * Nothing to open; each table brings its own braces.
     */
    protected void writeBegin() throws IOException {
    }

    protected void writeContent() throws IOException {
        writeTable("listtable", lists);
        writeTable("listoverridetable", overrides);
    }

    private void writeTable(String name, Map entries) throws IOException {
        // An empty map writes nothing, not even an empty group.
        if (entries.isEmpty()) {
            return;
        }
        writeBrace(true);
        writeStarControl(name);
        for (Iterator i = entries.values().iterator(); i.hasNext();) {
            RtfElement entry = (RtfElement) i.next();
            // Entries are stored in the maps, not added as children, so their parent is set here
            // before each one writes.
            entry.setParent(this);
            entry.write();
        }
        writeBrace(false);
        writeNewline();
    }

    protected void writeEnd() throws IOException {
    }
}
