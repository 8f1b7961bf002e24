/*
 * Checks that TextWriter turns an XMLDocument into plain text, both for the document ExportExample
 * builds and for parts of it. The constructor chooses what is written: everything, a start and end
 * offset, several ranges, or one element. writeDocument then does the writing into the
 * StringWriter. The expected strings show that paragraph ends and line breaks both come out as
 * "\n".
 */
package com.tf.write.export;

import static org.junit.Assert.assertEquals;

import com.tf.write.model.Attributes;
import com.tf.write.model.Element;
import com.tf.write.model.TextRange;
import com.tf.write.model.XML;
import com.tf.write.model.XMLDocument;
import com.tf.write.viewer.ui.control.ProgressControl;

import java.io.IOException;
import java.io.StringWriter;

import org.junit.Test;

public class TextWriterTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own document and
     * writer, and the paragraph appended in leavesOutMarkedText reaches no other test.
     */
    private final XMLDocument doc = ExportExample.buildDocument();
    private final StringWriter out = new StringWriter();

    @Test
    public void writesWholeDocumentWithBreaks() throws IOException {
        new TextWriter(out, doc).writeDocument();
        assertEquals("Fish & chips <fast> to go.\nSecond line\nafter a break.\n", out.toString());
    }

    @Test
    public void writesRangeRangesAndElement() throws IOException {
        // The end offset is exclusive: offsets 7 to 18 of "Fish & chips <fast> to go." are the 12
        // characters of "chips <fast>".
        new TextWriter(out, doc, 7, 19).writeDocument();
        assertEquals("chips <fast>", out.toString());

        StringWriter several = new StringWriter();
        // The first paragraph with its "\n" fills offsets 0 to 26, so 27 to 33 is "Second"; the
        // ranges are written one after the other with nothing between them.
        new TextWriter(several, doc, new TextRange[] { new TextRange(0, 4), new TextRange(27, 33) }).writeDocument();
        assertEquals("FishSecond", several.toString());

        StringWriter element = new StringWriter();
        // Writing a whole element gives its text with its closing "\n", unlike the offset forms
        // above, which stop where the range stops.
        Element second = doc.getRootElement(0).getElement(0).getElement(1);
        new TextWriter(element, second).writeDocument();
        assertEquals("Second line\nafter a break.\n", element.toString());
    }

    @Test
    public void leavesOutMarkedText() throws IOException {
        Element p = doc.getRootElement(0).getElement(0).append(new Element(doc, XML.Tag.PARAGRAPH, null));
        doc.appendText(p.append(new Element(doc, XML.Tag.RUN, null)), "kept ");
        // Each of these tags wraps a run of "hidden " text, and none of that text may reach the
        // output.
        XML.Tag[] hidden = { XML.Tag.ANNOTATION, XML.Tag.COMMENT, XML.Tag.BOOKMARK, XML.Tag.SHAPE };
        for (int i = 0; i < hidden.length; i++) {
            Element mark = p.append(new Element(doc, hidden[i], null));
            doc.appendText(mark.append(new Element(doc, XML.Tag.RUN, null)), "hidden ");
        }
        Attributes code = new Attributes();
        // A run marked "field run" FALSE and a table cell carrying runtype 7 also hold text ("PAGE
        // " and "3"), and the expected "kept end" leaves both out.
        code.addAttribute("field run", Boolean.FALSE);
        doc.appendText(p.append(new Element(doc, XML.Tag.RUN, code)), "PAGE ");
        Element row = p.append(new Element(doc, XML.Tag.TABLE_ROW, null));
        Attributes result = new Attributes();
        result.addAttribute("runtype", Integer.valueOf(7));
        Element fieldResult = row.append(new Element(doc, XML.Tag.TABLE_CELL, result));
        doc.appendText(fieldResult.append(new Element(doc, XML.Tag.RUN, null)), "3");
        doc.appendText(p.append(new Element(doc, XML.Tag.RUN, null)), "end");

        new TextWriter(out, p).writeDocument();
        assertEquals("kept end", out.toString());
    }

    @Test
    public void movesProgressBarToMaximum() throws IOException {
        ProgressControl progress = new ProgressControl();
        new TextWriter(out, doc, progress).writeDocument();
        // After writing, the bar stands at its maximum, whatever that maximum is.
        assertEquals(progress.getProgressBar().getMaximum(), progress.getProgressBar().getValue());
    }
}
