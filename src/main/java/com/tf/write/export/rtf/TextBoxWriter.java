/*
 * Supplies the text-box content of the writer's current drawing object as this element's RTF
 * element, and converts no attributes. When there is no current drawing object, or it is not an
 * RtfShape, createRtfElement returns null; the logged message names group shapes and inline
 * pictures for the second case.
 */
package com.tf.write.export.rtf;

import com.tf.write.export.ExportException;
import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.drawing.RtfDrawingObject;
import com.tf.write.export.rtf.rtflib.drawing.RtfShape;
import com.tf.write.model.Attributes;
import com.tf.write.model.Element;

public class TextBoxWriter extends AbstractRtfExporter
{
    public TextBoxWriter(RtfWriter rtfWriter)
    {
        super(rtfWriter);
    }

    public TextBoxWriter(RtfWriter rtfWriter, RtfAttributes rtfAttributes)
    {
        super(rtfWriter, rtfAttributes);
    }

    public RtfElement createRtfElement(Element element)
            throws ExportException
    {
        RtfDrawingObject shape = writer.getCurrentDrawingObject();

        if(shape == null)
            return null;

        RtfElement txBody = null;

        // Only an RtfShape offers getTextBox; any other drawing object logs an error when
        // debugging is on and yields null.
        if(shape instanceof RtfShape)
            txBody = ((RtfShape)shape).getTextBox().getContent();
        else
        {
            if(RtfDebug.enabled)
                RtfDebug.printError("group shape or inline picture에는 text box를 추가할 수 없습니다.");
        }
        return txBody;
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
}
