package com.tf.write.export;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.Picture;
import com.tf.drawing.util.ShapeTypes;
import com.tf.write.export.html.HtmlExporter;
import com.tf.write.export.rtf.RtfWriter;
import com.tf.write.export.xml.XmlExporter;
import com.tf.write.model.Attributes;
import com.tf.write.model.Element;
import com.tf.write.model.SectionProperty;
import com.tf.write.model.XML;
import com.tf.write.model.XMLDocument;

import com.tf.writefilter.drawing.PictureInfo;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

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
        new XmlExporter(open(new File(dir, "example.xml")), doc).export();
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
        doc.appendText(second.append(new Element(doc, XML.Tag.RUN, attributes("runtype", Integer.valueOf(6)))), "\u000b");
        doc.appendText(second.append(new Element(doc, XML.Tag.RUN, null)), "after a break.");
        appendPicture(doc, second, Color.BLUE, 600, 300);
        doc.appendText(second.append(new Element(doc, XML.Tag.RUN, null)), "\n");
        return doc;
    }

    /**
     * Appends a run holding a PNG picture of one colour, its size in twips.
     */
    static Picture appendPicture(XMLDocument doc, Element paragraph, Color color, int width, int height) {
        BufferedImage image = new BufferedImage(width / 15, height / 15, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ImageData data = new ImageData(png.toByteArray(), ImageData.PNG);
        Picture picture = new Picture(doc.getImageStore().getShapes().size() + 1, ShapeTypes.PICTURE_FRAME,
                new PictureInfo(new Rectangle(0, 0, width, height)));
        picture.setImage(doc.getImageStore().addImage(data), data);
        doc.getImageStore().add(picture);
        Attributes attrs = attributes("runtype", Integer.valueOf(2));
        attrs.addAttribute(SectionProperty.DRAWING, picture);
        doc.appendText(paragraph.append(new Element(doc, XML.Tag.RUN, attrs)), "\uFFFC");
        return picture;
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
