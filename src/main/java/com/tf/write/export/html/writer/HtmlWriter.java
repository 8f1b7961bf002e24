/*
 * Static helpers that stream HTML start and end tags, attributes, CSS style properties, escaped
 * text and comment markers to a Writer. They keep a count of characters on the current output line
 * in one static field shared by every caller. Tag, attribute and text-range writers emit a CR LF
 * through writeNewline once that count reaches 100, and writeNewline resets it. resetLineLength
 * sets the count back to zero before a new output begins. Text goes through HtmlCharEscaper, but a
 * space that follows a non-space character is written as is.
 */
package com.tf.write.export.html.writer;

import com.tf.write.model.CharacterBuffer;
import com.tf.write.model.Element;
import com.tf.writefilter.html.HtmlCharEscaper;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

public class HtmlWriter
{
    // CR LF line separator
    public static final String NEWLINE = Character.toString((char)0x0d) + (char)0x0a;    // 0x0d0a

    /**
     * Counts the unescaped lengths written since the last newline; style properties and comment
     * markers do not add to it.
     */
    private static int lineLength;
    /**
     * Compared with >=, so a break comes before the item that would start at 100 or later; an item
     * is never split, so a line can run past this.
     */
    private static final int MAX_LINE_LENGTH = 100;

    //---------------------------------------------------------------------
    //  new line handling
    //---------------------------------------------------------------------

    public static void resetLineLength()
    {
        HtmlWriter.lineLength = 0;
    }

    //---------------------------------------------------------------------
    //  writing elements
    //---------------------------------------------------------------------

    public static void writeStartTag(Writer writer, String tagName, int indent) throws IOException
    {
        // Passes insertedNewLine true, so a line break may come before the tag.
        writeStartTag(writer, tagName, indent, null, null, true);
    }

    public static void writeStartTag(Writer writer, String tagName, int indent, 
                                     boolean insertedNewLine) throws IOException
    {
        writeStartTag(writer, tagName, indent, null, null, insertedNewLine);
    }

    public static void writeStartTag(Writer writer, String tagName, int indent,
                                     AttributeWriter attrWriter, Element element)
                                     throws IOException
    {
        writeStartTag(writer, tagName, indent, attrWriter, element, true);
    }
    
    public static void writeStartTag(Writer writer, String tagName, int indent,
            AttributeWriter attrWriter, Element element, boolean insertedNewLine)
            throws IOException
    {
        // With insertedNewLine false the tag stays on the current line even when the count is
        // already past the limit.
        if (insertedNewLine == true && lineLength >= MAX_LINE_LENGTH) {
            writeNewline(writer);
        }
        for (int i = 0; i < indent; ++i) {
            writer.write(' ');
        }
        writer.write('<');
        writer.write(tagName);
        // Covers the indent, '<' and the name, e.g. indent 2 and "table" add 8; attributes written
        // through attrWriter add to the count only if they go through writeAttribute.
        lineLength += indent + tagName.length() + 1;
        
        if (attrWriter != null) {
            attrWriter.writeAttributes(writer, element);
        }
        
        writer.write('>');
        ++lineLength;
    }

    public static void writeStartTagWithAttributes(Writer writer, 
                                                   String tagName, 
                                                   int indent,
                                                   Map attrs, 
                                                   boolean insertedNewLine)
                                                   throws IOException
    {
        if (insertedNewLine == true && lineLength >= MAX_LINE_LENGTH) {
            writeNewline(writer);
        }
        for (int i = 0; i < indent; ++i) {
            writer.write(' ');
        }
        writer.write('<');
        writer.write(tagName);
        lineLength += indent + tagName.length() + 1;
        
        //  write the attributes
        if (attrs != null) {
	        // Attributes come out in the Map's iteration order; keys and values must be Strings or
	        // the casts throw ClassCastException.
	        Iterator it = attrs.keySet().iterator();
	        int numAttrs = attrs.size();
	        for (int i = 0; i < numAttrs; ++i) {
	            String attrName = (String) it.next();
	            String attrValue = (String) attrs.get(attrName);
	            writeAttribute(writer, attrName, attrValue);
	        }
        }
        
        writer.write('>');
        ++lineLength;
    }

    public static void writeEndTag(Writer writer, String tagName, int indent) throws IOException
    {
        writeEndTag(writer, tagName, indent, true);
    }

    public static void writeEndTag(Writer writer, String tagName, int indent,
                                   boolean insertedNewLine) throws IOException
    {
        if (insertedNewLine == true && lineLength >= MAX_LINE_LENGTH) {
            writeNewline(writer);
        }
        for (int i = 0; i < indent; ++i) {
            writer.write(' ');
        }
        writer.write("</");
        writer.write(tagName);
        writer.write('>');
        // The 3 covers "</" and ">", e.g. "p" at indent 0 adds 4.
        lineLength += indent + tagName.length() + 3;
    }

    public static void writeAttribute(Writer writer, String attrName, String attrValue)
                                      throws IOException
    {
        // Unlike the tag writers there is no flag here, so a long tag can wrap between its
        // attributes.
        if (lineLength >= MAX_LINE_LENGTH) {
            writeNewline(writer);
        }
        writer.write(' ');
        writer.write(attrName);
        writer.write("=\"");
        writer.write(escapeAttributeValue(attrValue));
        writer.write("\"");
        // Counts the raw value plus the space, '=' and both quotes: name "id" with value "a&b"
        // adds 9, although 13 characters are written.
        lineLength += attrName.length() + attrValue.length() + 4;
    }

    /**
     * Escapes the double quote that would close the value and the markup characters; apostrophes
     * pass through, which holds because values are always double-quoted.
     */
    private static String escapeAttributeValue(String value)
    {
        StringBuffer buf = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); ++i) {
            char ch = value.charAt(i);
            switch (ch) {
                case '&':  buf.append("&amp;");  break;
                case '<':  buf.append("&lt;");   break;
                case '>':  buf.append("&gt;");   break;
                case '"':  buf.append("&quot;"); break;
                default:   buf.append(ch);
            }
        }
        return buf.toString();
    }

    public static void writeIntAttribute(Writer writer, String attrName, int attrValue)
                                         throws IOException
    {
        writeAttribute(writer, attrName, Integer.toString(attrValue));
    }

    public static void writeStyleProperty(Writer writer, String propName, String propValue)
                                          throws IOException
    {
        // Writes name and value unescaped, and leaves the line count unchanged.
        writer.write(propName);
        writer.write(':');
        writer.write(propValue);
        writer.write(';');
    }

    public static void writeNumericStyleProperty(Writer writer, String propName, double propValue)
                                                 throws IOException
    {
        writer.write(propName);
        writer.write(':');
        // Uses Double.toString, so 12 becomes "12.0" and very small or large values take exponent
        // form such as "1.0E-4".
        writer.write(propValue + "");
        writer.write(';');
    }

    public static void writeEscapedText(Writer writer, String text) throws IOException
    {
        int numChars = text.length();
        // Starting from a non-space means a leading space is written plainly, the same as one
        // after a word.
        char prevChar = 'x';
        for (int i = 0; i < numChars; ++i) {
            char ch = text.charAt(i);
            writeEscapedCharWithPrev(writer, ch, prevChar);
            prevChar = ch;
        }
        // Adds the raw length, not the escaped length, and never starts a new line itself.
        lineLength += text.length();
    }
    
    public static void writeTextRange(Writer writer, CharacterBuffer chars) throws IOException
    {
        int start = chars.getBeginIndex();
        int end = chars.getEndIndex();

        char prevChar;
        // Reads the character just before the range, so a space that continues a run from earlier
        // text is still passed to the escaper.
        if(start > 0) {
            prevChar = chars.chars[start-1];    //  to break line properly after space
        }else {
            prevChar = 'x';
        }

        for (int i = start; i < end; ++i) {
            chars.setIndex(i);
            char ch = chars.current();
            // Breaks only before a space, so words are not split; the space then begins the new
            // line.
            if (ch == ' ' && lineLength >= MAX_LINE_LENGTH) {
                writeNewline(writer);
            }
            writeEscapedCharWithPrev(writer, ch, prevChar);
            lineLength += 1;
            prevChar = ch;
        }
    }

    /**
     * Sends every character to HtmlCharEscaper, with no special case for spaces.
     */
    private static void writeEscapedChar(Writer writer, char ch) throws IOException
    {
        String escapedText = HtmlCharEscaper.escape(ch);
        if (escapedText != null) {
            writer.write(escapedText);
        }
        else {
            writer.write(ch);
        }
    }

    private static void writeEscapedCharWithPrev(Writer writer, char ch, char prev) throws IOException
    {
        // Only the second and later spaces of a run reach the escaper, so each run keeps one plain
        // space at which a line can break.
        if(prev != ' ' && ch == ' ') {   //  not convert to non-breaking space if previous character is not space
            writer.write(ch);
            return;
        }
        
        String escapedText = HtmlCharEscaper.escape(ch);
        if (escapedText != null) {
            writer.write(escapedText);
        }
        else {
            writer.write(ch);
        }
    }
    
    public static void writeCommentStart(Writer writer) throws IOException
    {
        // The comment markers leave the line count unchanged.
        writer.write("<!--");
    }

    public static void writeCommentEnd(Writer writer) throws IOException
    {
        writer.write("-->");
    }

    public static void writeNewline(Writer writer) throws IOException
    {
       writer.write(NEWLINE);
       // Reset right after the CR LF, so the next item is counted from the start of the new line.
       HtmlWriter.lineLength = 0;
    }

}
