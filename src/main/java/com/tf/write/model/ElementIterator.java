package com.tf.write.model;

import java.util.Stack;

/**
 * Walks an element and its descendants in document order, the element first.
 */
public class ElementIterator {
    private final Stack<Element> pending = new Stack<Element>();

    public ElementIterator(Element root) {
        pending.push(root);
    }

    /**
     * Returns the next element, or null at the end.
     */
    public Element next() {
        // An empty stack means every element has been returned, so later calls keep returning
        // null.
        if (pending.isEmpty()) {
            return null;
        }
        Element e = pending.pop();
        // Children are pushed last to first so the first child pops first: for children A and B, A
        // and all of A's descendants come out before B.
        for (int i = e.getElementCount() - 1; i >= 0; i--) {
            pending.push(e.getElement(i));
        }
        return e;
    }
}
