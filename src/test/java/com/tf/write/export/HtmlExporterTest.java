/*
 * JUnit tests that take the sample document from ExportExample, add paragraphs, tables, fields,
 * bookmarks and pictures to its first section through the helpers at the end, run HtmlExporter
 * over the whole document, text ranges or one element, and check the HTML it writes. JUnit makes a
 * new instance for each test, so doc and out are set up again for every test method.
 */
package com.tf.write.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.tf.write.export.html.HtmlExporter;
import com.tf.write.model.AttributeKeys;
import com.tf.write.model.Attributes;
import com.tf.write.model.BorderProperties;
import com.tf.write.model.CharacterStyle;
import com.tf.write.model.Element;
import com.tf.write.model.FieldChar;
import com.tf.write.model.ParagraphBorders;
import com.tf.write.model.SectionProperty;
import com.tf.write.model.StyleAttribute;
import com.tf.write.model.TableGrid;
import com.tf.write.model.TextRange;
import com.tf.write.model.XML;
import com.tf.write.model.XMLDocument;
import com.tf.write.viewer.ui.control.ProgressControl;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.PipedWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.Test;

public class HtmlExporterTest {
    private final XMLDocument doc = ExportExample.buildDocument();
    private final StringWriter out = new StringWriter();

    @Test
    public void writesWholeDocument() throws IOException {
        new HtmlExporter(out, doc).writeDocument();
        String html = out.toString();
        assertTrue(html.contains("<html>\r\n<head>"));
        assertTrue(html.contains("charset=UTF-8"));
        assertTrue(html.contains("<style>"));
        // The ampersand and angle brackets must come out escaped and the trailing space of "chips
        // " kept; the bold run is wrapped in b and also carries font-weight in its style.
        assertTrue(html.contains(">Fish &amp; chips </span><b><span style=\"font-family:Times New Roman;"
                + "font-weight:bold;\">&lt;fast&gt;</span></b>"));
        assertTrue(html.contains("font-style:italic;\">Second line</span></i>"));
        assertTrue(html.endsWith("</body>\r\n</html>"));
    }

    @Test
    public void writesStyleAsCssClass() throws IOException {
        CharacterStyle heading = new CharacterStyle("\\STYLES\\Heading1", "Heading1");
        heading.addAttribute(StyleAttribute.TYPE, "paragraph");
        heading.addAttribute(SectionProperty.BOLD, Boolean.TRUE);
        // FONT_SIZE 32 is expected as 16.0pt, so the size counts half points; the style becomes a
        // CSS rule for both p and li and the class of the paragraph.
        heading.addAttribute(SectionProperty.FONT_SIZE, Integer.valueOf(32));
        run(paragraph(attributes(SectionProperty.STYLE, heading)), "Title\n", null);
        new HtmlExporter(out, doc).writeDocument();
        assertTrue(out.toString().contains("p.Heading1, li.Heading1\r\n\t{margin:0cm;font-size:16.0pt;font-weight:bold;}"));
        assertTrue(out.toString().contains("<p style=\"margin:0cm;\" class=\"Heading1\">"));
    }

    @Test
    public void writesTableSpansAndMerges() throws IOException {
        Element table = section().append(new Element(doc, XML.Tag.TABLE, null));
        Element first = table.append(new Element(doc, XML.Tag.TABLE_ROW, null));
        // HORIZONTAL_MERGE 2 is expected as colspan 2, and VERTICAL_MERGE 1 opens a vertical merge
        // that becomes rowspan 2.
        cell(first, "wide", attributes(SectionProperty.HORIZONTAL_MERGE, Integer.valueOf(2)));
        cell(first, "tall", attributes(SectionProperty.VERTICAL_MERGE, Integer.valueOf(1)));
        Element second = table.append(new Element(doc, XML.Tag.TABLE_ROW, null));
        cell(second, "a", null);
        cell(second, "b", null);
        // VERTICAL_MERGE 0 continues the merge from the row above, so this cell is expected to
        // write no td.
        cell(second, "", attributes(SectionProperty.VERTICAL_MERGE, Integer.valueOf(0)));
        new HtmlExporter(out, doc).writeDocument();
        String html = out.toString();
        assertTrue(html.contains("<td colspan=\"2\""));
        assertTrue(html.contains("<td rowspan=\"2\""));
        // split gives one piece more than there are matches, hence the minus one: five cells less
        // the continued one leave four.
        assertEquals(4, html.split("<td").length - 1);
    }

    @Test
    public void writesHyperlinkField() throws IOException {
        Element p = paragraph(null);
        run(p, "Go to ", null);
        hyperlink(p, "http://shop.example.org/", "the shop");
        run(p, " now.\n", null);
        new HtmlExporter(out, doc).writeDocument();
        // Only the shown text may be written, inside an a element; the field code with the word
        // HYPERLINK must not appear.
        assertTrue(out.toString().matches("(?s).*<a href=\"http://shop.example.org/\"><span\\s+style=\"[^\"]*\">the shop</span></a>.*"));
        assertTrue(!out.toString().contains("HYPERLINK"));
    }

    @Test
    public void writesTwoFieldsSideBySide() throws IOException {
        Element p = paragraph(null);
        run(p, "Links: ", null);
        hyperlink(p, "http://Alpha.example.org/", "Alpha");
        hyperlink(p, "http://Beta.example.org/", "Beta");
        run(p, " end.\n", null);
        new HtmlExporter(out, doc).writeDocument();
        // Two fields right after each other must close the first a before opening the second, with
        // nothing between them.
        assertTrue(out.toString().matches("(?s).*Links: </span><a href=\"http://Alpha.example.org/\"><span\\s+style=\"[^\"]*\">Alpha</span></a>"
                + "<a href=\"http://Beta.example.org/\"><span\\s+style=\"[^\"]*\">Beta</span></a><span\\s+style=\"[^\"]*\"> end.*"));
    }

    @Test
    public void keepsTheSpacesOfAQuotedTarget() throws IOException {
        hyperlink(paragraph(null), "My Files/report one.htm", "report");
        new HtmlExporter(out, doc).writeDocument();
        // A target without a scheme is expected as a file URL, and the space inside the quoted
        // target must stay rather than cut the field code there.
        assertTrue(out.toString().contains("<a href=\"file:///My Files/report one.htm\">"));
    }

    @Test
    public void writesColumnsWhoseCellsHaveContent() throws IOException {
        // The grid has two columns of 1440 and 2880 twips; only the second cell has text, and 2880
        // twips at 15 twips per pixel are 192 pixels, so exactly one col of width 192 is expected.
        Element table = section().append(new Element(doc, XML.Tag.TABLE,
                attributes(SectionProperty.TABLE_GRID, new TableGrid(1440, 2880))));
        Element row = table.append(new Element(doc, XML.Tag.TABLE_ROW, null));
        cell(row, "", null);
        cell(row, "b", null);
        new HtmlExporter(out, doc).writeDocument();
        Matcher col = Pattern.compile("<col width=\"(\\d+)\"").matcher(out.toString());
        assertTrue(col.find());
        assertEquals("192", col.group(1));
        assertTrue(!col.find());
    }

    @Test
    public void writesNilBorderAsNone() throws IOException {
        // The nil line style 65535 must give border:none rather than a drawn border.
        BorderProperties nil = new BorderProperties(65535, 8, 1, Color.BLACK);
        run(paragraph(attributes(SectionProperty.BORDERS, new ParagraphBorders(nil, nil, nil, nil))), "Boxed\n", null);
        new HtmlExporter(out, doc).writeDocument();
        assertTrue(out.toString().contains("border:none;"));
    }

    @Test
    public void reportsAWriterThatFails() {
        Writer failing = new PipedWriter(); // not connected: each write fails
        // writeDocument must pass the writer's IOException on to the caller.
        assertThrows(IOException.class, () -> new HtmlExporter(failing, doc).writeDocument());
    }

    @Test
    public void writesBookmarkAsAnchor() throws IOException {
        Element p = paragraph(null);
        // The start bookmark carries the name, so the text between start and end must land inside
        // a name anchor.
        p.append(new Element(doc, XML.Tag.BOOKMARK, attributes(AttributeKeys.TAG, "Word.Bookmark.Start")))
                .getAttributes().addAttribute(AttributeKeys.NAME, "Mark");
        run(p, "Marked", null);
        p.append(new Element(doc, XML.Tag.BOOKMARK, attributes(AttributeKeys.TAG, "Word.Bookmark.End")));
        run(p, "\n", null);
        new HtmlExporter(out, doc).writeDocument();
        assertTrue(out.toString().matches("(?s).*<a name=\"Mark\"><span\\s+style=\"[^\"]*\">Marked</span></a>.*"));
    }

    @Test
    public void writesEachRangeOfOneRunOnce() throws IOException {
        // start is the length before the new paragraph, so the ranges pick characters 0 to 5,
        // "Crème", and 10 to 12, "한글"; both lie in one run, which must still show each range's
        // text only once.
        int start = doc.getLength();
        run(paragraph(null), "Crème and 한글\n", null);
        new HtmlExporter(out, doc, new TextRange[] { new TextRange(start, start + 5), new TextRange(start + 10, start + 12) })
                .writeDocument();
        assertEquals(1, out.toString().split("Crème").length - 1);
        assertEquals(1, out.toString().split("한글").length - 1);
    }

    @Test
    public void writesRangeRangesAndElement() throws IOException {
        // The two ints act as start and length here: 7 characters from offset 7 are "chips <", cut
        // inside the bold run.
        new HtmlExporter(out, doc, 7, 7).writeDocument();
        assertTrue(out.toString().contains("<body>\r\n<p style=\"margin:0cm;\"><span style=\"font-family:Times New Roman;\">"
                + "chips </span><b><span style=\"font-family:Times New Roman;font-weight:bold;\">&lt;</span></b></p>\r\n</body>"));

        StringWriter several = new StringWriter();
        // Each range is expected as its own paragraph: 0 to 4 is "Fish" and 27 to 33 is "Second".
        new HtmlExporter(several, doc, new TextRange[] { new TextRange(0, 4), new TextRange(27, 33) }).writeDocument();
        assertTrue(several.toString().matches("(?s).*>Fish</span></p>.*>Second</span></i></p>\r\n</body>.*"));

        StringWriter element = new StringWriter();
        // Exporting the section's element at index 1 alone must write only that paragraph and none
        // of the first one.
        new HtmlExporter(element, section().getElement(1)).writeDocument();
        assertTrue(element.toString().contains("<body>\r\n<p style=\"margin:0cm;\"><i>"));
        assertTrue(!element.toString().contains("Fish"));
    }

    @Test
    public void movesProgressBarToMaximum() throws IOException {
        ProgressControl progress = new ProgressControl();
        new HtmlExporter(out, doc, "Example", progress).writeDocument();
        assertEquals(progress.getProgressBar().getMaximum(), progress.getProgressBar().getValue());
    }

    @Test
    public void savesPicturesAsImageFiles() throws IOException {
        Element p = paragraph(null);
        run(p, "before ", null);
        // 300 by 150 are expected to come out as 20 by 10 pixels, 15 twips per pixel; the first
        // img, from the sample document, is expected blue at 40 by 20.
        ExportExample.appendPicture(doc, p, Color.RED, 300, 150);
        run(p, " after\n", null);
        new HtmlExporter(out, doc).writeDocument();
        // The slashes after file: are skipped here and one is put back when the File is built, so
        // the path works whatever number of slashes the exporter writes.
        Matcher img = Pattern.compile("<img\\s+src=\"file:///*([^\"]*)\" width=\"(\\d+)\" height=\"(\\d+)\">").matcher(out.toString());
        int[][] expected = { { 40, 20, 0x0000FF }, { 20, 10, 0xFF0000 } };
        for (int i = 0; i < expected.length; i++) {
            assertTrue(img.find());
            File file = new File("/" + img.group(1));
            // Image files are expected to be named by their order in the document, starting at
            // img_0.png.
            assertEquals("img_" + i + ".png", file.getName());
            BufferedImage image = ImageIO.read(file);
            assertEquals(expected[i][0] + "x" + expected[i][1], img.group(2) + "x" + img.group(3));
            // Masking with 0xFFFFFF drops the alpha byte so only the RGB of the center pixel is
            // compared.
            assertEquals(expected[i][2], image.getRGB(image.getWidth() / 2, image.getHeight() / 2) & 0xFFFFFF);
        }
        assertTrue(!img.find());
    }

    private Element section() {
        // All added content goes into the first section of root element 0, after what the sample
        // document already holds.
        return doc.getRootElement(0).getElement(0);
    }

    private Element paragraph(Attributes attrs) {
        return section().append(new Element(doc, XML.Tag.PARAGRAPH, attrs));
    }

    private void run(Element p, String text, Attributes attrs) {
        doc.appendText(p.append(new Element(doc, XML.Tag.RUN, attrs)), text);
    }

    private void hyperlink(Element p, String url, String shown) {
        // A field is five runs: FieldChar 0 before the code run, 1 between the code and the shown
        // text, and 2 after; the "field run" attribute marks the code run false and the shown run
        // true.
        p.append(new Element(doc, XML.Tag.RUN, attributes(SectionProperty.FIELD_CHAR, new FieldChar(0, null))));
        run(p, " HYPERLINK \"" + url + "\" ", attributes("field run", Boolean.FALSE));
        p.append(new Element(doc, XML.Tag.RUN, attributes(SectionProperty.FIELD_CHAR, new FieldChar(1, null))));
        run(p, shown, attributes("field run", Boolean.TRUE));
        p.append(new Element(doc, XML.Tag.RUN, attributes(SectionProperty.FIELD_CHAR, new FieldChar(2, null))));
    }

    private void cell(Element row, String text, Attributes attrs) {
        // Each cell gets one paragraph whose run holds the text plus a newline, so an empty text
        // still gives a cell with a paragraph.
        run(row.append(new Element(doc, XML.Tag.TABLE_CELL, attrs)).append(new Element(doc, XML.Tag.PARAGRAPH, null)),
                text + "\n", null);
    }

    private static Attributes attributes(Object key, Object value) {
        Attributes attrs = new Attributes();
        attrs.addAttribute(key, value);
        return attrs;
    }
}
