/*
 * Holds one run of text with its attributes and writes it as a braced group: attributes, extra
 * control words in the order added, an optional non-breaking space, the text, then child elements
 * such as drawings. The text is escaped with the given Java charset when one is set, otherwise
 * with the default escaping. Children are written after the text, so a drawing follows the run's
 * own characters.
 */
package com.tf.write.export.rtf.rtflib.docarea;

import com.tf.write.export.rtf.rtflib.RtfGroup;
import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;
import com.tf.write.export.rtf.rtflib.drawing.RtfDrawingElement;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * {RUN words control words text children}: the children are drawings and footnotes.
 */
public class RtfRun extends RtfGroup {

    private String text;
    private String charset;
    private boolean nonBreaking;
    private final List controlWords = new ArrayList();

    public RtfRun(RtfGroup parent, Writer writer, String text) {
        super(parent, writer);
        this.text = text;
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.RUN));
    }

    public void setText(String text) {
        this.text = text;
    }

    public void appendText(String more) {
        // A null text is replaced rather than joined, so appending "ab" to a run with no text
        // gives "ab", not "nullab".
        text = text == null ? more : text + more;
    }

    public String getText() {
        return text;
    }

    /** Java charset the text is escaped with; null for the default one. */
    public void setCharset(String charset) {
        this.charset = charset;
    }

    /** Writes a non-breaking space (\~). */
    public void setNonBreaking(boolean nonBreaking) {
        this.nonBreaking = nonBreaking;
    }

    /** Adds a control word written before the text (e.g. "line"). */
    public void addControlWord(String word) {
        controlWords.add(word);
    }

    public void addDrawing(RtfDrawingElement drawing) {
        addChild(drawing);
        drawing.setParent(this);
    }

    /** Text for debugging: the keys and the text. */
    public String describe() {
        StringBuffer buf = new StringBuffer("run [");
        for (Iterator i = attributes.keyIterator(); i.hasNext();) {
            Object key = i.next();
            Object value = attributes.getValue(key);
            // Each key is followed directly by its value, so a key "b" with value 1 reads " b1"; a
            // null value adds nothing after the key.
            buf.append(' ').append(key).append(value != null ? value.toString() : "");
        }
        return buf.append(" ] ").append(text).toString();
    }

    protected void writeBegin() throws IOException {
        writeBrace(true);
        writeAttributes();
        for (int i = 0; i < controlWords.size(); i++) {
            writeControl((String) controlWords.get(i));
        }
        // The non-breaking space follows the control words and comes before the text, so it
        // precedes the run's characters.
        if (nonBreaking) {
            writeRaw("\\~");
        }
    }

    protected void writeContent() throws IOException {
        if (text != null) {
            if (charset != null) {
                writeControlValue(text, charset);
            } else {
                writeControlText(text);
            }
        }
        writeChildren();
    }

    protected void writeEnd() throws IOException {
        writeBrace(false);
    }
}
