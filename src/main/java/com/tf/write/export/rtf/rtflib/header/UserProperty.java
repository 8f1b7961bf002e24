/*
 * Writes one user-defined property as {\propname name}, then the attributes, which include
 * \proptype once setType is called, then {\staticval value}. No enclosing brace is written, and a
 * null name or value is written as empty text.
 */
package com.tf.write.export.rtf.rtflib.header;

import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.RtfGroup;
import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;

import java.io.IOException;
import java.io.Writer;

/**
 * One user property: {\propname name}\proptypeN{\staticval value}.
 */
public class UserProperty extends RtfElement {

    private String name;
    private String value;

    public UserProperty(RtfGroup parent, Writer writer) {
        super(parent, writer);
        // Registers the USER_PROP keyword list with the element, for the proptype attribute.
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.USER_PROP));
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** \proptype: 3 int, 5 real, 11 bool, 30 text, 64 date. */
    public void setType(int type) {
        attributes.setInt("proptype", type);
    }

    protected void writeBegin() throws IOException {
        writeControlGroup("propname", name != null ? name : "");
    }

    protected void writeContent() throws IOException {
        writeAttributes();
        writeControlGroup("staticval", value != null ? value : "");
    }

    protected void writeEnd() throws IOException {
    }
}
