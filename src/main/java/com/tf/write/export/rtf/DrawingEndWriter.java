/*
 * Closes a drawing scope on the shared RtfWriter. It creates no RTF element and converts no
 * attributes; all of its work happens in finish, which undoes one level of the writer's drawing
 * nesting.
 */
package com.tf.write.export.rtf;

import com.tf.write.export.ExportException;
import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.model.Attributes;
import com.tf.write.model.Element;

/**
 * 
 * 끝날 때 RtfWriter에 정의된 DrawingObject를 pop하고
 * depth를 decrement한다.
 * 
 */
public class DrawingEndWriter extends AbstractRtfExporter  
{
    public DrawingEndWriter(RtfWriter rtfWriter)
    {
        super(rtfWriter);
    }
    
    public DrawingEndWriter(RtfWriter rtfWriter, RtfAttributes rtfAttributes)
    {
        super(rtfWriter, rtfAttributes);
    }
   
    public RtfElement createRtfElement(Element element)
            throws ExportException
    {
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
        // Each finish removes exactly one drawing and lowers the depth by one, so it must run once
        // for each drawing that was opened; the depth it leaves is what ObjectInfoWriter.finish
        // checks.
        writer.popDrawing();
        writer.decrementDepth();
    }
}
