package com.tf.write.export.html.writer;

import com.tf.write.model.Element;

import java.io.IOException;
import java.io.Writer;

/**
 * A callback interface that allows writing attributes in the <code>startTag</code>
 * methods of the <code>HtmlWriter</code> class.
 */
public interface AttributeWriter
{
    /**
     * Writes out the element's attributes.
     * @param writer     the <code>Writer</code> for the resulting HTML.
     * @param element    the <code>Element</code> instance containing the attribute values.
     */
    public abstract void writeAttributes(Writer writer, Element element)
                                         throws IOException;
}
