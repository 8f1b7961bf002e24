package com.tf.write.export.rtf.rtflib.docarea;

import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.RtfGroup;

import java.io.Writer;

/**
 * Base of the elements that hold runs (paragraph, field).
 */
public abstract class TextRunGroup extends RtfGroup implements IRunContainer, RtfContainer {

    public TextRunGroup(RtfGroup parent, Writer writer, RtfAttributes attr) {
        super(parent, writer, attr);
    }

    /**
     * Returns the field still open at the end of this group, or null.
     */
    protected RtfField openField() {
        // A field counts as open only while it is the last child and incomplete. Once anything
        // follows it, new runs go to this group.
        RtfElement last = getLastChild();
        if (last instanceof RtfField && !((RtfField) last).isComplete()) {
            return (RtfField) last;
        }
        return null;
    }

    public RtfRun createRun(String text) {
        RtfField field = openField();
        // While a field is open, the run goes into the field, which may pass it on to a field
        // nested in it.
        return field != null ? field.createRun(text) : new RtfRun(this, writer, text);
    }

    public RtfRun removeLastRun() {
        RtfField field = openField();
        if (field != null) {
            // Removes from the open field, not from this group, even if this group also holds
            // runs.
            return field.removeLastRun();
        }
        RtfElement last = getLastChild();
        if (last instanceof RtfRun) {
            removeChild(last);
            return (RtfRun) last;
        }
        return null;
    }

    public RtfField createField(RtfAttributes attr) {
        RtfField field = openField();
        return field != null ? field.createField(attr) : new RtfField(this, writer, attr);
    }

    public RtfFieldInstruction createFieldInstruction() {
        RtfField field = openField();
        // An instruction, like a result, can only be made inside an open field; otherwise null is
        // returned.
        return field != null ? field.createFieldInstruction() : null;
    }

    public RtfFieldResult createFieldResult() {
        RtfField field = openField();
        return field != null ? field.createFieldResult() : null;
    }

    /** A table asked of a run holder goes to the area around it. */
    public RtfTableArea createTable() {
        // The parent must be an RtfContainer; a null parent or another type throws.
        return ((RtfContainer) parent).createTable();
    }

    /** Runs are written as they are; nothing to update. */
    public void refresh() {
    }
}
