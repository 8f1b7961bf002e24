/*
 * Builds small documents by hand through helper methods and checks the RTF that RtfWriter produces
 * for them. The helpers append paragraphs, runs, table cells and rows, field sequences, bookmark
 * elements and list styles to the shared document, below the one section created with the
 * instance. Most tests export once through rtf() and check with assertInOrder that expected
 * fragments appear in order. Some also read the RTF back with RtfWriterTest.read and compare the
 * plain text. Others export a single element or an offset range through the other RtfWriter
 * constructors.
 */
package com.tf.write.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tf.write.export.rtf.RtfWriter;
import com.tf.write.model.AttributeKeys;
import com.tf.write.model.Attributes;
import com.tf.write.model.BorderProperties;
import com.tf.write.model.CharacterStyle;
import com.tf.write.model.ColorValue;
import com.tf.write.model.Element;
import com.tf.write.model.EndnoteProperties;
import com.tf.write.model.FieldChar;
import com.tf.write.model.FootnoteProperties;
import com.tf.write.model.MeasureValue;
import com.tf.write.model.NoteAttributeKeys;
import com.tf.write.model.SectionProperties;
import com.tf.write.model.SectionProperty;
import com.tf.write.model.StyleAttribute;
import com.tf.write.model.SymbolChar;
import com.tf.write.model.TableGrid;
import com.tf.write.model.XML;
import com.tf.write.model.XMLDocument;

import java.awt.Color;
import java.io.StringWriter;

import org.junit.Test;

/** RTF export of tables, lists, notes, headers and footers, fields, bookmarks, comments and symbols. */
public class RtfStructureTest {
    private final XMLDocument doc = new XMLDocument();
    /**
     * A fresh document for each test; every helper appends below this section or below an element
     * built from it.
     */
    private final Element section = doc.getRootElement(0).append(new Element(doc, XML.Tag.SECTION, null));

    /**
     * Takes alternating keys and values. An odd count throws ArrayIndexOutOfBoundsException on the
     * last key, and no arguments give empty attributes.
     */
    private static Attributes attrs(Object... keysAndValues) {
        Attributes a = new Attributes();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            a.addAttribute(keysAndValues[i], keysAndValues[i + 1]);
        }
        return a;
    }

    /**
     * The text and its closing newline go into one run, so "" yields an empty paragraph that still
     * ends. The attributes may be null for a paragraph without any.
     */
    private Element paragraph(Element parent, Attributes a, String text) {
        Element p = parent.append(new Element(doc, XML.Tag.PARAGRAPH, a));
        doc.appendText(p.append(new Element(doc, XML.Tag.RUN, null)), text + "\n");
        return p;
    }

    /**
     * A null text leaves the run without characters, which is how the field markers are added.
     */
    private Element run(Element p, String text, Object... keysAndValues) {
        Element r = p.append(new Element(doc, XML.Tag.RUN, attrs(keysAndValues)));
        if (text != null) {
            doc.appendText(r, text);
        }
        return r;
    }

    private Element cell(Element row, String text, Object... keysAndValues) {
        // Each cell gets exactly one paragraph. Tests that need more content add paragraphs or a
        // nested table to the returned cell.
        Element c = row.append(new Element(doc, XML.Tag.TABLE_CELL, attrs(keysAndValues)));
        paragraph(c, null, text);
        return c;
    }

    private Element row(Element table) {
        return table.append(new Element(doc, XML.Tag.TABLE_ROW, null));
    }

    /** The cell that ends a row in the model. */
    private void endRow(Element row) {
        // Every row built in these tests ends with this cell, appended after its content cells.
        row.append(new Element(doc, XML.Tag.TABLE_CELL, attrs("runtype", 7)));
    }

    /** A field: begin, instruction, separator, result, end. */
    private void field(Element p, String instruction, String result) {
        // The FieldChar kinds 0, 1 and 2 bracket the instruction run and the result run; the tests
        // expect \field, \fldinst and \fldrslt groups from them.
        run(p, null, SectionProperty.FIELD_CHAR, new FieldChar(0, null));
        run(p, instruction);
        run(p, null, SectionProperty.FIELD_CHAR, new FieldChar(1, null));
        run(p, result);
        run(p, null, SectionProperty.FIELD_CHAR, new FieldChar(2, null));
    }

    private Element mark(Element p, String tag, Object... keysAndValues) {
        Element m = p.append(new Element(doc, XML.Tag.BOOKMARK, attrs(keysAndValues)));
        // The tag, set after construction, selects the kind of mark: bookmark start or end,
        // comment range start or end, or the comment body.
        m.getAttributes().addAttribute(AttributeKeys.TAG, tag);
        return m;
    }

    /** A list style "\\LIST\\id" of one level with a number format (23 bullet) and a level text; returns the level. */
    private CharacterStyle list(int id, int format, String levelText) {
        // Three styles are linked by name and attribute. The level style holds format, text and
        // indents. The definition maps "w:lvl0" to the level's name and carries the hex id 0x100 +
        // id. The list style "\LIST\id" points to the definition.
        CharacterStyle level = new CharacterStyle("level" + id, null);
        level.addAttribute(SectionProperty.LEVEL, "w:lvl0");
        level.addAttribute(XML.Tag.START, 1);
        level.addAttribute(XML.Tag.NUMBER_FORMAT, format);
        level.addAttribute(XML.Tag.LEVEL_TEXT, levelText);
        level.addAttribute(SectionProperty.LEFT_INDENT, 720);
        level.addAttribute(SectionProperty.FIRST_LINE_INDENT, -360);
        doc.getStyleManager().addStyle(level);
        CharacterStyle def = new CharacterStyle("def" + id, null);
        // For id 1 this is "101", which writesLists expects as \listid257; id 2 gives "102" and
        // \listid258.
        def.addAttribute(XML.Tag.LIST_DEF_ID, Integer.toHexString(0x100 + id));
        def.addAttribute(XML.Tag.LIST_TYPE, "SingleLevel");
        def.addAttribute("w:lvl0", "level" + id);
        CharacterStyle list = new CharacterStyle("\\LIST\\" + id, null);
        list.addAttribute(SectionProperty.STYLE, def);
        list.addAttribute(XML.Tag.LIST_ID, String.valueOf(id));
        // Only the level and list styles are registered; the definition is reached through the
        // list style's STYLE attribute.
        doc.getStyleManager().addStyle(list);
        return level;
    }

    private String rtf() throws Exception {
        StringWriter out = new StringWriter();
        new RtfWriter(out, doc).export();
        return out.toString();
    }

    /** Fails unless the RTF holds each of the parts, in this order. */
    private static void assertInOrder(String rtf, String... parts) {
        int at = 0;
        for (String part : parts) {
            // Each search starts where the previous part began, not where it ended, so a part may
            // overlap the one before it. A missing part fails with the whole RTF in the message.
            at = rtf.indexOf(part, at);
            assertTrue(part + " in " + rtf, at >= 0);
        }
    }

    @Test
    public void writesTables() throws Exception {
        BorderProperties line = new BorderProperties(1, 8, 0, Color.BLACK);
        Element table = section.append(new Element(doc, XML.Tag.TABLE, attrs(SectionProperty.TABLE_GRID,
                new TableGrid(2000, 2000, 2000), SectionProperty.TABLE_BORDER_TOP, line,
                SectionProperty.TABLE_BORDER_BOTTOM, line, SectionProperty.TABLE_BORDER_LEFT, line,
                SectionProperty.TABLE_BORDER_RIGHT, line, SectionProperty.TABLE_BORDER_INSIDE_H, line,
                SectionProperty.TABLE_BORDER_INSIDE_V, line)));
        Element row = row(table);
        // A1 starts a vertical merge (value 1) and has three borders and yellow shading. B1 is
        // 4000 wide and spans two grid columns.
        cell(row, "A1", SectionProperty.CELL_WIDTH, new MeasureValue(2000, 2), SectionProperty.VERTICAL_MERGE, 1,
                SectionProperty.CELL_TOP_BORDER, line, SectionProperty.CELL_LEFT_BORDER, line,
                SectionProperty.CELL_BOTTOM_BORDER, line,
                SectionProperty.TABLE_CELL_SHADING, new ColorValue(0, null, Color.YELLOW));
        cell(row, "B1", SectionProperty.CELL_WIDTH, new MeasureValue(4000, 2), SectionProperty.HORIZONTAL_MERGE, 2);
        endRow(row);
        row = row(table);
        // The empty cell continues A1's vertical merge, so it is expected as \clvmrg.
        cell(row, "", SectionProperty.CELL_WIDTH, new MeasureValue(2000, 2), SectionProperty.VERTICAL_MERGE, 0);
        Element outer = cell(row, "B2", SectionProperty.CELL_WIDTH, new MeasureValue(2000, 2));
        // A nested two-column table inside B2, followed by a paragraph in the same cell.
        Element inner = outer.append(new Element(doc, XML.Tag.TABLE, attrs(SectionProperty.TABLE_GRID,
                new TableGrid(900, 900))));
        Element irow = row(inner);
        cell(irow, "X", SectionProperty.CELL_WIDTH, new MeasureValue(900, 2));
        cell(irow, "Y", SectionProperty.CELL_WIDTH, new MeasureValue(900, 2));
        endRow(irow);
        paragraph(outer, null, "after");
        cell(row, "C2", SectionProperty.CELL_WIDTH, new MeasureValue(2000, 2));
        endRow(row);
        paragraph(section, null, "End");
        String rtf = rtf();
        // Cell right edges are the running width less 108. A1: 2000 − 108 = 1892. B1: 6000 − 108 =
        // 5892. The second row gives 1892, 3892 and 5892, and the inner row 900 + 900 − 108 =
        // 1692. Nested cells use \itap2, \nestcell and \nestrow, and \nonesttables holds a \par
        // for readers that skip nested tables.
        assertInOrder(rtf, "\\trowd", "\\trbrdrt\\brdrs\\brdrw20", "\\clbrdrt\\brdrs", "\\clcbpat1",
                "\\clvmgf\\cellx1892", "\\cellx5892", "A1", "\\cell", "B1", "\\cell\\row", "\\clvmrg\\cellx1892",
                "\\cellx3892", "\\cellx5892", "B2", "\\par", "\\intbl\\itap2", "X", "\\nestcell", "Y", "\\nestcell",
                "{\\*\\nesttableprops", "\\cellx1692\\nestrow}{\\nonesttables\\par}", "after", "\\cell", "C2",
                "\\cell\\row", "End");
        // The JDK reader drops cell marks, so newlines come only from \par: after B2, from the
        // \nonesttables group after the inner row, and after End.
        assertEquals("A1B1B2\nXY\nafterC2End\n", RtfWriterTest.read(rtf));
    }

    @Test
    public void exportsTableAsElementOrRange() throws Exception {
        Element before = paragraph(section, null, "Before");
        Element table = section.append(new Element(doc, XML.Tag.TABLE, attrs(SectionProperty.TABLE_GRID,
                new TableGrid(2000, 2000))));
        Element row = row(table);
        cell(row, "A1");
        cell(row, "B1");
        endRow(row);
        Element after = paragraph(section, null, "After");
        paragraph(section, null, "End");
        // Four exports: the table as an element, the range of exactly its offsets, a range
        // starting with the paragraph before it, and the paragraph after it alone.
        StringWriter[] outs = { new StringWriter(), new StringWriter(), new StringWriter(), new StringWriter() };
        new RtfWriter(outs[0], table).export();
        new RtfWriter(outs[1], doc, table.getStartOffset(), table.getEndOffset()).export();
        new RtfWriter(outs[2], doc, before.getStartOffset(), table.getEndOffset()).export();
        new RtfWriter(outs[3], after).export();
        // Every export that covers the table must write the full row, whether the table is given
        // as an element or as a range.
        for (int i = 0; i < 3; i++) {
            assertInOrder(outs[i].toString(), "\\trowd", "A1", "\\cell", "B1", "\\cell\\row");
        }
        // Only the chosen content comes back: range exports hold no text outside their offsets,
        // and the paragraph after the table exports on its own.
        assertEquals("A1B1\n", RtfWriterTest.read(outs[1].toString()));
        assertEquals("Before\nA1B1\n", RtfWriterTest.read(outs[2].toString()));
        assertEquals("After\n", RtfWriterTest.read(outs[3].toString()));
    }

    @Test
    public void writesLists() throws Exception {
        // A bullet list with format 23 and a bullet level text, then a numbered list whose level
        // text puts level 1 before a period.
        list(1, 23, "\u2022");
        list(2, 0, "%1.");
        paragraph(section, attrs(SectionProperty.LIST, new SectionProperties(1, 0, "\u2022", null)), "Bullet");
        paragraph(section, attrs(SectionProperty.LIST, new SectionProperties(2, 0, "1.", null)), "First");
        paragraph(section, attrs(SectionProperty.LIST, new SectionProperties(2, 0, "2.", null)), "Second");
        String rtf = rtf();
        assertInOrder(rtf, "{\\*\\listtable", "\\levelnfc23", "\\u8226", "\\listid257", "\\levelnfc0",
                "{\\leveltext\\leveltemplateid0 \\'02\\'00.;}{\\levelnumbers \\'01}", "\\listid258",
                "{\\*\\listoverridetable", "\\listid257\\listoverridecount0\\ls1", "\\listid258\\listoverridecount0\\ls2",
                "\\ls1\\ilvl0{\\listtext \\bullet \\tab}", "Bullet", "\\ls2\\ilvl0{\\listtext 1.\\tab}", "First",
                "{\\listtext 2.\\tab}", "Second");
    }

    @Test
    public void writesLinkedListOnceWithLevelTabsAndEmptyBullet() throws Exception {
        // An empty level text is expected as \'00, a length of zero. The level tab stop at 1440 is
        // expected on the paragraph as \jclisttab\tx1440.
        list(1, 23, "").addAttribute(XML.Tag.TAB, 1440);
        list(2, 0, "%1.");
        CharacterStyle linked = new CharacterStyle("linked", null);
        linked.addAttribute(SectionProperty.STYLE, doc.getStyleManager().getStyle("\\LIST\\2").getAttribute(
                SectionProperty.STYLE));
        // List 2's style is redirected through another style that holds the same definition, so
        // the definition can be reached by two paths.
        doc.getStyleManager().getStyle("\\LIST\\2").addAttribute(SectionProperty.STYLE, linked);
        paragraph(section, attrs(SectionProperty.LIST, new SectionProperties(1, 0, "", null)), "Blank");
        paragraph(section, attrs(SectionProperty.LIST, new SectionProperties(2, 0, "1.", null)), "First");
        String rtf = rtf();
        // Splitting on "{\listlevel" yields one more piece than there are matches. Exactly two
        // levels means each definition is written once despite the extra link.
        assertEquals(2, rtf.split("\\{\\\\listlevel").length - 1);
        assertInOrder(rtf, "\\levelnfc23", "{\\leveltext\\leveltemplateid0 \\'00;}", "\\jclisttab\\tx1440\\ls1\\ilvl0",
                "Blank");
    }

    @Test
    public void writesNotes() throws Exception {
        // Footnote and endnote settings on the section are expected both in the document header
        // (\ftnrestart, \aftnnrlc) and as section words after \sectd.
        section.getAttributes().addAttribute(SectionProperty.FOOTNOTE_PR, new FootnoteProperties(1, 1, 0, "decimal"));
        section.getAttributes().addAttribute(SectionProperty.ENDNOTE_PR, new EndnoteProperties(1, 0, 1, "lower-roman"));
        Element p = section.append(new Element(doc, XML.Tag.PARAGRAPH, null));
        run(p, "Text");
        // The run before each NOTES element holds the note's reference mark, expected as \chftn
        // ahead of the note group.
        run(p, "1", "runtype", 11);
        Element note = p.append(new Element(doc, XML.Tag.NOTES, null));
        paragraph(note, null, "Foot text");
        run(p, " more");
        run(p, "i", "runtype", 11);
        // The doc property marks this note as an endnote, which is expected to add \ftnalt to its
        // \footnote group.
        note = p.append(new Element(doc, XML.Tag.NOTES, attrs(NoteAttributeKeys.DOC_PROPERTY, "endnote")));
        paragraph(note, null, "End text");
        run(p, "\n");
        String rtf = rtf();
        assertInOrder(rtf, "\\ftnrestart", "\\aftnnrlc", "\\sectd", "\\sftnbj\\sftnrestart\\sftnnar\\saftnnrlc",
                "Text", "\\chftn{\\footnote", "Foot text\n}}}", "more", "\\chftn{\\footnote\\ftnalt", "End text\n}}}");
    }

    @Test
    public void writesHeadersAndFooters() throws Exception {
        // With the title page set, the type-4 header is expected as the first-page header \headerf
        // next to the regular \headerr.
        section.getAttributes().addAttribute(SectionProperty.TITLE_PAGE, Boolean.TRUE);
        paragraph(section.append(new Element(doc, XML.Tag.HEADER, attrs(SectionProperty.HEADER_TYPE, 1))), null,
                "Head");
        paragraph(section.append(new Element(doc, XML.Tag.HEADER, attrs(SectionProperty.HEADER_TYPE, 4))), null,
                "First head");
        paragraph(section.append(new Element(doc, XML.Tag.FOOTER, attrs(SectionProperty.FOOTER_TYPE, 1))), null,
                "Foot");
        paragraph(section, null, "Body");
        String rtf = rtf();
        assertInOrder(rtf, "\\sectd", "\\titlepg", "{\\headerr", "Head", "{\\headerf", "First head", "{\\footerr",
                "Foot", "Body");
    }

    @Test
    public void writesFields() throws Exception {
        Element p = section.append(new Element(doc, XML.Tag.PARAGRAPH, null));
        run(p, "See ");
        field(p, "HYPERLINK \"http://example.com/\"", "Example");
        run(p, " page ");
        field(p, "PAGE", "1");
        run(p, "\n");
        String rtf = rtf();
        // Both the instruction and the result text of a field are expected inside a font group
        // starting \hich\af0\loch\f0.
        assertInOrder(rtf, "See ", "{\\field{\\*\\fldinst{\\hich\\af0\\loch\\f0 HYPERLINK \"http://example.com/\"}}",
                "{\\fldrslt{\\hich\\af0\\loch\\f0 Example}}}", " page ", "{\\field{\\*\\fldinst{\\hich\\af0\\loch\\f0 PAGE}}",
                "{\\fldrslt{\\hich\\af0\\loch\\f0 1}}}");
        StringWriter part = new StringWriter();
        // The range starts inside the first field's result, at "Example", and runs to the
        // paragraph end. The rest of that result and the whole second field must still be written.
        new RtfWriter(part, doc, doc.getText(0, doc.getLength()).indexOf("Example"), p.getEndOffset()).export();
        assertInOrder(part.toString(), "Example}", " page ", "{\\field{\\*\\fldinst{\\hich\\af0\\loch\\f0 PAGE}}");
    }

    @Test
    public void writesBookmarksAndComments() throws Exception {
        Element p = section.append(new Element(doc, XML.Tag.PARAGRAPH, null));
        // Bookmark ids are integers here while comment ids are strings. The bookmark's NAME, not
        // its id, appears in \bkmkstart and \bkmkend.
        mark(p, "Word.Bookmark.Start", AttributeKeys.ID, 0, AttributeKeys.NAME, "Mark");
        run(p, "Marked");
        mark(p, "Word.Bookmark.End", AttributeKeys.ID, 0);
        mark(p, "Word.Comment.Start", AttributeKeys.ID, "1");
        run(p, " commented");
        mark(p, "Word.Comment.End", AttributeKeys.ID, "1");
        // The comment body is a BOOKMARK element tagged as a comment, with its text in a child
        // paragraph. Its id ties it to the range marks and is expected as \atnref.
        Element comment = mark(p, "Word.Comment", AttributeKeys.ID, "1", AttributeKeys.AUTHOR, "Kim",
                AttributeKeys.INITIAL, "K");
        paragraph(comment, null, "Note this");
        run(p, "\n");
        String rtf = rtf();
        assertInOrder(rtf, "{\\*\\bkmkstart Mark}", "Marked", "{\\*\\bkmkend Mark}", "{\\*\\atrfstart 1}",
                "commented", "{\\*\\atrfend 1}", "{\\*\\atnid K}{\\*\\atnauthor Kim}\\chatn{\\*\\annotation{\\*\\atnref 1}",
                "Note this\n}}");
    }

    @Test
    public void writesParagraphStyleOnce() throws Exception {
        CharacterStyle heading = new CharacterStyle("\\STYLES\\ReportHeading", "ReportHeading");
        heading.addAttribute(StyleAttribute.TYPE, "paragraph");
        heading.addAttribute(XML.Tag.NAME, "Report Heading");
        heading.addAttribute(SectionProperty.BOLD, Boolean.TRUE);
        doc.getStyleManager().addStyle(heading);
        paragraph(section, attrs(SectionProperty.STYLE, heading), "Quarterly report");
        String rtf = rtf();
        // Splitting on the style's name plus semicolon counts its stylesheet entries; one means
        // the style is written once although a paragraph uses it.
        assertEquals(1, rtf.split("Report Heading;").length - 1);
        // The style gets index 1, used both in its stylesheet entry and after \pard\plain, and its
        // bold setting is expected in both places.
        assertInOrder(rtf, "{\\s1\\", "\\b\\", "Report Heading;}", "\\pard\\plain\\s1\\", "\\b\\", "Quarterly report");
    }

    @Test
    public void clearsNextStyleAndCellSpacingBetweenExports() throws Exception {
        for (String name : new String[] { "Lead", "Plain" }) {
            CharacterStyle style = new CharacterStyle("\\STYLES\\" + name, name);
            style.addAttribute(StyleAttribute.TYPE, "paragraph");
            style.addAttribute(XML.Tag.NAME, name);
            if (name.equals("Lead")) {
                // Only Lead names a next style; the assertion expects "Normal" as \snext0.
                style.addAttribute(XML.Tag.NEXT, "Normal");
            }
            doc.getStyleManager().addStyle(style);
        }
        // Two tables, the first with cell spacing 50 and the second with none, so a value carried
        // over from the first export state would show in the second's \trleft.
        for (int spacing : new int[] { 50, 0 }) {
            Element row = row(section.append(new Element(doc, XML.Tag.TABLE, attrs(SectionProperty.TABLE_GRID,
                    new TableGrid(2000), SectionProperty.TABLE_CELL_SPACING, new MeasureValue(spacing, 3)))));
            cell(row, "A" + spacing);
            endRow(row);
        }
        String rtf = rtf();
        // Spacing 50 moves \trleft from −108 to −218; the second table must be back at −108.
        assertInOrder(rtf, "\\snext0", "Lead;}", "Plain;}", "\\trleft-218", "A50", "\\trleft-108", "A0");
        // The text between the end of Lead's entry and the end of Plain's entry is Plain's entry,
        // which must not take over Lead's \snext.
        assertTrue(rtf, !rtf.substring(rtf.indexOf("Lead;}"), rtf.indexOf("Plain;}")).contains("snext"));
    }

    @Test
    public void writesSymbolAndPageBreak() throws Exception {
        // The added font follows the default font as \f1 and is declared with the decorative
        // family, charset 2 and pitch 2.
        doc.addFont("Wingdings", "Decorative", "variable");
        Element p = section.append(new Element(doc, XML.Tag.PARAGRAPH, null));
        run(p, "Sym ");
        run(p, "\uf04a", "symbol", new SymbolChar('\uf04a', "Wingdings"));
        // A form feed in a runtype 4 run is expected as \page.
        run(p, "\f", "runtype", 4);
        run(p, "Next page\n");
        String rtf = rtf();
        assertInOrder(rtf, "{\\f1\\fdecor\\fcharset2\\fprq2 Wingdings;}", "Sym ",
                "{\\field{\\*\\fldinst{SYMBOL 61514 \\\\f \"Wingdings\"}}{\\fldrslt\\f1 \\u-4022", "\\page}", "Next page");
    }
}
