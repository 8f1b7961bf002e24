/*
 * Writes an annotation in one of two forms: a range mark (type 0 start, type 1 end) as a single
 * closed starred group, or the annotation itself (type 2) with this area's paragraphs as its body.
 * For type 2, writeBegin opens a brace after \annotation that only writeEnd closes, so the child
 * paragraphs are written inside the annotation group.
 */
package com.tf.write.export.rtf.rtflib.docarea;

import com.tf.write.export.rtf.rtflib.RtfGroup;

import java.io.IOException;
import java.io.Writer;

/**
 * An annotation: {\*\atrfstart id} (type 0), {\*\atrfend id} (type 1), or (type 2)
 * {\*\atnid initial}{\*\atnauthor author}\chatn{\*\annotation{\*\atnref id} paragraphs}.
 */
public class RtfAnnotation extends ParagraphArea implements RtfNestedContainer {

    private final int type;
    private String id;
    private String author;
    private char initial;

    public RtfAnnotation(RtfGroup parent, Writer writer, int type) {
        super(parent, writer);
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setInitial(char initial) {
        this.initial = initial;
    }

    protected void writeBegin() throws IOException {
        if (type == 2) {
            // A zero initial means none was set, so no \atnid group is written.
            if (initial != 0) {
                writeStarGroup("atnid", String.valueOf(initial));
            }
            if (author != null) {
                writeStarGroup("atnauthor", author);
            }
            writeControl("chatn");
            writeBrace(true);
            writeStarControl("annotation");
            // Without an id the annotation is written with no \atnref reference.
            if (id != null) {
                writeStarGroup("atnref", id);
            }
        } else {
            // A missing id is written as empty text, so the mark group is still complete.
            writeStarGroup(type == 0 ? "atrfstart" : "atrfend", id != null ? id : "");
        }
    }

    private void writeStarGroup(String name, String text) throws IOException {
        writeBrace(true);
        writeStarControl(name);
        writeControlText(text);
        writeBrace(false);
    }

    protected void writeEnd() throws IOException {
        if (type == 2) {
            writeBrace(false);
        }
    }
}
