/*
 * Pairs one element with a growing list of text ranges. The ranges keep the order they were added
 * in and are read back by index, from 0 to getRangeCount() - 1.
 */
package com.tf.write.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An element with the ranges of its text that an exporter writes.
 */
public class ElementGroup {
    private final Element element;
    private final List<TextRange> ranges = new ArrayList<TextRange>();

    public ElementGroup(XMLDocument document, Element element) {
        this.element = element;
    }

    public Element getElement() {
        return element;
    }

    public void addRange(TextRange range) {
        ranges.add(range);
    }

    public TextRange getRange(int index) {
        // An index outside 0 to getRangeCount() - 1 throws IndexOutOfBoundsException.
        return ranges.get(index);
    }

    public int getRangeCount() {
        return ranges.size();
    }
}
