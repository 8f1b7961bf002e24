/*
 * Exports a document by running the inherited RTF writer into an in-memory buffer, then parsing
 * those bytes with an XML parser from ParserFactory and writing the result to the caller's writer.
 * The private constructor creates the buffer and wraps it as the superclass output, so both stages
 * share it. With a ProgressControl, the RTF pass reports through XmlProgressListener on half the
 * scale, and the parse reports through a ProgressInputStream. I/O errors are printed and rethrown
 * unchanged, while parser and reflection errors are printed and wrapped in IOException.
 */
package com.tf.write.export.xml;

import com.tf.write.export.rtf.RtfWriter;
import com.tf.write.model.DocumentModel;
import com.tf.write.ParserFactory;
import com.tf.write.viewer.ui.ProgressInputStream;
import com.tf.write.viewer.ui.ProgressListener;
import com.tf.write.viewer.ui.control.ProgressControl;
import com.tf.writefilter.WriteFilterException;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Exports a document model to XML.
 */
public class XmlExporter extends RtfWriter {
    /**
     * Final destination; it receives the XML only after both the RTF pass and the parse have
     * finished.
     */
    private Writer targetWriter;
    /**
     * Holds the complete RTF output, which is read back in one piece after super.export().
     */
    private final ByteArrayOutputStream buffer;
    
    // the listener to be notified of the transforming progress
    private ProgressListener progressListener = null;
    
    public XmlExporter(Writer output, DocumentModel documentModel) {
    	this(output, documentModel, new ByteArrayOutputStream());
    }
    
    public XmlExporter(Writer output, DocumentModel documentModel, ProgressControl monitor) {
        this(output, documentModel, new ByteArrayOutputStream());
        progress = new XmlProgressListener(this, monitor);
        // The maximum is the document length plus one twentieth, so a length of 2000 gives 2100;
        // the listener halves the 100-unit length to 50.
        progress.setRange(0, documentModel.getLength() + (documentModel.getLength() / 20), 0, 100);
        this.progressListener = monitor.getProgressListener();
    }
    
    private XmlExporter(Writer output, DocumentModel documentModel, ByteArrayOutputStream buffer) {
		// The superclass writes into the buffer, not into output, so nothing reaches the caller's
		// writer during the RTF pass.
		super(new OutputStreamWriter(buffer), documentModel);
    	this.targetWriter = output;
    	this.buffer = buffer;
    }

    /**
     * Exports the document model to XML.
     */
    public void export() throws IOException{
        super.export();
        
		InputStream inputStream = new ByteArrayInputStream(buffer.toByteArray());
		// Only the monitor constructor sets progressListener, so plain exports read the buffer
		// without any progress reporting.
		if ( progressListener != null ) {
			// wrap to show the progress
			inputStream = new ProgressInputStream(inputStream, progressListener, 50, 100);
		}
		
        try{
            XmlParser parser = ParserFactory.createXmlParser();
            parser.parse(inputStream, null, null);
            byte[] xml = parser.getBytes();
			
            // The parser's bytes are decoded as UTF-8, and flush makes sure the whole document
            // reaches the caller.
            targetWriter.write(new String(xml, "UTF-8"));
            targetWriter.flush();
        } catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (XmlModelException e) {
			e.printStackTrace();
			throw new IOException(e);
		} catch (WriteFilterException e) {
			e.printStackTrace();
			throw new IOException(e);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new IOException(e);
		} catch (InstantiationException e) {
			e.printStackTrace();
			throw new IOException(e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new IOException(e);
		}
    }
}
