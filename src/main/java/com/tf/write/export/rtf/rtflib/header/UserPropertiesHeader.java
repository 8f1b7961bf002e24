/*
 * Wraps user properties in a braced, starred userprops group whose body consists of its children.
 * createProperties makes a UserProperty that is given this group and the same writer.
 */
package com.tf.write.export.rtf.rtflib.header;

import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfGroup;

import java.io.IOException;
import java.io.Writer;

/**
 * user properties
 */
public class UserPropertiesHeader extends RtfGroup {

    public UserPropertiesHeader(Writer writer) {
        this(writer, null);
    }

    public UserPropertiesHeader(Writer writer, RtfAttributes attrs) {
        super(null, writer, attrs);
    }

    /**
     * 최초로 출력할 때
     */
    protected void writeBegin() throws IOException {
        writeBrace(true);
        writeStarControl("userprops");
    }

    /**
     * 최후로 출력할 때
     */
    protected void writeEnd() throws IOException {
        writeBrace(false);
    }

    /**
     * Unlike ListOverrideHeader, the attributes passed to the constructor are not written here;
     * only the children are.
     */
    protected void writeContent() throws IOException {
        writeChildren();
    }

    public UserProperty createProperties() {
        return new UserProperty(this, writer);
    }

}
