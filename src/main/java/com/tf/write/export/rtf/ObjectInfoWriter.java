/*
 * Keeps an element's "ObjectInfos" table on the writer's object-info stack while that element is
 * exported, and marks the writer as writing an object. createRtfElement sets the flag and pushes
 * the table; finish pops it and clears the flag only at depth zero.
 */
package com.tf.write.export.rtf;

import com.tf.write.export.ExportException;
import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.model.Attributes;
import com.tf.write.model.Element;

import java.util.Hashtable;

public class ObjectInfoWriter extends AbstractRtfExporter
{
    public ObjectInfoWriter(RtfWriter rtfWriter)
    {
        super(rtfWriter);
    }

    public ObjectInfoWriter(RtfWriter rtfWriter, RtfAttributes rtfAttributes)
    {
        super(rtfWriter, rtfAttributes);
    }

    public RtfElement createRtfElement(Element element)
            throws ExportException
    {
        writer.setWritingObject(true);

        // The "ObjectInfos" value must be a Hashtable, or the cast throws ClassCastException.
        Hashtable infoHash = (Hashtable)element.getAttributes().getAttribute("ObjectInfos");
        writer.pushObjectInfo(infoHash);

        return null;
    }

    public RtfAttributes createRtfGroup(Attributes attributes)
    {
        return null;
    }

    public boolean convertAttribute(Object key, Object value)
    {
        return false;
    }

    public void process()
    {
    }

    public void finish()
    {
        // The flag is cleared only when the writer's depth is 0, so an object that finishes inside
        // a nested drawing leaves it set for the enclosing level.
        if(writer.getDepth() == 0)
            writer.setWritingObject(false);

        writer.popObjectInfo();
    }
}
