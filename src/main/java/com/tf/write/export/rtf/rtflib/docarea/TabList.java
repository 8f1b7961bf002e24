package com.tf.write.export.rtf.rtflib.docarea;

import com.tf.write.export.rtf.rtflib.RtfGroup;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * The tab stops of a paragraph, written one after another without braces.
 */
public class TabList extends RtfGroup {

    public TabList(Writer writer) {
        super(null, writer);
    }

    /** Adds the tabs of the other list (none when it is null). */
    public void addAll(TabList tabs) {
        if (tabs == null) {
            return;
        }
        for (int i = 0; i < tabs.childCount(); i++) {
            // The tab objects are shared with the other list. normalize here reorders only this
            // list.
            addChild(tabs.getChild(i));
        }
    }

    /** Adds a left tab at the position. */
    public void addPosition(int position) {
        new RtfTab(this, writer).getAttributes().setInt("tx", position);
    }

    /**
     * Sorts the tabs by position; of several at one position the last added stays.
     */
    public void normalize() {
        List tabs = new ArrayList();
        for (int i = 0; i < childCount(); i++) {
            RtfTab tab = (RtfTab) getChild(i);
            // An earlier tab at the same position is dropped, so the later one wins. For example,
            // tx720 then tb720 keeps only tb720.
            for (int j = 0; j < tabs.size(); j++) {
                if (((RtfTab) tabs.get(j)).getPosition() == tab.getPosition()) {
                    tabs.remove(j);
                    break;
                }
            }
            tabs.add(tab);
        }
        // Positions are unique by now, so the order is fully determined.
        tabs.sort((a, b) -> ((RtfTab) a).getPosition() - ((RtfTab) b).getPosition());
        // Replaces the children in place with the deduplicated, sorted tabs.
        children.clear();
        children.addAll(tabs);
    }

    protected void writeBegin() throws IOException {
    }

    protected void writeContent() throws IOException {
        writeChildren();
    }

    protected void writeEnd() throws IOException {
    }
}
