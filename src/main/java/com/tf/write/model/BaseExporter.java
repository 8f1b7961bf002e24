package com.tf.write.model;

import java.io.Writer;
import java.util.Vector;

/**
 * What all exporters share: the writer, the document or the element to
 * write, and the ranges to write. Ranges are written in group mode: each
 * range goes with the element that holds it, and the exporter writes each
 * group's element, keeping to its ranges.
 */
public abstract class BaseExporter {
    /** The text written for a break run. */
    protected String breakText = "\n";

    /** Whether the exporter writes element groups. */
    protected boolean multiGroup;

    /** The element groups, in group mode. */
    protected Vector<ElementGroup> groups;

    /** The group being written. */
    protected ElementGroup currentElementGroup;

    /** The ranges to write, in group mode. */
    protected TextRange[] ranges;

    private final Writer writer;
    private final XMLDocument document;
    private final Element root;

    protected BaseExporter(Writer writer, DocumentModel doc) {
        // The document must be an XMLDocument, or the cast throws ClassCastException.
        this(writer, ((XMLDocument)doc).getDefaultRootElement());
    }

    protected BaseExporter(Writer writer, DocumentModel doc, int start, int length) {
        this(writer, ((XMLDocument)doc).getDefaultRootElement(), start, length);
    }

    protected BaseExporter(Writer writer, DocumentModel doc, TextRange[] ranges) {
        this(writer, ((XMLDocument)doc).getDefaultRootElement());
        setRanges(ranges);
    }

    protected BaseExporter(Writer writer, Element root) {
        this.writer = writer;
        this.root = root;
        this.document = root.getDocument();
    }

    protected BaseExporter(Writer writer, Element root, int start, int length) {
        this(writer, root);
        // The range ends at start + length, so start 10 and length 5 cover offsets 10 to 14.
        setRanges(new TextRange[] { new TextRange(start, start + length) });
    }

    /**
     * Makes a group for each range, with the deepest element that holds the
     * whole range, not going below a paragraph, then lets the field-merge hook
     * join them.
     */
    private void setRanges(TextRange[] ranges) {
        this.ranges = ranges;
        // Any ranges, even a single one, switch the exporter to group mode.
        multiGroup = true;
        groups = new Vector<ElementGroup>();
        for (int i = 0; i < ranges.length; i++) {
            Element e = root;
            // The tag is compared by identity, and the descent stops at the first paragraph.
            while (e.getAttributes().getAttribute(SectionProperty.TAG) != XML.Tag.PARAGRAPH) {
                Element child = null;
                for (int j = 0; j < e.getElementCount() && child == null; j++) {
                    Element c = e.getElement(j);
                    // Only a branch that holds the whole range qualifies, and the first one found
                    // wins; a range spanning two children stays with their parent.
                    if (!c.isLeaf() && c.getStartOffset() <= ranges[i].getStart()
                            && c.getEndOffset() >= ranges[i].getEnd()) {
                        child = c;
                    }
                }
                // No child holds the whole range, so the group takes the current element.
                if (child == null) {
                    break;
                }
                e = child;
            }
            ElementGroup group = new ElementGroup(document, e);
            group.addRange(ranges[i]);
            groups.add(group);
        }
        // Runs only after every range has its group.
        mergeFieldElements();
    }

    /**
     * The hook where an exporter joins the groups of a field's pieces; the base keeps them.
     */
    protected void mergeFieldElements() {
    }

    /**
     * Tells whether an element is written: in group mode, whether it overlaps a
     * range of the current group.
     */
    public boolean isExportable(Element e) {
        // Outside group mode every element is written.
        if (!multiGroup) {
            return true;
        }
        // In group mode currentElementGroup must be set first, or this throws
        // NullPointerException.
        for (int i = 0; i < currentElementGroup.getRangeCount(); i++) {
            if (overlaps(e, currentElementGroup.getRange(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tells whether an element shares text with a range; an empty element, whether it stands in it
     * and its parent shares text with it.
     */
    public boolean overlaps(Element e, TextRange range) {
        int start = e.getStartOffset();
        int end = e.getEndOffset();
        if (start == end) {
            // An empty element counts only if its offset lies inside the range and its parent
            // shares text with it.
            return start >= range.getStart() && start < range.getEnd() && overlaps(e.getParentElement(), range);
        }
        // Ends are exclusive: element 5..10 and range 10..12 do not overlap.
        return start < range.getEnd() && end > range.getStart();
    }

    public ElementIterator createIterator() {
        return new ElementIterator(root);
    }

    public Writer getWriter() {
        return writer;
    }

    public XMLDocument getXmlDocument() {
        return document;
    }

    /**
     * Returns the text store of the document.
     */
    public XMLDocument getText() {
        return document;
    }

    public TextRange[] getRanges() {
        return ranges;
    }

    public ElementGroup getGroup(int index) {
        return groups.get(index);
    }

    public ElementGroup getLastGroup() {
        return groups.get(groups.size() - 1);
    }

    /**
     * Returns where the written text starts.
     */
    public int getStartOffset() {
        // Takes the first range's start and the last range's end, so ranges must be in document
        // order.
        return multiGroup ? ranges[0].getStart() : root.getStartOffset();
    }

    /**
     * Returns where the written text ends.
     */
    public int getEndOffset() {
        return multiGroup ? ranges[ranges.length - 1].getEnd() : root.getEndOffset();
    }
}
