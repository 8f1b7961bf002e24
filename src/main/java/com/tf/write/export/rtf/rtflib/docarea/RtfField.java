/*
 * Builds and writes an RTF field by first collecting runs as children and then splitting them into
 * an instruction part and a result part. createFieldInstruction and createFieldResult are meant to
 * be called in that order; while a field opened inside this one is still open, both calls are
 * passed down to it, so nested fields are completed innermost first. Writing wraps everything in
 * two groups: the outer one carries the run attributes, the inner one holds \field and the parts.
 */
package com.tf.write.export.rtf.rtflib.docarea;

import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.RtfGroup;
import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * {RUN words{\field{\*\fldinst ...}{\fldrslt ...}}}.
 * Runs are added to the field first; createFieldInstruction moves them into
 * the instruction, createFieldResult moves the runs after it into the result.
 */
public class RtfField extends TextRunGroup {

    private String id;
    private boolean separated;
    private RtfFieldInstruction instruction;
    private RtfFieldResult result;

    public RtfField(RtfGroup parent, Writer writer, RtfAttributes attr) {
        super(parent, writer, attr);
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.RUN));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSeparated() {
        return separated;
    }

    public void setSeparated(boolean separated) {
        this.separated = separated;
    }

    /** True once the result is made. */
    public boolean isComplete() {
        return result != null;
    }

    public RtfFieldInstruction createFieldInstruction() {
        // Hands the call to a nested field that is still open, so its runs are not taken into this
        // field's instruction.
        RtfField field = openField();
        if (field != null) {
            return field.createFieldInstruction();
        }
        instruction = new RtfFieldInstruction(writer);
        moveChildrenInto(instruction);
        return instruction;
    }

    public RtfFieldResult createFieldResult() {
        RtfField field = openField();
        if (field != null) {
            return field.createFieldResult();
        }
        if (instruction == null) {
            // no separator: everything so far is the instruction
            createFieldInstruction();
        }
        result = new RtfFieldResult(writer);
        moveChildrenInto(result);
        return result;
    }

    /**
     * Moves the children after the instruction into the part and adds the part.
     */
    private void moveChildrenInto(RtfGroup part) {
        // Children are gathered into a list before any is removed, because removing while indexing
        // up to childCount would skip elements; the instruction is left out so the result step
        // does not swallow it.
        List moved = new ArrayList();
        for (int i = 0; i < childCount(); i++) {
            if (getChild(i) != instruction) {
                moved.add(getChild(i));
            }
        }
        for (int i = 0; i < moved.size(); i++) {
            RtfElement child = (RtfElement) moved.get(i);
            removeChild(child);
            part.addChild(child);
            child.setParent(part);
        }
        // The part is appended after any earlier part, so the children end up ordered instruction
        // then result.
        addChild(part);
        part.setParent(this);
    }

    protected void writeBegin() throws IOException {
        writeBrace(true);
        writeAttributes();
        writeBrace(true);
        writeControl("field");
    }

    protected void writeContent() throws IOException {
        writeChildren();
    }

    protected void writeEnd() throws IOException {
        writeBrace(false);
        writeBrace(false);
    }
}
