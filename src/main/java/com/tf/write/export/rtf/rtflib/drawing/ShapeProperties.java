package com.tf.write.export.rtf.rtflib.drawing;

import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.writefilter.rtf.drawing.ShapePropertyKey;
import com.tf.writefilter.rtf.drawing.ShapePropertyKeys;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The shape properties of a drawing: {\sp{\sn name}{\sv value}} each.
 * A value is text, an array (written by its toString) or an element such as {\pict}.
 */
public class ShapeProperties extends RtfElement implements ShapePropertyKeys {

    private final Map properties = new LinkedHashMap();

    public ShapeProperties(Writer writer) {
        super(null, writer);
    }

    /** Sets the property; a later value replaces an earlier one. A key without a name is not written. */
    public void setProperty(ShapePropertyKey key, Object value) {
        // Null values and nameless keys are dropped silently. Replacing a value keeps the key's
        // first place in the order.
        if (value != null && key.getName() != null) {
            properties.put(key.getName(), value);
        }
    }

    protected void writeBegin() throws IOException {
    }

    protected void writeContent() throws IOException {
        for (Iterator i = properties.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            writeBrace(true);
            writeControl("sp");
            writeControlGroup("sn", (String) entry.getKey());
            writeBrace(true);
            writeControl("sv");
            // Element values, such as a picture, write themselves inside {\sv}. Other values are
            // written as text through their toString.
            if (entry.getValue() instanceof RtfElement) {
                ((RtfElement) entry.getValue()).write();
            } else {
                writeControlText(entry.getValue().toString());
            }
            writeBrace(false);
            writeBrace(false);
        }
    }

    protected void writeEnd() throws IOException {
    }
}
