/*
 * Base for exporters that turn a document area element into an RTF doc area, used for both
 * main-document and note export. createRtfElement drives one pass. The subclass's createDocArea
 * sets docArea and currentElement, and createRtfGroup then walks the element's attributes through
 * convertAttribute, which routes the two note keys to applyDocProperty and applyBooleanProperty.
 * Finally the writer's footnote is closed unless the area keeps it open. process clears both
 * fields, so createRtfElement has to run again before the other methods are used.
 */
package com.tf.write.export.rtf;

import com.tf.write.export.ExportException;
import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.docarea.RtfDocArea;
import com.tf.write.model.Attributes;
import com.tf.write.model.Element;
import com.tf.write.model.NoteAttributeKeys;

import java.util.Enumeration;

/**
 * 주석과 메인문서 모두에 해당되는것.
 */
public abstract class AbstractAreaExporter extends AbstractRtfExporter {

    /** 내부의 docArea 객체 */
    protected RtfDocArea docArea;

    //===================================================================//
    // Constructors
    //===================================================================//
    public AbstractAreaExporter (RtfWriter writer) {
        super (writer);
    }

    /**
     * The order is fixed: the area must exist before attributes are applied to it, and
     * keepsFootnoteOpen is asked only after every attribute has been applied; the area returned is
     * the one those calls changed.
     */
    public RtfElement createRtfElement (Element element) throws ExportException {
    	
        createDocArea ();
        
        // create RTF::group
        createRtfGroup (element.getAttributes ());
        
        if (!docArea.keepsFootnoteOpen ()) {
            writer.closeFootnote ();
        }
        
        return docArea;
    }

    /**
     * @see #convertAttribute(Object, Object)
     */
    public RtfAttributes createRtfGroup(Attributes attr) {

        RtfDebug.printSection("begin footnote or endnote properties convert.");

        // Every attribute name is offered once to convertAttribute; a false result changes only
        // the debug trace, not the output.
        Enumeration elements = attr.getAttributeNames();
        while (elements.hasMoreElements()) {

            Object attribute = elements.nextElement();
            Object attributeValue = attr.getAttribute(attribute);

            boolean isEQ = convertAttribute(attribute, attributeValue);

            if (RtfDebug.enabled) {
                if (isEQ) {
                	RtfDebug.trace(attribute.toString() + " - " +
                                               attributeValue.toString());
                } else {
                	RtfDebug.trace(attribute.toString() + " - " +
                                               attributeValue.toString() + " ------------------------------ unhandled.");
                }
            }
        }
        // Returns the attribute set that createDocArea stored in currentElement, so it is null if
        // createDocArea has not run since process.
        return currentElement;
    }

    /**
     * Applies a note attribute; returns false when the attribute is not handled.
     */
    public boolean convertAttribute(Object attribute, Object attributeValue) {
        boolean result = true;

        // Keys are compared by identity, so only the exact NoteAttributeKeys constants match; an
        // equal but distinct key object is reported unhandled.
        if (attribute == NoteAttributeKeys.DOC_PROPERTY) {
            applyDocProperty(attributeValue);
        } else if (attribute == NoteAttributeKeys.BOOLEAN_PROPERTY) {
            applyBooleanProperty(attributeValue);
        } else {
            result = false;
        }

        return result;
    }

    /** destroy instance field. */
    public void process () {
        // After this, createRtfGroup returns null and applyBooleanProperty has no area until
        // createRtfElement runs again.
        docArea = null;
        currentElement = null;
    }

    /** apply doc property value to provided docarea instance.*/
    protected void applyBooleanProperty (Object attributeValue) {
        // The value must be a Boolean, because the cast and unboxing accept nothing else.
        docArea.setBooleanProperty(((Boolean) attributeValue).booleanValue());
    }

    /** create doc area instance */
    protected abstract void createDocArea ();

    /** apply doc property value to provided docarea instance.*/
    protected abstract void applyDocProperty (Object attributeValue);
}
