package com.tf.write.export.rtf.rtflib.docarea;

import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.RtfGroup;

/**
 * An element that takes runs and fields.
 * While a field is open in it, runs and field parts go to that field.
 */
public interface IRunContainer {

    /**
     * Adds the run at the end, or inside the open field if there is one.
     */
    RtfRun createRun(String text);

    /** Removes the last run and returns it, or null when the last child is no run. */
    RtfRun removeLastRun();

    /**
     * Opens a field; until its result is made, runs and field parts go into it instead of this
     * container.
     */
    RtfField createField(RtfAttributes attr);

    /** Ends the instruction of the open field. */
    RtfFieldInstruction createFieldInstruction();

    /** Ends the result of the open field, which is then complete. */
    RtfFieldResult createFieldResult();

    RtfGroup getParent();

    RtfElement getChild(int i);

    int childCount();
}
