/*
 * Base class for exporters that turn model elements and attributes into RTF elements; it holds the
 * RTF writer and an optional current attribute group. write runs a conversion in two steps: it
 * builds a group from the attributes, then calls process. finish is an empty hook that subclasses
 * may override.
 */
package com.tf.write.export.rtf;

import com.tf.write.export.ExportException;
import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.model.Attributes;
import com.tf.write.model.Element;
import com.tf.writefilter.rtf.RtfContainer;
import com.tf.writefilter.rtf.RtfSerializable;

/**
 * Abstract Exporter
 */
public abstract class AbstractRtfExporter implements RtfSerializable, RtfContainer {
    
    protected RtfWriter writer;
    /**
     * Null when the exporter is created through the one-argument constructor.
     */
    protected RtfAttributes currentElement;
    
    public AbstractRtfExporter(RtfWriter writer) {
        this(writer, null);
    }
    
    public AbstractRtfExporter(RtfWriter writer, RtfAttributes currentComponent) {
        this.writer = writer;
        this.currentElement = currentComponent;
    }
    
    public abstract RtfElement createRtfElement(Element element) throws ExportException;
    
    public abstract void process();
    
    public void finish() {
    }
    
    public abstract boolean convertAttribute(Object key, Object value);
    
    public abstract RtfAttributes createRtfGroup(Attributes attr);
    
    /**
     * Converts attributes that stand outside the element tree, then resets.
     */
    public void write(Attributes attr) {
        // The group returned here is discarded, and process runs only after it has been built.
        createRtfGroup(attr);
        process();
    }

    public RtfAttributes getCurrentElement() {
        return currentElement;
    }
}
