package com.tf.write.export;

import com.tf.write.export.html.HtmlExporter;
import com.tf.write.export.rtf.RtfWriter;
import com.tf.write.model.Attributes;
import com.tf.write.model.Element;
import com.tf.write.model.SectionProperty;
import com.tf.write.model.XML;
import com.tf.write.model.XMLDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Builds a small document through the model and writes it with each exporter
 * into the folder named on the command line.
 */
public class ExportExample {

    public static void main(String[] args) throws Exception {
        File dir = new File(args.length > 0 ? args[0] : "out");
        dir.mkdirs();
        XMLDocument doc = buildDocument();
        new TextWriter(open(new File(dir, "example.txt")), doc).writeDocument();
        new HtmlExporter(open(new File(dir, "example.html")), doc).writeDocument();
        new RtfWriter(open(new File(dir, "example.rtf")), doc).export();
        System.out.println("Wrote " + dir.getPath());
    }

    /**
     * Builds two paragraphs of several runs; the second has a line-break run.
     */
    static XMLDocument buildDocument() {
        XMLDocument doc = new XMLDocument();
        Element section = doc.getRootElement(0).append(new Element(doc, XML.Tag.SECTION, null));
        Element first = section.append(new Element(doc, XML.Tag.PARAGRAPH, null));
        doc.appendText(first.append(new Element(doc, XML.Tag.RUN, null)), "Fish & chips ");
        doc.appendText(first.append(new Element(doc, XML.Tag.RUN, attributes(SectionProperty.BOLD, Boolean.TRUE))), "<fast>");
        doc.appendText(first.append(new Element(doc, XML.Tag.RUN, null)), " to go.\n");
        Element second = section.append(new Element(doc, XML.Tag.PARAGRAPH, null));
        doc.appendText(second.append(new Element(doc, XML.Tag.RUN, attributes(SectionProperty.ITALIC, Boolean.TRUE))), "Second line");
        doc.appendText(second.append(new Element(doc, XML.Tag.RUN, attributes("runtype", Integer.valueOf(4)))), "\u000b");
        doc.appendText(second.append(new Element(doc, XML.Tag.RUN, null)), "after a break.\n");
        return doc;
    }

    private static Attributes attributes(Object key, Object value) {
        Attributes attrs = new Attributes();
        attrs.addAttribute(key, value);
        return attrs;
    }

    private static Writer open(File file) throws Exception {
        return new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
    }
}
