// Stand-in for the filter library's XmlParser (its RTF reader and WordprocessingML writer), which is not here.
package com.tf.writefilter.xmlmodel;

import com.tf.writefilter.WriteFilterException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.rtf.RTFEditorKit;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Reads RTF with the JDK's RTF kit and writes its paragraphs and runs, with
 * bold, italic, underline and font size, as WordprocessingML 2003.
 */
public class XmlParser {
    private static final String W = "http://schemas.microsoft.com/office/word/2003/wordml";

    private DefaultStyledDocument document;

    /**
     * Reads an RTF document. The stand-in ignores the other two arguments.
     */
    public void parse(InputStream in, Object context, Object options) throws IOException, WriteFilterException {
        document = new DefaultStyledDocument();
        // The kit drops a whole {\field} group. Without its \field and \fldrslt words,
        // the {\*\fldinst} code is skipped as an ignorable group and the result text stays.
        String rtf = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1)
                .replaceAll("(?<!\\\\)\\\\(field|fldrslt)(?![a-z]) ?", "")
                .replaceAll("(?<!\\\\)\\\\line(?![a-z]) ?", "\\\\'0b"); // a line break, not a new paragraph
        try {
            new RTFEditorKit().read(new ByteArrayInputStream(rtf.getBytes(StandardCharsets.ISO_8859_1)), document, 0);
        } catch (BadLocationException e) {
            throw new WriteFilterException("cannot read the RTF", e);
        }
    }

    /**
     * Returns the document read as WordprocessingML 2003 in UTF-8.
     */
    public byte[] getBytes() throws XmlModelException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            XMLStreamWriter xml = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
            xml.writeStartDocument("UTF-8", "1.0");
            xml.writeProcessingInstruction("mso-application", "progid=\"Word.Document\"");
            xml.setPrefix("w", W);
            xml.writeStartElement(W, "wordDocument");
            xml.writeNamespace("w", W);
            xml.writeStartElement(W, "body");
            Element root = document.getDefaultRootElement();
            for (int i = 0; i < root.getElementCount(); i++) {
                Element paragraph = root.getElement(i);
                if (i > 0 && i == root.getElementCount() - 1
                        && paragraph.getEndOffset() - paragraph.getStartOffset() == 1) {
                    break; // the kit's own end mark after the last \par
                }
                xml.writeStartElement(W, "p");
                for (int j = 0; j < paragraph.getElementCount(); j++) {
                    writeRun(xml, paragraph.getElement(j));
                }
                xml.writeEndElement();
            }
            xml.writeEndDocument();
            xml.close();
        } catch (XMLStreamException | BadLocationException e) {
            throw new XmlModelException("cannot write the XML", e);
        }
        return out.toByteArray();
    }

    private void writeRun(XMLStreamWriter xml, Element run) throws XMLStreamException, BadLocationException {
        String text = document.getText(run.getStartOffset(), run.getEndOffset() - run.getStartOffset());
        if (text.endsWith("\n")) {
            text = text.substring(0, text.length() - 1);
        }
        if (text.isEmpty()) {
            return;
        }
        AttributeSet attributes = run.getAttributes();
        boolean bold = StyleConstants.isBold(attributes);
        boolean italic = StyleConstants.isItalic(attributes);
        boolean underline = StyleConstants.isUnderline(attributes);
        boolean size = attributes.getAttribute(StyleConstants.FontSize) != null;
        xml.writeStartElement(W, "r");
        if (bold || italic || underline || size) {
            xml.writeStartElement(W, "rPr");
            if (bold) {
                xml.writeEmptyElement(W, "b");
            }
            if (italic) {
                xml.writeEmptyElement(W, "i");
            }
            if (underline) {
                xml.writeEmptyElement(W, "u");
                xml.writeAttribute(W, "val", "single");
            }
            if (size) {
                // half-points
                xml.writeEmptyElement(W, "sz");
                xml.writeAttribute(W, "val", String.valueOf(StyleConstants.getFontSize(attributes) * 2));
            }
            xml.writeEndElement();
        }
        String[] lines = text.split("\u000b", -1);
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                xml.writeEmptyElement(W, "br");
            }
            xml.writeStartElement(W, "t");
            xml.writeCharacters(lines[i]);
            xml.writeEndElement();
        }
        xml.writeEndElement();
    }
}
