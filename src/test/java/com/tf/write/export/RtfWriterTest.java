/*
 * Exports one fixed document with RtfWriter and checks the RTF in two ways. It looks for control
 * words and header groups in the text, and it reads the RTF back with the JDK's RTFEditorKit to
 * compare the plain text. buildDocument gives each test a document with document info, an added
 * font, a custom property, a paragraph style and a two-column section of two paragraphs. Tests
 * that need more add to it before exporting. Besides whole-document export, the tests cover offset
 * ranges, several ranges, a single element and a part of one, and export with a progress control.
 */
package com.tf.write.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tf.write.export.rtf.RtfWriter;
import com.tf.write.model.AttributeKeys;
import com.tf.write.model.Attributes;
import com.tf.write.model.BorderProperties;
import com.tf.write.model.CharacterStyle;
import com.tf.write.model.Element;
import com.tf.write.model.FootnoteProperties;
import com.tf.write.model.IXMLCustomProperty;
import com.tf.write.model.PageLayout;
import com.tf.write.model.ParagraphBorders;
import com.tf.write.model.SectionProperty;
import com.tf.write.model.StyleAttribute;
import com.tf.write.model.TextRange;
import com.tf.write.model.XML;
import com.tf.write.model.XMLDocument;
import com.tf.write.viewer.ui.control.ProgressControl;
import com.tf.write.viewer.ui.control.ruler.TabStop;
import com.tf.write.viewer.ui.control.ruler.TabStops;

import java.awt.Color;
import java.awt.Insets;
import java.io.StringReader;
import java.io.StringWriter;

import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.rtf.RTFEditorKit;

import org.junit.Test;

public class RtfWriterTest {
    /**
     * Rebuilt for every test, so attributes one test adds do not reach another.
     */
    private final XMLDocument doc = buildDocument();

    /** Two paragraphs in a two-column section; the first is formatted, the second has a style. */
    static XMLDocument buildDocument() {
        XMLDocument doc = new XMLDocument();
        doc.getDocumentInfo().addAttribute(SectionProperty.TITLE, "Report");
        doc.getDocumentInfo().addAttribute(SectionProperty.AUTHOR, "Kim");
        doc.getDocumentInfo().addAttribute(SectionProperty.CREATED, "2024-03-05T10:20:00Z");
        doc.addFont("Arial", "Swiss", "variable");
        // Custom properties are kept in the fonts attribute set; the tests expect them back as
        // \propname with \staticval.
        doc.getFonts().addAttribute("Client", IXMLCustomProperty.create("Client", 0, "ACME"));
        CharacterStyle quote = new CharacterStyle("Quote", "Quote");
        quote.addAttribute(StyleAttribute.TYPE, "paragraph");
        quote.addAttribute(XML.Tag.NAME, "Quote");
        quote.addAttribute(SectionProperty.ITALIC, Boolean.TRUE);
        doc.getStyleManager().addStyle(quote);

        // AWT Insets take top, left, bottom, right, so the margins are 1440 top and bottom and
        // 1800 left and right.
        Element section = doc.getRootElement(0).append(new Element(doc, XML.Tag.SECTION,
                attrs(SectionProperty.PAGE_LAYOUT, new PageLayout(11906, 16838, new Insets(1440, 1800, 1440, 1800)),
                        SectionProperty.COLS, 2, SectionProperty.COL_SPACING, 720)));
        TabStops tabs = new TabStops();
        tabs.addTab(new TabStop(2880, 1, 1));
        Element first = section.append(new Element(doc, XML.Tag.PARAGRAPH, attrs(SectionProperty.ALIGNMENT, 1,
                SectionProperty.LEFT_INDENT, 720, SectionProperty.SPACE_BEFORE, 240, SectionProperty.LINE_SPACING, 360,
                SectionProperty.LINE_SPACING_RULE, 2, SectionProperty.TABS, tabs)));
        // Text offsets of the first paragraph: "Plain " 0–5, "rich" 6–9, "2" 10 and the newline
        // 11. The second paragraph starts at 12.
        doc.appendText(first.append(new Element(doc, XML.Tag.RUN, null)), "Plain ");
        doc.appendText(first.append(new Element(doc, XML.Tag.RUN, attrs(SectionProperty.ASCII_FONT_FAMILY, "Arial",
                SectionProperty.FONT_SIZE, 28, SectionProperty.BOLD, true, SectionProperty.ITALIC, true,
                SectionProperty.UNDERLINE, true, SectionProperty.FORE_COLOR, Color.RED,
                SectionProperty.HIGHLIGHT, "yellow"))), "rich");
        // SCRIPT 1 is expected to come out as \super.
        doc.appendText(first.append(new Element(doc, XML.Tag.RUN, attrs(SectionProperty.SCRIPT, 1))), "2\n");
        Element second = section.append(new Element(doc, XML.Tag.PARAGRAPH, attrs(SectionProperty.STYLE, quote)));
        doc.appendText(second.append(new Element(doc, XML.Tag.RUN, null)), "Second line\n");
        return doc;
    }

    private static Attributes attrs(Object... keysAndValues) {
        Attributes a = new Attributes();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            a.addAttribute(keysAndValues[i], keysAndValues[i + 1]);
        }
        return a;
    }

    private static String rtf(RtfWriter writer, StringWriter out) throws Exception {
        writer.export();
        return out.toString();
    }

    private String rtf() throws Exception {
        StringWriter out = new StringWriter();
        return rtf(new RtfWriter(out, doc), out);
    }

    /** Reads RTF back with the JDK's reader. */
    static String read(String rtf) throws Exception {
        // Returns the plain text of the whole read document; RtfStructureTest uses it too. The JDK
        // reader drops most formatting, so only text and paragraph ends are compared.
        DefaultStyledDocument read = new DefaultStyledDocument();
        new RTFEditorKit().read(new StringReader(rtf), read, 0);
        return read.getText(0, read.getLength());
    }

    @Test
    public void exportsDocumentThatReadsBack() throws Exception {
        assertEquals("Plain rich2\nSecond line\n", read(rtf()));
    }

    @Test
    public void writesHeaderTablesAndInfo() throws Exception {
        String rtf = rtf();
        // The default font must be listed before the added one in the font table.
        assertTrue(rtf, rtf.matches("(?s)\\{\\\\rtf1.*\\{\\\\fonttbl.*Times New Roman;.*Arial;.*"));
        assertTrue(rtf, rtf.contains("\\red255\\green0\\blue0;"));
        assertTrue(rtf, rtf.matches("(?s).*\\{\\\\stylesheet.*Normal;.*\\\\i[^a-z].*Quote;.*"));
        assertTrue(rtf, rtf.contains("{\\title Report}") && rtf.contains("{\\author Kim}"));
        // The match stops at \dy, so the day's value is not checked.
        assertTrue(rtf, rtf.contains("{\\creatim\\yr2024\\mo3\\dy"));
        assertTrue(rtf, rtf.matches("(?s).*\\{\\\\propname Client}.*\\{\\\\staticval ACME}.*"));
    }

    @Test
    public void writesSectionParagraphAndRunProperties() throws Exception {
        String rtf = rtf();
        for (String word : new String[] { "\\paperw11906", "\\paperh16838", "\\margl1800", "\\margt1440",
                "\\cols2", "\\colsx720", "\\qc", "\\li720", "\\sb240", "\\sl360", "\\tqc", "\\tldot",
                "\\tx2880", "\\fs28", "\\b", "\\i", "\\ul", "\\cf", "\\highlight", "\\super" }) {
            // The backslash is doubled for the regex. The lookahead rejects a match that is only
            // the start of a longer word, such as \b at the start of \brdrs.
            assertTrue(word + " in " + rtf, rtf.matches("(?s).*" + word.replace("\\", "\\\\") + "(?![a-z]).*"));
        }
    }

    @Test
    public void exportsRangeAndRanges() throws Exception {
        StringWriter out = new StringWriter();
        // Offsets 6 to 11 cover "rich2" with the end exclusive; the reader adds the closing
        // newline.
        assertEquals("rich2\n", read(rtf(new RtfWriter(out, doc, 6, 11), out)));
        StringWriter several = new StringWriter();
        // (0, 5) is "Plain" and (12, 18) is "Second"; each range comes back as its own paragraph.
        TextRange[] ranges = { new TextRange(0, 5), new TextRange(12, 18) };
        assertEquals("Plain\nSecond\n", read(rtf(new RtfWriter(several, doc, ranges), several)));
    }

    @Test
    public void exportsOneElementAndAPartOfIt() throws Exception {
        Element first = doc.getRootElement(0).getElement(0).getElement(0);
        StringWriter out = new StringWriter();
        String rtf = rtf(new RtfWriter(out, first), out);
        assertEquals("Plain rich2\n", read(rtf));
        assertTrue(rtf, rtf.contains("\\qc") && rtf.contains("\\b"));
        StringWriter part = new StringWriter();
        // Offsets 6 to 10 inside the element select "rich" alone.
        assertEquals("rich\n", read(rtf(new RtfWriter(part, first, 6, 10), part)));
    }

    @Test
    public void writesNilBorderAsNone() throws Exception {
        // A border whose first value is 65535 must be written as \brdrnone on every side.
        BorderProperties nil = new BorderProperties(65535, 8, 1, Color.BLACK);
        doc.getRootElement(0).getElement(0).getElement(0).getAttributes()
                .addAttribute(SectionProperty.BORDERS, new ParagraphBorders(nil, nil, nil, nil));
        String rtf = rtf();
        assertTrue(rtf, rtf.contains("\\brdrt\\brdrnone\\brdrl\\brdrnone"));
    }

    @Test
    public void progressReachesTheEnd() throws Exception {
        ProgressControl control = new ProgressControl();
        new RtfWriter(new StringWriter(), doc, control).export();
        // The bar must stand at 100 once export returns.
        assertEquals(100, control.getProgressBar().getValue());
    }

    @Test
    public void writesEditingTimeShortTimesAndDocumentFootnotes() throws Exception {
        doc.getDocumentInfo().addAttribute(SectionProperty.PAGES, 3);
        doc.getDocumentInfo().addAttribute(SectionProperty.TOTAL_TIME, 42);
        doc.getFonts().addAttribute("Due", IXMLCustomProperty.create("Due", 1, "2024"));
        // A property with a null value is included, and the export must still complete and write
        // the other properties.
        doc.getFonts().addAttribute("Open", IXMLCustomProperty.create("Open", 1, null));
        // Footnote settings on the document format rather than on a section must give \ftntj and
        // \ftnrstpg, and \ftnbj must be absent.
        doc.getDocFormat().addAttribute(SectionProperty.FOOTNOTE_PR, new FootnoteProperties(1, 2, 1, "decimal"));
        String rtf = rtf();
        assertTrue(rtf, rtf.contains("\\edmins42") && rtf.contains("\\nofpages3"));
        assertTrue(rtf, rtf.contains("{\\propname Due}\\proptype64{\\staticval 2024}"));
        assertTrue(rtf, rtf.contains("\\ftntj") && rtf.contains("\\ftnrstpg") && !rtf.contains("\\ftnbj"));
    }

    @Test
    public void laterSectionKeepsItsOwnColumnsAndBottomAlignment() throws Exception {
        XMLDocument two = new XMLDocument();
        // The first section has explicit column widths, bottom alignment and footnote settings;
        // the second only asks for two columns.
        for (Attributes a : new Attributes[] { attrs(SectionProperty.COLS, 2, SectionProperty.VERT_ALIGN, 3,
                SectionProperty.COL_WIDTHS, new Integer[] { 4000, 720, 4000 }, SectionProperty.FOOTNOTE_PR,
                new FootnoteProperties(1, 0, 1, "decimal")), attrs(SectionProperty.COLS, 2) }) {
            Element section = two.getRootElement(0).append(new Element(two, XML.Tag.SECTION, a));
            Element p = section.append(new Element(two, XML.Tag.PARAGRAPH, null));
            two.appendText(p.append(new Element(two, XML.Tag.RUN, null)), "Text\n");
        }
        StringWriter out = new StringWriter();
        String rtf = rtf(new RtfWriter(out, two), out);
        // The widths {4000, 720, 4000} give the first column width 4000 and a 720 gap after it.
        assertTrue(rtf, rtf.contains("\\vertalb") && rtf.contains("\\colw4000\\colsr720"));
        assertTrue(rtf, rtf.contains("\\ftntj") && !rtf.contains("\\ftnbj"));
        // Everything after the last \sectd belongs to the second section, which must not repeat
        // the first section's column widths.
        assertFalse(rtf, rtf.substring(rtf.lastIndexOf("\\sectd")).contains("\\colw"));
    }

    @Test
    public void exportsCommentWithoutInitials() throws Exception {
        Element p = doc.getRootElement(0).getElement(0).append(new Element(doc, XML.Tag.PARAGRAPH, null));
        // An empty INITIAL value; the test expects the author and annotation groups but does not
        // require an \atnid group.
        Element comment = p.append(new Element(doc, XML.Tag.BOOKMARK, attrs(AttributeKeys.TAG, "Word.Comment",
                AttributeKeys.ID, "1", AttributeKeys.AUTHOR, "Kim", AttributeKeys.INITIAL, "")));
        Element note = comment.append(new Element(doc, XML.Tag.PARAGRAPH, null));
        doc.appendText(note.append(new Element(doc, XML.Tag.RUN, null)), "Note\n");
        doc.appendText(p.append(new Element(doc, XML.Tag.RUN, null)), "\n");
        String rtf = rtf();
        assertTrue(rtf, rtf.contains("{\\*\\atnauthor Kim}\\chatn{\\*\\annotation{\\*\\atnref 1}"));
    }
}
