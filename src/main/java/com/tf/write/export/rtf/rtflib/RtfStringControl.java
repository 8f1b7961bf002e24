package com.tf.write.export.rtf.rtflib;

import java.io.IOException;
import java.io.Writer;

/**
 * abstract class for a control that takes a string.
 */

public abstract class RtfStringControl extends RtfElement {

    /**
     * String value for this control.
     * rtf의 control 명령어에 수행될 property의 값.
     */
    protected String value;


    public RtfStringControl(RtfGroup parent, Writer writer) {
        super(parent, writer);
    }

    protected void writeContent() throws IOException {
        // A null value still writes the braces and body, e.g. "{\keyword}".
        if (this.value == null) {
            return;
        }

        writeControlText(value);
    }

    protected void writeBegin() throws IOException {
        // The subclass's writeBody runs right after the opening brace, so it normally writes the
        // control word that the value follows.
        writeBrace(true);
        writeBody();
    }
    
    protected void writeEnd() throws IOException {
        writeBrace(false);
    }
    
    public void setValue(String str) {
        value = str;
    }

    public String getValue() {
        return value;
    }

    protected abstract void writeBody() throws IOException;
}
