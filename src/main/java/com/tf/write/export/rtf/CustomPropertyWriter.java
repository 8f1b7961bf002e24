/*
 * Converts a model element's custom properties into a user-properties group attached to the RTF
 * document header. createRtfElement creates a UserPropertiesHeader, adds it to the header of the
 * writer's document area, and then passes the element's attributes to createRtfGroup. If
 * createRtfGroup is called on its own, it builds that header itself, so customProps is always set
 * before convertAttribute runs. Each attribute value becomes one UserProperty, whose name, value
 * and numeric type code are read from an IXMLCustomProperty.
 */
package com.tf.write.export.rtf;

import com.tf.write.export.ExportException;
import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.header.UserPropertiesHeader;
import com.tf.write.export.rtf.rtflib.header.UserProperty;
import com.tf.write.model.Attributes;
import com.tf.write.model.Element;
import com.tf.write.model.IXMLCustomProperty;

import java.util.Enumeration;

public class CustomPropertyWriter extends AbstractRtfExporter
{
    /**
     * Header group that receives every converted property; createRtfElement replaces it, and
     * createRtfGroup creates it only when it is still null.
     */
    private UserPropertiesHeader customProps;

    public CustomPropertyWriter(RtfWriter rtfWriter)
    {
        super(rtfWriter);
    }
    
    public CustomPropertyWriter(RtfWriter rtfWriter, RtfAttributes rtfAttributes)
    {
        super(rtfWriter, rtfAttributes);
    }

    public RtfElement createRtfElement(Element element)
            throws ExportException
    {
        customProps = new UserPropertiesHeader(writer.getWriter());
        writer.getDocArea().getHeader().addChild(customProps);
        
        currentElement = customProps.getAttributes();

        createRtfGroup(element.getAttributes());
                
        return customProps;
    }

    public RtfAttributes createRtfGroup(Attributes attributes)
    {
    	if(customProps == null)
    	{
    		customProps = new UserPropertiesHeader(writer.getWriter());
            writer.getDocArea().getHeader().addChild(customProps);
            
            currentElement = customProps.getAttributes();
    	}
    	
        RtfDebug.printSection("begin user(custom) properties convert.");

        Enumeration e = attributes.getAttributeNames();

        while(e.hasMoreElements())
        {
            // Only the value matters for conversion; the key is used just in the trace text.
            Object key = e.nextElement();
            Object value = attributes.getAttribute(key);

            if(convertAttribute(key, value))
               RtfDebug.trace(key.toString() + " - " + value.toString());
            else
               RtfDebug.trace(key.toString() + " - " + value.toString() + "------------------------------ unhandled.");
        }

        // Always returns null, because the converted properties live as children of customProps
        // rather than in a returned attribute set.
        return null;
    }

    public boolean convertAttribute(Object key, Object value)
    {
    	IXMLCustomProperty property = (IXMLCustomProperty)value;
    	UserProperty newProperty = customProps.createProperties();
    	
    	if(property.getName() != null)
    	{
    		newProperty.setName(property.getName());
    	}
    	
    	if(property.getValue() != null)
    	{
    		// The value is cast to String, so a property holding any other value type throws
    		// ClassCastException here.
    		newProperty.setValue((String)property.getValue());
    	}
    	
    	// Model types 0, 1, 2 and 3 map to the type codes 30, 64, 5 and 11. The error message
    	// names string, time, float and boolean as the only expected kinds.
    	switch(property.getType())
    	{
    	case 0:
    		newProperty.setType(30);
    		break;
    		
    	case 1:
    		newProperty.setType(64);
    		// Type 1 values longer than ten characters keep only their first ten; for example,
    		// "abcdefghijklmno" (15 chars) becomes "abcdefghij".
    		if(newProperty.getValue() != null && newProperty.getValue().length() > 10)
    		{
    			newProperty.setValue(newProperty.getValue().substring(0, 10) );
    		}
    		break;
    		
    	case 2:
    		newProperty.setType(5);
    		break;
    		
    	case 3:
    		newProperty.setType(11);
    		break;
    		
		default:
			if(RtfDebug.enabled)
			{
				RtfDebug.printError("custom property에 string, time, float, boolean이외의 타입은 없다. (type : " 
						+ property.getType() + ")" );
			}
			
			// Returning false makes createRtfGroup trace this attribute as unhandled.
			return false;
    	}
           
        return true;
    }

    public void process()
    {
    }
}
