package com.tf.write.model;

import com.tf.ole.compatibility.OleObject;

/**
 * The document: a tree of elements over one text store. The root is a
 * DOCUMENT element whose first child is the MAIN_DOCUMENT body.
 */
public class XMLDocument implements DocumentModel {
    /**
     * All text of the document sits in this one store. Elements refer to it only by start and end
     * offsets.
     */
    private final StringBuilder text = new StringBuilder();
    private final Element root;
    private final ImageStore imageStore = new ImageStore();
    private final Attributes fonts = new Attributes();
    private final Attributes docFormat = new Attributes();
    private final Attributes compatibility = new Attributes();
    /**
     * Cached copy of text for getChars. It is set back to null whenever text grows, so the next
     * getChars rebuilds it.
     */
    private char[] chars;
    private final NumberingTable numberingTable = new NumberingTable();
    private final StyleManager styleManager = new StyleManager();
    private final Attributes documentInfo = new Attributes();

    public XMLDocument() {
        root = new Element(this, XML.Tag.DOCUMENT, null);
        // The body must be child 0: getRootElement(0), getSection and getSectionAt all take it
        // from there.
        root.append(new Element(this, XML.Tag.MAIN_DOCUMENT, null));
        addDefaultStyles();
    }

    /**
     * Gives a new document its default fonts ("\\DefaultFonts\\default") and
     * the default paragraph style "Normal"; adding a style of the same name replaces them.
     */
    private void addDefaultStyles() {
        CharacterStyle defaultFonts = new CharacterStyle("\\DefaultFonts\\default", null);
        defaultFonts.addAttribute(SectionProperty.ANSI_FONT, "Times New Roman");
        defaultFonts.addAttribute(SectionProperty.ASCII_FONT_FAMILY, "Times New Roman");
        defaultFonts.addAttribute(SectionProperty.HANSI_FONT_FAMILY, "Times New Roman");
        styleManager.addStyle(defaultFonts);
        // The default fonts style names Times New Roman, so that font is also declared as the
        // style "\\FONT\\Times New Roman".
        addFont("Times New Roman", "Roman", "variable");
        CharacterStyle normal = new CharacterStyle("Normal", "Normal");
        normal.addAttribute(StyleAttribute.TYPE, "paragraph");
        normal.addAttribute(XML.Tag.NAME, "Normal");
        styleManager.addStyle(normal);
    }

    public int getLength() {
        return text.length();
    }

    /**
     * Returns the DOCUMENT element.
     */
    public Element getDefaultRootElement() {
        return root;
    }

    /**
     * Returns a child of the DOCUMENT element; 0 is the MAIN_DOCUMENT body.
     */
    public Element getRootElement(int index) {
        return root.getElement(index);
    }

    /** Returns the lists of the document. */
    public NumberingTable getNumberingTable() {
        return numberingTable;
    }

    /** Returns the styles of the document. */
    public StyleManager getStyleManager() {
        return styleManager;
    }

    /** Returns the document properties (TITLE, AUTHOR, ...). */
    public Attributes getDocumentInfo() {
        return documentInfo;
    }

    /**
     * Appends text to the document as a TEXT leaf under an element, mostly a RUN.
     * The leaf's attributes resolve to the element's.
     * @return the leaf
     */
    public Element appendText(Element parent, String s) {
        Attributes attrs = new Attributes();
        attrs.setResolveParent(parent.getAttributes());
        // Offsets are into the shared text: appending "abc" after 10 characters gives a leaf from
        // 10 to 13.
        int start = text.length();
        text.append(s);
        // The cached array no longer covers all the text.
        chars = null;
        return parent.append(new Element(this, XML.Tag.TEXT, attrs, start, text.length()));
    }

    /**
     * Returns the text from an offset.
     */
    public String getText(int offset, int length) throws LocationException {
        // Checked first, so a bad range throws LocationException rather than
        // StringIndexOutOfBoundsException.
        check(offset, length);
        return text.substring(offset, offset + length);
    }

    /**
     * Points a buffer at the text from an offset.
     */
    public void getChars(int offset, int length, CharacterBuffer buffer) throws LocationException {
        check(offset, length);
        // Built once and handed out to every buffer. It holds the whole text, so readers must go
        // by buffer.offset and buffer.length.
        if (chars == null) {
            chars = new char[text.length()];
            text.getChars(0, chars.length, chars, 0);
        }
        buffer.chars = chars;
        buffer.offset = offset;
        buffer.length = length;
    }

    /**
     * Returns the leaf that holds an offset.
     */
    public Element getCharacterElement(int offset) {
        Element e = root;
        // Descends through the child that holds the offset until it reaches a leaf, or an element
        // with no children, and returns that element.
        while (!e.isLeaf() && e.getElementCount() > 0) {
            e = e.getElement(e.getElementIndex(offset));
        }
        return e;
    }

    /**
     * Returns the store of the document's images, embedded objects and shapes.
     */
    public ImageStore getImageStore() {
        return imageStore;
    }

    public OleObject getOleObject(String storageId) {
        return imageStore.getOleObject(storageId);
    }

    /**
     * Declares a font as the style "\\FONT\\" + name, with its family
     * ("Roman", "Swiss", "Modern" ...) and pitch ("default", "fixed", "variable").
     */
    public void addFont(String name, String family, String pitch) {
        CharacterStyle font = new CharacterStyle("\\FONT\\" + name, null);
        font.addAttribute(XML.Tag.FONT_NAME, name);
        font.addAttribute(XML.Tag.FONT_FAMILY, family);
        font.addAttribute(XML.Tag.FONT_PITCH, pitch);
        styleManager.addStyle(font);
    }

    /**
     * Returns the attributes of the fonts element: the custom document
     * properties, each an IXMLCustomProperty under its name.
     */
    public Attributes getFonts() {
        return fonts;
    }

    /**
     * Returns the document settings (w:docPr).
     */
    public Attributes getDocFormat() {
        return docFormat;
    }

    /**
     * Returns the compatibility settings (w:compat), keyed by their XML.Tag.
     */
    public Attributes getCompatibility() {
        return compatibility;
    }

    /**
     * Returns a section by number: 0 is the body, which holds all sections;
     * 1, 2 ... are its SECTION elements; null past the last.
     */
    public Element getSection(int number) {
        Element body = getRootElement(0);
        // Section n is child n - 1 of the body. With 3 sections, 1 gives child 0 and 4 gives null.
        return number == 0 ? body : number <= body.getElementCount() ? body.getElement(number - 1) : null;
    }

    /**
     * Returns the SECTION element of the body that holds an offset, or null.
     */
    public Element getSectionAt(int offset) {
        Element body = getRootElement(0);
        for (int i = 0; i < body.getElementCount(); i++) {
            Element section = body.getElement(i);
            // End offsets are exclusive, so an offset on a boundary belongs to the later section.
            if (offset >= section.getStartOffset() && offset < section.getEndOffset()) {
                return section;
            }
        }
        return null;
    }

    private void check(int offset, int length) throws LocationException {
        // An empty range at the very end is allowed: offset equal to the text length, with length
        // 0.
        if (offset < 0 || length < 0 || offset + length > text.length()) {
            throw new LocationException("Invalid range " + offset + "+" + length + " of " + text.length());
        }
    }
}
