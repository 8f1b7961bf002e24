package com.tf.write.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An element of the document tree. A leaf covers a range of the document's
 * characters; a branch spans its children. The tag is the attribute
 * SectionProperty.TAG.
 */
public class Element {
    private final XMLDocument document;
    private final Attributes attributes;
    private final List<Element> children = new ArrayList<Element>();
    private final boolean leaf;
    private Element parent;
    private int start;
    private int end;

    /**
     * Makes a branch element for a tag.
     * @param attrs its attributes, or null for none
     */
    public Element(XMLDocument document, XML.Tag tag, Attributes attrs) {
        this(document, tag, attrs, false);
        // A new branch stands empty at the document's current length.
        start = end = document.getLength();
    }

    /**
     * Makes a leaf over the characters from start to end.
     */
    Element(XMLDocument document, XML.Tag tag, Attributes attrs, int start, int end) {
        this(document, tag, attrs, true);
        this.start = start;
        this.end = end;
    }

    private Element(XMLDocument document, XML.Tag tag, Attributes attrs, boolean leaf) {
        this.document = document;
        this.attributes = attrs != null ? attrs : new Attributes();
        // The tag is stored in the given attributes, replacing any TAG there, so attributes shared
        // between elements change for all of them.
        this.attributes.addAttribute(SectionProperty.TAG, tag);
        this.leaf = leaf;
    }

    /**
     * Appends a child; a branch with no children yet stands at the document's end.
     * @return the child
     */
    public Element append(Element child) {
        child.parent = this;
        // A leaf keeps its offsets; a branch without children moves to the document's length at
        // the time it is appended.
        if (!child.leaf && child.children.isEmpty()) {
            child.start = child.end = document.getLength();
        }
        children.add(child);
        return child;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public Element getParentElement() {
        return parent;
    }

    public int getElementCount() {
        return children.size();
    }

    /**
     * Returns a child, or null for an index past the last child.
     */
    public Element getElement(int index) {
        // A negative index still throws from the list.
        return index < children.size() ? children.get(index) : null;
    }

    /**
     * Returns the index of the child that holds an offset: the first child
     * for an offset before the children, the last one for an offset after them.
     */
    public int getElementIndex(int offset) {
        for (int i = 0; i < children.size(); i++) {
            // A boundary offset goes to the later child: with children 0..5 and 5..9 (ends
            // exclusive), offset 5 gives index 1.
            if (offset < children.get(i).getEndOffset()) {
                return i;
            }
        }
        // With no children this returns -1.
        return children.size() - 1;
    }

    public int getStartOffset() {
        // A branch with children takes its offsets from its first and last child, recursively; the
        // stored values are used only while it has none.
        return leaf || children.isEmpty() ? start : children.get(0).getStartOffset();
    }

    public int getEndOffset() {
        return leaf || children.isEmpty() ? end : children.get(children.size() - 1).getEndOffset();
    }

    public boolean isLeaf() {
        return leaf;
    }

    /**
     * Returns the WordprocessingML name of the element's tag.
     */
    public String getName() {
        // The constructor always sets TAG, so this cast holds unless TAG is overwritten with
        // another type.
        return ((XML.Tag)attributes.getAttribute(SectionProperty.TAG)).getName();
    }

    public XMLDocument getDocument() {
        return document;
    }

    /**
     * Returns the text store that the element's offsets point into.
     */
    public XMLDocument getText() {
        return document;
    }
}
