/*
 * Collects a paragraph's tab stops in two lists, set tabs and cleared tabs, each kept in the order
 * added and read back by index.
 */
package com.tf.write.viewer.ui.control.ruler;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab stops of a paragraph, and the inherited ones it clears.
 */
public class TabStops {
    private final List<TabStop> tabs = new ArrayList<TabStop>();
    private final List<TabStop> clearedTabs = new ArrayList<TabStop>();

    /**
     * Duplicates are kept, and nothing sorts the tabs by position.
     */
    public void addTab(TabStop tab) {
        tabs.add(tab);
    }

    public void addClearedTab(TabStop tab) {
        clearedTabs.add(tab);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public TabStop getTab(int index) {
        return tabs.get(index);
    }

    public int getClearedTabCount() {
        return clearedTabs.size();
    }

    public TabStop getClearedTab(int index) {
        return clearedTabs.get(index);
    }
}
