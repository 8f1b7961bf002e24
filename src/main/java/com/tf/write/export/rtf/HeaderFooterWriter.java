/*
 * Converts one header or footer element of the document model into an RTF HeaderFooterArea and
 * attaches it to the writer's current section. createRtfElement switches the shared RtfWriter into
 * header output mode, creates the area, and feeds the element's attributes through createRtfGroup.
 * createRtfGroup hands each key to convertAttribute, where only the header-type and footer-type
 * keys are handled, each mapping the model's type number onto an area type. The area lives in
 * currentArea between these calls, so createRtfGroup must run after createRtfElement, and process
 * clears it again.
 */
package com.tf.write.export.rtf;

import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.docarea.HeaderFooterArea;
import com.tf.write.model.Attributes;
import com.tf.write.model.Element;
import com.tf.write.model.SectionProperty;

import java.util.Enumeration;

public class HeaderFooterWriter extends AbstractRtfExporter{

    /**
     * Area being filled by the current createRtfElement call; it is null before the first call and
     * after process, and then createRtfGroup logs an error and returns null.
     */
    private HeaderFooterArea currentArea;

    public HeaderFooterWriter(RtfWriter writer) {
        super(writer);
    }

    public RtfElement createRtfElement(Element element) {
        // The output mode is switched before the area is built and is not restored here.
        writer.setOutputMode(RtfWriter.OUTPUT_HEADER);

        currentArea = new HeaderFooterArea(writer.getWriter());

        createRtfGroup(element.getAttributes());

        // The area is registered with the section only after its type has been set from the
        // attributes.
        writer.getCurrentSection().addHeaderFooter(currentArea);

        return currentArea;
    }

    public RtfAttributes createRtfGroup(Attributes textAttrs) {
        if(currentArea == null) {
            if(RtfDebug.enabled) {
                RtfDebug.printError("header or footer가 생성되지 않았습니다.");
            }
            return null;
        }

        RtfDebug.printSection("begin header or footer properties convert.");
        Enumeration enumeration = textAttrs.getAttributeNames();
        while(enumeration.hasMoreElements()) {
                Object key = enumeration.nextElement();
                Object value = textAttrs.getAttribute(key);

                boolean result = convertAttribute(key, value);

                if (RtfDebug.enabled) {
                    if (result) {
                        RtfDebug.trace(key.toString() + " - " + value.toString());
                    } else {
                        RtfDebug.trace(key.toString() + " - " + value.toString() + " ------------------------------ unhandled.");
                    }
                }
        }

        return currentElement;
    }

    public boolean convertAttribute(Object key, Object value) {
        boolean result = true;
        // Keys are compared by identity, so only the exact SectionProperty constants match; any
        // other key reports false, which createRtfGroup only traces.
        if(key == SectionProperty.HEADER_TYPE) {
            convertHeaderType(value);

        } else if(key == SectionProperty.FOOTER_TYPE) {
            convertFooterType(value);

        } else {
            //unhandled 일 경우
            result = false;
        }

        return result;
    }

    public void process() {
        currentArea = null;
    }

    /**
     * header type에 따라 convert한다.
     */
    private void convertHeaderType(Object headerType) {
        // The value must be an Integer or the cast throws. Model type 1 becomes area type 3, 2
        // stays 2 and 4 stays 4; any other value leaves the area type unchanged.
        int type = ((Integer)headerType).intValue();
        switch (type) {
            case 1 :
                currentArea.setType(3);
                break;

            case 2 :
                currentArea.setType(2);
                break;

            case 4 :
                currentArea.setType(4);
                break;

            default :
                if (RtfDebug.enabled) {
                    RtfDebug.printError("invalid header type : " + type);
                }
        }
    }

    /**
     * footer type에 따라 convert한다.
     */
    private void convertFooterType(Object footerType) {
        // Same scheme as for headers with a shifted range: 1 becomes 6, 2 becomes 5, 4 becomes 7,
        // and anything else leaves the type untouched.
        int type = ((Integer)footerType).intValue();

        switch (type) {
            case 1 :
                currentArea.setType(6);
                break;

            case 2 :
                currentArea.setType(5);
                break;

            case 4 :
                currentArea.setType(7);
                break;

            default :
                if (RtfDebug.enabled) {
                    RtfDebug.printError("invalid header type : " + type);
                }
        }
    }
}
