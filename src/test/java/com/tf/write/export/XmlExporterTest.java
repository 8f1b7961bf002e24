/*
 * Checks that XmlExporter writes the document as WordprocessingML 2003 to a Writer. One test
 * parses the output back with the JDK's DOM parser to count w:p elements and read their text.
 * Another looks for a field's shown text in the raw string. The rest expect an IOException from a
 * Writer that cannot be written, and record how export splits its progress between two setRange
 * calls.
 */
package com.tf.write.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.tf.write.export.xml.XmlExporter;
import com.tf.write.model.Attributes;
import com.tf.write.model.FieldChar;
import com.tf.write.model.SectionProperty;
import com.tf.write.model.XML;
import com.tf.write.model.XMLDocument;
import com.tf.write.viewer.ui.ProgressListener;
import com.tf.write.viewer.ui.control.ProgressControl;

import java.io.IOException;
import java.io.PipedWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlExporterTest {
    private final XMLDocument doc = ExportExample.buildDocument();
    private final StringWriter out = new StringWriter();

    @Test
    public void writesWellFormedWordprocessingML() throws Exception {
        new XmlExporter(out, doc).export();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, the getElementsByTagNameNS lookups below would find no
        // elements.
        factory.setNamespaceAware(true);
        Document xml = factory.newDocumentBuilder().parse(new InputSource(new StringReader(out.toString())));
        String w = "http://schemas.microsoft.com/office/word/2003/wordml";
        NodeList paragraphs = xml.getElementsByTagNameNS(w, "p");
        // The second paragraph's line break does not open a third w:p.
        assertEquals(2, paragraphs.getLength());
        // The parse succeeds and gives back "&" and "<fast>" only because the exporter escaped
        // them as character data.
        assertEquals("Fish & chips <fast> to go.", paragraphs.item(0).getTextContent());
        Element bold = (Element)((Element)paragraphs.item(0)).getElementsByTagNameNS(w, "b").item(0);
        // w:b sits inside the run properties, so its grandparent is the run, whose text is just
        // the bold "<fast>".
        assertEquals("<fast>", bold.getParentNode().getParentNode().getTextContent());
    }

    @Test
    public void keepsTheTextAFieldShows() throws Exception {
        com.tf.write.model.Element p = doc.getRootElement(0).getElement(0).append(new com.tf.write.model.Element(doc, XML.Tag.PARAGRAPH, null));
        // Each row holds the run's text, then an attribute key and value, or two nulls. The runs
        // carrying FieldChar 0, 1 and 2 set the field code (field run FALSE) apart from the shown
        // result (field run TRUE).
        Object[][] runs = { { "Go to ", null, null }, { "", SectionProperty.FIELD_CHAR, new FieldChar(0, null) },
                { " HYPERLINK \"http://shop.example.org/\" ", "field run", Boolean.FALSE },
                { "", SectionProperty.FIELD_CHAR, new FieldChar(1, null) }, { "the shop", "field run", Boolean.TRUE },
                { "", SectionProperty.FIELD_CHAR, new FieldChar(2, null) }, { " now.\n", null, null } };
        for (Object[] run : runs) {
            Attributes attrs = new Attributes();
            if (run[1] != null) {
                // Rows with a null key leave the run with empty Attributes.
                attrs.addAttribute(run[1], run[2]);
            }
            doc.appendText(p.append(new com.tf.write.model.Element(doc, XML.Tag.RUN, attrs)), (String)run[0]);
        }
        new XmlExporter(out, doc).export();
        // The field code is gone, and the result joins the plain text around it in a single w:t;
        // the final "\n" closes the paragraph and is not part of the text.
        assertTrue(out.toString().contains("<w:t>Go to the shop now.</w:t>"));
    }

    @Test
    public void reportsATargetThatFails() {
        Writer failing = new PipedWriter(); // not connected: each write fails
        // The writer's failure has to come out of export as an IOException rather than be caught
        // inside it.
        assertThrows(IOException.class, () -> new XmlExporter(failing, doc).export());
    }

    @Test
    public void reportsProgressOfBothHalves() throws Exception {
        final List<String> ranges = new ArrayList<String>();
        final ProgressControl control = new ProgressControl();
        // Overriding getProgressListener records each setRange as "start+length" and forwards
        // every call to the plain control, whose bar is read afterwards.
        ProgressControl recording = new ProgressControl() {
            public ProgressListener getProgressListener() {
                return new ProgressListener() {
                    public void setRange(int minimum, int maximum, int start, int length) {
                        ranges.add(start + "+" + length);
                        control.getProgressListener().setRange(minimum, maximum, start, length);
                    }

                    public void setProgress(int progress) {
                        control.getProgressListener().setProgress(progress);
                    }
                };
            }
        };
        new XmlExporter(out, doc, recording).export();
        // Exactly two ranges, in this order: the first half of the bar, 0 to 50, then the second
        // half, 50 to 100.
        assertEquals("[0+50, 50+50]", ranges.toString());
        // The forwarded progress ends at 100, the end of the second half.
        assertEquals(100, control.getProgressBar().getValue());
    }
}
