/*
 * Collects the text of a document model and writes it to a stream as one plain-text string.
 * writeDocument walks elements with one iterator per element group in multi-group mode, or a
 * single iterator otherwise. It keeps openElements and tagStack in step: an element is pushed on
 * entry and popped when a later element no longer descends from it. enterElement and leaveElement
 * set and clear flags that stop appendText from emitting annotation, comment, bookmark, shape and
 * field-result text. The whole text is buffered, then written, flushed and closed in one go, while
 * an optional progress bar advances by document offset.
 */
package com.tf.write.export;

import com.tf.write.debug.DebugLog;
import com.tf.write.model.Attributes;
import com.tf.write.model.BaseExporter;
import com.tf.write.model.DocumentModel;
import com.tf.write.model.Element;
import com.tf.write.model.ElementIterator;
import com.tf.write.model.LocationException;
import com.tf.write.model.SectionProperty;
import com.tf.write.model.TextRange;
import com.tf.write.model.XML;
import com.tf.write.viewer.ui.control.ProgressControl;

import java.io.IOException;
import java.io.Writer;
import java.util.Stack;

import javax.swing.JProgressBar;

/**
 * A backend class to write the text of a document stored in model into stream.
 */
public class TextWriter extends BaseExporter
{
	/**
	 * Non-leaf elements entered and not yet left; the top is the innermost open container of the
	 * element being visited.
	 */
	private Stack openElements = new Stack();
	/**
	 * Entered elements whose tags leaveElement reads; pushed and popped together with
	 * openElements.
	 */
	private Stack tagStack = new Stack();
	/**
	 * Set by enterElement and cleared by leaveElement; while any of these is true, appendText
	 * emits nothing for text runs.
	 */
	private boolean inAnnotation = false;
	private boolean inComment = false;
	private boolean inBookmark = false;
        private boolean inShape = false;
        private boolean inFieldResult = false;
        ProgressControl progressMonitor;
        JProgressBar progressBar;
        /**
         * Document offset distance between progress updates, one tenth of the document length.
         */
        int progressStep;
        int progressCount=0;
	public TextWriter(Writer stream, DocumentModel doc, ProgressControl progress)
	{
          super(stream, doc);
          progressMonitor = progress;
          progressBar = progressMonitor.getProgressBar();
          progressBar.setMinimum(0);
          // The maximum adds 5% of the length, so the bar stays short of full until writeDocument
          // sets it to the maximum at the end. For a length of 1000, the maximum is 1050 and the
          // step is 100.
          progressBar.setMaximum(doc.getLength()+doc.getLength()/20);
          progressStep = doc.getLength()/10;

        }

        /**
         * Only the ProgressControl constructor sets progressBar; with the other constructors it
         * stays null and every progress update is skipped.
         */
        public TextWriter(Writer stream, DocumentModel doc)
	{
          super(stream, doc);

        }

	public TextWriter(Writer stream, DocumentModel doc, int start, int end)
	{
		super(stream, doc, start, end - start);

        }

        public TextWriter(Writer stream, DocumentModel doc, TextRange[] ranges)
	{
            super(stream, doc, ranges);
	}

	public TextWriter(Writer stream, Element root)
	{
            super(stream, root);

        }

	public TextWriter(Writer stream, Element root, int start, int length)
	{
            super(stream, root, start, length);
        }

	public void writeDocument() throws IOException
	{
          StringBuffer document = new StringBuffer();
          ElementIterator iterators[];
          // In multi-group mode, each group gets its own iterator rooted at that group's element,
          // and the groups are exported in order.
          if(multiGroup){
              iterators = new ElementIterator[groups.size()];
              for(int i=0;i<groups.size();i++)
                  iterators[i] = new ElementIterator(getGroup(i).getElement());
          }
          else{
              iterators = new ElementIterator[1];
              iterators[0] = this.createIterator();

          }
          Element e;
          Element prevLeaf;
          for(int k=0;k<iterators.length;k++){
              if(multiGroup){
                 currentElementGroup = getGroup(k);
              }
              ElementIterator iterator = iterators[k];
              e = null;
              // prevLeaf holds the previously visited element, leaf or not, and is reset for each
              // group.
              prevLeaf = null;

              while ((e = iterator.next()) !=null)
              {
                // close the elements that the previous element left open
                if (prevLeaf != null && isExportable(prevLeaf))
                {
                  // When the parent changes, elements are popped until the top of the stack is the
                  // new element's parent, so every container that the walk has left is closed.
                  if (prevLeaf.getParentElement() != e.getParentElement())
                  {
                    Element tentative = (Element)openElements.peek();
                    while(tentative!=e.getParentElement())
                    {
                      openElements.pop();
                      leaveElement();
                      tentative = (Element)openElements.peek();
                    }
                  }
                  else if ((prevLeaf.getParentElement() == e.getParentElement()) && ((Element)openElements.peek()==prevLeaf))
                  {
                    // Here the previous element was a container that was pushed but has no
                    // children before this sibling, so it is closed at once.
                    openElements.pop();
                    leaveElement();
                  }
                }
                if (isExportable(e))
                {
                  Attributes attr = e.getAttributes();
                  XML.Tag tag = (XML.Tag)attr.getAttribute(SectionProperty.TAG);
                  // Only leaves with the TEXT tag add text; other leaves only drive the progress
                  // bar.
                  if (e.isLeaf())
                  {
                    if (tag.equals(XML.Tag.TEXT))
                    {
                      appendText(e,document);
                    }
                    if(progressBar != null)
                   if(e.getEndOffset() > progressStep * progressCount){
                      progressBar.setValue(e.getEndOffset());
                      progressMonitor.update();
                      progressCount++;
                   }
                 }
                  else
                  {
                      // Containers are entered before their children are visited, so the flags are
                      // already set when their text leaves arrive.
                      openElements.push(e);
                      enterElement(e);
                  }
                }
                  prevLeaf = e;
              }
            }
            // Output happens only after all groups are walked; the writer is then closed, so this
            // exporter cannot be reused on the same stream.
            getWriter().write(document.toString());
            getWriter().flush();
	    getWriter().close();
            if(progressBar != null){
               progressBar.setValue(progressBar.getMaximum());
               progressMonitor.update();
            }

	}

	private void enterElement(Element e)
	{
		Attributes attr = e.getAttributes();
		XML.Tag tag = (XML.Tag)attr.getAttribute(SectionProperty.TAG);
		// The element is pushed before the early return, so leaveElement can always pop a matching
		// entry, even for a group root.
		tagStack.push(e);
		// A group's root element sets no flag, so text inside it is still exported.
		if (multiGroup && e == currentElementGroup.getElement()){
		      return;
                }
                 if (tag.equals(XML.Tag.ANNOTATION))
                 {
			inAnnotation = true;
                 }
                 else if (tag.equals(XML.Tag.COMMENT))
                 {
			inComment = true;
                 }
                 else if (tag.equals(XML.Tag.BOOKMARK))
                 {
			inBookmark = true;
                 }
                 else if (tag.equals(XML.Tag.SHAPE))
                 {
			inShape = true;
                 }
                 else if (tag.equals(XML.Tag.TABLE_CELL))
                 {
                    // A TABLE_CELL whose runtype is 7 marks the start of field-result text, which
                    // is then suppressed until a TABLE_ROW is left.
                    Integer run = (Integer)attr.getAttribute("runtype");
                    if(run != null)
                    {
                       int type = run.intValue();
                       if(type == 7)
                          inFieldResult = true;
                    }
                 }

	}

	private XML.Tag leaveElement()
	{
           // An empty stack yields null rather than throwing.
           if (tagStack.empty())
                return null;
           XML.Tag tag = (XML.Tag)((Element)tagStack.pop()).getAttributes().getAttribute(SectionProperty.TAG);
           if (tag.equals(XML.Tag.ANNOTATION))
           {
			inAnnotation = false;
           }
           else if (tag.equals(XML.Tag.COMMENT))
           {
			inComment = false;
           }
           else if (tag.equals(XML.Tag.BOOKMARK))
           {
			inBookmark = false;
           }
           else if (tag.equals(XML.Tag.SHAPE))
           {
			inShape = false;
           }
           else if (tag.equals(XML.Tag.TABLE_ROW))
                        inFieldResult = false;
           return tag;
        }

	private void appendText(Element e,StringBuffer document)
	{
                // Field-result text is dropped entirely, including break output.
                if(inFieldResult)
			return;
		Attributes rAttr;
		rAttr = e.getAttributes();
                if(rAttr.getAttribute("runtype") != null)
                {
                     // The listed run types each emit breakText in place of their own text. Any
                     // other type besides 0 and 3 emits nothing, and runs without a runtype fall
                     // through to normal text.
                     int type = ((Integer)rAttr.getAttribute("runtype")).intValue();
                     // these run types are written as a break
                     if(type == 4 || type == 5 || type == 6 || type == 13 || type == 7 || type == 14)
                     {
                         document.append(breakText);
                         return;
                     }
                     else if(type != 0 && type != 3)
                     {
                         return;
                     }
                }

		if (!inAnnotation && !inComment && !inBookmark && !inShape)
                {
                   // Text of a field run is kept only when SectionProperty.isFieldDisplayed
                   // accepts its attributes.
                   if (rAttr.getAttribute("field run") == null || SectionProperty.isFieldDisplayed(rAttr))
                  {
                       try {
                          String temp = null;
                          if(multiGroup) {
                            // The element's span is clipped to the group's first range. For a
                            // range of 10–50 and an element of 5–20, the text from offset 10 to 20
                            // (10 characters) is read.
                            int start = (currentElementGroup.getRange(0).getStart() > e.getStartOffset() ? currentElementGroup.getRange(0).getStart() : e.getStartOffset());
                            int end = (currentElementGroup.getRange(0).getEnd() < e.getEndOffset() ? currentElementGroup.getRange(0).getEnd() : e.getEndOffset());
                            temp = getText().getText(start, end - start);
                          }
                          else
                            temp = getText().getText(e.getStartOffset(), e.getEndOffset() - e.getStartOffset());
                          document.append(temp);
                        }

                         catch (LocationException ex) {
                             // A bad location skips this element's text and export continues.
                             if(DebugLog.enabled)
                                DebugLog.log(true, "BadLocationException is occured!!");
                        }
               }
           }
          }
}
