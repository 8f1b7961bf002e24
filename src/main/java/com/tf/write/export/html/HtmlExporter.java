package com.tf.write.export.html;

import com.tf.write.debug.DebugLog;
import com.tf.write.export.html.writer.BookmarkWriter;
import com.tf.write.export.html.writer.CellWriter;
import com.tf.write.export.html.writer.ContainerWriter;
import com.tf.write.export.html.writer.DefaultElementWriter;
import com.tf.write.export.html.writer.ElementWriter;
import com.tf.write.export.html.writer.FieldWriter;
import com.tf.write.export.html.writer.HtmlWriter;
import com.tf.write.export.html.writer.ParagraphWriter;
import com.tf.write.export.html.writer.RunWriter;
import com.tf.write.export.html.writer.StyleSheetWriter;
import com.tf.write.export.html.writer.TableCellWriter;
import com.tf.write.export.html.writer.TableRowWriter;
import com.tf.write.export.html.writer.TableWriter;
import com.tf.write.export.html.writer.WhitespaceWriter;
import com.tf.write.model.Attributes;
import com.tf.write.model.BaseExporter;
import com.tf.write.model.CharacterBuffer;
import com.tf.write.model.DocumentModel;
import com.tf.write.model.Element;
import com.tf.write.model.ElementGroup;
import com.tf.write.model.LocationException;
import com.tf.write.model.SectionProperties;
import com.tf.write.model.SectionProperty;
import com.tf.write.model.TextRange;
import com.tf.write.model.XML;
import com.tf.write.model.XMLDocument;
import com.tf.write.viewer.ui.ProgressListener;
import com.tf.write.viewer.ui.control.ProgressControl;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;

/**
 * A backend class to write HTML document stored in model into stream.
 */
public class HtmlExporter extends BaseExporter
{
    ///////////////////////////////////////////////
	// Fields
	///////////////////////////////////////////////

	/** Text segment buffer. */
	protected CharacterBuffer currentSegment;

	// State
	/** Whether this exporter is standalone HTML page, or not. */
	private boolean standalone = false;

	/** Title of the HTML document to be generated. */
	private String title = null;

	/** Exception manager. */
	private ExceptionManager exception;

	/** Listener of the HTML Progress */
	private ProgressListener progress;

	// internal buffer. This will eventually be output to the actual stream.
        private CharArrayWriter bodyBuffer;


	/** Writer for style attribute. */
	private WhitespaceWriter styleWriter;

	/** Writer for style sheet. */
	private StyleSheetWriter cssWriter;

	/** Default element writer. */
	private ElementWriter defaultWriter;

	/** Stack of field writers. */
	private Stack fieldStack;

	// Layout
	private SectionProperties props;

        private String encoding = "utf-8";

	///////////////////////////////////////////////
	// Methods
	///////////////////////////////////////////////

        public HtmlExporter(Writer stream, DocumentModel doc, String title, ProgressControl progress)
	{
		super(stream, doc);
		// The title must be assigned before initException, which reads it. In the next constructor
		// the title stays null.
		this.title = title;
		// Progress must not be null. writerFor later reports element end offsets, which fall
		// within the 0..length span given here.
		this.progress = progress.getProgressListener();
		this.progress.setRange(0, doc.getLength(), 0, 100);
                // Constructors that take a progress control produce non-standalone output; all
                // others produce standalone output.
                standalone = false;
                initException();
	}

        public HtmlExporter(Writer stream, DocumentModel doc, ProgressControl progress)
	{
		super(stream, doc);
		this.progress = progress.getProgressListener();
		this.progress.setRange(0, doc.getLength(), 0, 100);
                standalone = false;
                initException();
	}


	public HtmlExporter(Writer stream, DocumentModel doc)
	{
          super(stream, doc);
          standalone = true;
          initException();
        }

	public HtmlExporter(Writer stream, DocumentModel doc, int start, int length)
	{
            super(stream, doc, start, length);
            standalone = true;
            initException();
        }

        public HtmlExporter(Writer stream, DocumentModel doc, TextRange[] ranges)
	{
            super(stream, doc, ranges);
            standalone = true;
            initException();
	}

	public HtmlExporter(Writer stream, Element root)
	{
          // This exports exactly the root's own span, from its start offset to its end offset.
          super(stream, root, root.getStartOffset(), root.getEndOffset() - root.getStartOffset());
          standalone = true;
          initException();
        }

	public HtmlExporter(Writer stream, Element root, int start, int length)
	{
            super(stream, root, start, length);
            standalone = true;
            initException();
        }

	/**
	 * Initializes exception manager.
	 */
	private void initException()
	{
		// The manager receives the title as it is now. A later setTitle changes only the field,
		// not what was handed over here.
		exception = new ExceptionManager(getXmlDocument().getDocumentInfo(), title);
	}

	public void writeDocument() throws IOException
	{
		// Dump memory info when start html export
                if(com.tf.writefilter.FilterDebug.enabled){
                   // The collection and memory figures run only when filter debugging is on.
                   System.gc();
                   System.out.println("<< Html export 전... >>");
                   System.out.println("Total memory \t: " + Runtime.getRuntime().totalMemory() / 1024 + "KB");
                   System.out.println("Free memory \t: " + Runtime.getRuntime().freeMemory() / 1024 + "KB");
                   System.out.println("사용중인 memory \t: " + (Runtime.getRuntime().totalMemory() / 1024 - Runtime.getRuntime().freeMemory() / 1024) + "KB");
		}

		// Initializes writer that write actual HTML document.
		initWriters();

		// write out
		writeHtmlDocument();

		// Dump memory info when end html export
                if(com.tf.writefilter.FilterDebug.enabled){
                   System.gc();
                   System.out.println("<< Html export 후.. >>");
                   System.out.println("Total memory \t: " + Runtime.getRuntime().totalMemory() / 1024 + "KB");
                   System.out.println("Free memory \t: " + Runtime.getRuntime().freeMemory() / 1024 + "KB");
                   System.out.println("사용중인 memory \t: " + (Runtime.getRuntime().totalMemory() / 1024 - Runtime.getRuntime().freeMemory() / 1024) + "KB");
		}
	}

    public CharacterBuffer buildSegment(Element e)
    {
		// This is a reference comparison. An element backed by a different text yields null.
		if (e.getText() != getText())
		  return null;

        CharacterBuffer segment = new CharacterBuffer();
        int start = -1;
        int end = -1;
        if(multiGroup){
            int eStart = e.getStartOffset();
            int eEnd = e.getEndOffset();
            // The first range that overlaps the element is used, clipped to it. For example, range
            // 10-50 and element 40-60 give 40-50. If no range overlaps, start and end stay -1.
            for (int i = 0; i < currentElementGroup.getRangeCount(); i++)
            {
                TextRange range = currentElementGroup.getRange(i);
                if(overlaps(e, range)){
                    int rStart = range.getStart();
                    int rEnd = range.getEnd();
                    start = rStart > eStart ? rStart : eStart;
                    end = rEnd < eEnd ? rEnd : eEnd;
                    break;
                }
            }
        }
        else{
           start = e.getStartOffset();
           end = e.getEndOffset();
        }
        // The check only logs, so a zero-length segment is still read.
        if(DebugLog.enabled)
        {
            DebugLog.log(start < end, "Element e에 해당하는 Segment 길이가 0입니다!!!");
        }
        try
        {
            e.getText().getChars(start, end - start, segment);
        }
        catch (LocationException ble)
        {
            if (DebugLog.enabled)
            {
                DebugLog.log(true, "BadLocationException is occured!!");
            }
            return null;
        }
        return segment;
    }

    /**
     * Tells whether an element (a table cell) holds text beside paragraph marks.
     */
    public boolean hasContent(Element e)
    {
        try
        {
            // trim drops characters up to U+0020, so a cell holding only those counts as empty. A
            // bad offset also counts as empty.
            return getText().getText(e.getStartOffset(), e.getEndOffset() - e.getStartOffset()).trim().length() > 0;
        }
        catch (LocationException le)
        {
            return false;
        }
    }

    /**
     * Merges groups of contiguous table cells into a single group.
     */
    protected void mergeFieldElements()
    {
        // The base merge runs first; this method only reshapes its result.
        super.mergeFieldElements();
        XMLDocument doc = getXmlDocument();
        // Nothing changes unless both the first and the last group are table cells.
        if (!tagOf(getGroup(0).getElement()).equals(XML.Tag.TABLE_CELL)
                    || !tagOf(getLastGroup().getElement()).equals(XML.Tag.TABLE_CELL))
            return;
        if(groups.size() > 1)
        {
            if (!tagOf(getGroup(groups.size()-1).getElement()).equals(XML.Tag.TABLE_CELL)
                || findAncestor(getGroup(0).getElement(), XML.Tag.TABLE)
                    != findAncestor(getGroup(groups.size()-1).getElement(), XML.Tag.TABLE))
            return;
            Element table = findAncestor(getGroup(0).getElement(), XML.Tag.TABLE);
            Element row = null;
            int rowIndex = -1;
            int cellIndex = -1;
            // Each cell must follow the one before it: either the next cell in the same row, or a
            // cell in the immediately next row. For example, (row 2, cell 3) may be followed by
            // (2, 4) or (3, 0). Any other step returns with groups unchanged.
            for(int i=0;i<groups.size();i++)
            {
                Element current = getGroup(i).getElement();
                if(i == 0)
                {
                    row = findAncestor(current, XML.Tag.TABLE_ROW);
                    rowIndex = table.getElementIndex(current.getStartOffset());
                    cellIndex = row.getElementIndex(current.getStartOffset());
                }
                else
                {
                    if(!tagOf(current).equals(XML.Tag.TABLE_CELL) ||
                           table != findAncestor(current, XML.Tag.TABLE))
                    return;
                    row = findAncestor(current, XML.Tag.TABLE_ROW);
                    int curRowIndex = table.getElementIndex(current.getStartOffset());
                    int curCellIndex = row.getElementIndex(current.getStartOffset());
                    if(rowIndex == curRowIndex)
                    {//same row
                       if(cellIndex + 1 != curCellIndex)
                       return;
                    }
                    else
                    {//contiguous rows
                       if(rowIndex + 1 != curRowIndex)
                       return;
                    }
                    cellIndex = curCellIndex;
                    rowIndex = curRowIndex;
                }
            }
            // All groups are replaced by one group rooted at the table's parent, which carries
            // every original range.
            groups = new Vector<ElementGroup>();
            ElementGroup newGroup = new ElementGroup(doc, table.getParentElement());
            for(int i=0;i<ranges.length;i++)
                newGroup.addRange(ranges[i]);
            groups.add(newGroup);
        }
        else if(groups.size() == 1)
        {
              ElementGroup group = getGroup(0);
              // A single group is widened to its enclosing table only when its one range covers
              // the element exactly.
              if(group.getRangeCount() == 1)
              {
                  Element e = group.getElement();
                  TextRange range = group.getRange(0);
                  if(e.getStartOffset() == range.getStart() && e.getEndOffset() == range.getEnd())
                  {
                    groups = new Vector<ElementGroup>();
                    ElementGroup newGroup = new ElementGroup(doc, findAncestor(e, XML.Tag.TABLE));
                    newGroup.addRange(ranges[0]);
                    groups.add(newGroup);
                  }
             }
        }
    }
    /**
     * Returns the nearest ancestor with the given tag, or null when the body is reached first.
     */
    private Element findAncestor(Element e, XML.Tag tag)
    {
        Element current = e.getParentElement();
        // Tags are compared by reference. The walk stops with null at MAIN_DOCUMENT, so an element
        // outside a table gets null.
        while(tagOf(current) != tag)
        {
            if(tagOf(current) == XML.Tag.MAIN_DOCUMENT)
               return null;
            current = current.getParentElement();
        }
        return current;
    }

    /**
     * Queries the tag of the specified element.
     * @return The tag of the specified element.
     */
    private XML.Tag tagOf(Element e )
    {
        Attributes va = e.getAttributes();
        return (XML.Tag)va.getAttribute( SectionProperty.TAG );
    }

	///////////////////////////////////////////////
	// Accessors
	///////////////////////////////////////////////

	/**
	 * Returns whether this exproter is standalone HTML page, or not.
	 * @return whether this exproter is standalone HTML page, or not.
	 */
	public boolean isStandalone()
	{
		return this.standalone;
	}

	/**
	 * Sets whether this exproter is standalone HTML page, or not.
	 */
	public void setStandalone(boolean standalone)
	{
		this.standalone = standalone;
	}

	/** Returns title of the HTML document to be generated... */
	public String getTitle()
	{
		return title;
	}

	/** Sets title of the HTML document to be generated... */
	public void setTitle(String title)
	{
	    this.title = title;
	}

	/** Convenience method to retrieve the export Exception context. */
	public ExceptionManager getException()
	{
		return exception;
	}

	/**
	 * Initialize stream writers.
	 */
	private void initWriters()
	{
            // Every write starts from fresh buffers and an empty field stack.
            bodyBuffer = new CharArrayWriter();
            styleWriter = new WhitespaceWriter();
            cssWriter = new StyleSheetWriter();
            fieldStack = new Stack();
            registerWriters();
	}

	/** Map of element writers. Key is element tag, and value is a corresponding ElementWriter instance. */
	private HashMap writers;

	/**
	 * Registers writers for individual elements to handle.
	 */
	private void registerWriters()
	{
            // Keys are element names, the same value that writerFor looks up with getName.
            writers = new HashMap();
            // register writers for section
            writers.put("wx:sect", new ContainerWriter());
            // register writers for paragraph
            writers.put("w:p", new ParagraphWriter());
            // register writers for run
            writers.put("w:r", new RunWriter());
            writers.put("aml:annotation", new BookmarkWriter());
            // register writers for table elements
            writers.put(XML.Tag.TABLE.getName(), new TableWriter());
            writers.put(XML.Tag.TABLE_ROW.getName(), new TableRowWriter());
            writers.put(XML.Tag.TABLE_CELL.getName(), new TableCellWriter());
            writers.put(XML.Tag.CELL_CONTENT.getName(), new CellWriter());
            writers.put(XML.Tag.BLOCK.getName(), new DefaultElementWriter());

            // Any element whose name is not registered goes to this writer.
            defaultWriter = new ChildrenWriter();
	}

	/** Returns writer for the specified element. */
    public ElementWriter writerFor(Element ele)
    {
	// A null element gets the default writer instead of an exception.
	if (ele == null)
	{
            if (DebugLog.verbose)
            {
                DebugLog.log(false, "Element가 null이 들어왔다!!! 잘못됐다!!");
            }
            return defaultWriter;
	}

	ElementWriter writer = (ElementWriter)writers.get(ele.getName());
	// Progress is reported while writers are looked up, before it is known whether one exists.
	// Leaves and runs report their end offset.
	if (progress != null && (ele.isLeaf() || tagOf(ele) == XML.Tag.RUN))
	{
            progress.setProgress(ele.getEndOffset());
	}

	if (writer != null)
	{
            return writer;
	}
	// if no writer is found, return default writer
	if (DebugLog.verbose)
	{
            DebugLog.log(false, ele.getName() + " ==> DefaultHtmlWriter로 처리.");
	}
	return defaultWriter;
    }

	///////////////////////////////////////////////
	// HTML document writing
	///////////////////////////////////////////////

	/**
	 * Writes HTML document.
	 */
	private void writeHtmlDocument() throws IOException
	{
		try
		{
            // The body is rendered into bodyBuffer before anything reaches the stream. Element
            // writers receive this exporter, which exposes the style and CSS writers, so those
            // writers are filled only after this pass and the head comes after it.
            if(multiGroup){
                for(int i=0 ;i<groups.size();i++)
                {
                    currentElementGroup = getGroup(i);
                    Element e = currentElementGroup.getElement();
                    ElementWriter writer = writerFor(e);
                    writer.writeElement(e, bodyBuffer, this, 0);
                }
            }
            else{
                // Each child of the first root gets its own writer, but the root itself is never
                // written.
                Element root = getXmlDocument().getRootElement(0);
                for(int i = 0; i < root.getElementCount(); i++)
                {
                      Element child = root.getElement(i);
                      ElementWriter writer = writerFor(child);
                      writer.writeElement(child, bodyBuffer, this, 0);
                }
            }
			// write header, body and closing tags
			Writer writer = getWriter();

			// html
			HtmlWriter.writeStartTag(writer, "html", 0);
			HtmlWriter.writeNewline(writer);

			// head
			HtmlWriter.writeStartTag(writer, "head", 0, true);

			// meta tag with the charset
			writeMetaCharset();

			// The collected style text goes into the head, ahead of the style element.
			getWriter().write(styleWriter.getCharacters());
			HtmlWriter.writeNewline(writer);
			// style
			HtmlWriter.writeStartTag(writer, "style", 0, true);
			HtmlWriter.writeNewline(writer);
			// The CSS is wrapped in comment markers inside the style element.
			HtmlWriter.writeCommentStart(writer);
			cssWriter.writeStyles(writer);
			HtmlWriter.writeNewline(writer);
			HtmlWriter.writeCommentEnd(writer);
			HtmlWriter.writeNewline(writer);
			HtmlWriter.writeEndTag(writer, "style", 0, true);
			HtmlWriter.writeNewline(writer);
			// close </head> after writing styles
			HtmlWriter.writeEndTag(writer, "head", 0, true);
			HtmlWriter.writeNewline(writer);

			// body
			HtmlWriter.writeStartTag(writer, "body", 0);
			// flush body content to main writer
			getWriter().write(bodyBuffer.toCharArray());
                        HtmlWriter.writeNewline(writer);
 			HtmlWriter.writeEndTag(writer, "body", 0);
			HtmlWriter.writeNewline(writer);

			// end included tags
			HtmlWriter.writeEndTag(writer, "html", 0, true);

			// flush
			getWriter().flush();
				// The writer is closed here, so this exporter cannot write to it again.
				getWriter().close();
		}
		catch (IOException ioe)
		{
			// Failures are printed and then rethrown unchanged. Errors and other Throwables are
			// not caught.
			ioe.printStackTrace();
			throw ioe;
		}
		catch (RuntimeException rte)
		{
			rte.printStackTrace();
			throw rte;
		}
	}

	/**
	 * Writes meta tag for specifying encoding.
	 */
	private void writeMetaCharset() throws IOException
	{
		if (encoding != null)
		{
			Map attrs = new HashMap();
			attrs.put("http-equiv", "Content-Type");
			// encoding is always "utf-8" in this class, and Charset.forName(...).name() writes it
			// as the canonical "UTF-8".
			attrs.put("content", "text/html; charset=" + Charset.forName(encoding).name());
			HtmlWriter.writeNewline(getWriter());
			HtmlWriter.writeStartTagWithAttributes(getWriter(), "meta", 0, attrs, false);
		}
	}

	/**
	 * Pushes field writer into field writer stack.
	 */
	public void pushField(FieldWriter field)
	{
		fieldStack.push(field);
	}

	/**
	 * Pops field writer from field writer stack.
	 */
	public FieldWriter popField()
	{
		// An empty stack returns null rather than throwing EmptyStackException, so callers must
		// handle null.
		if (fieldStack.empty())
		{
			if (fieldStack.empty()){
				if (DebugLog.verbose)
				{
					DebugLog.log(false, "Field 스택이 비었는데 Field를 참조하려 하다니...!!");
				}
				return null;
			}
		}
		return (FieldWriter)fieldStack.pop();
	}

	/**
	 * Peeks field writer on top of the field writer stack.
	 */
	public FieldWriter peekField()
	{
		// An empty stack returns null, so callers must handle null.
		if (fieldStack.empty())
		{
			if (DebugLog.verbose)
			{
				DebugLog.log(false, "Field 스택이 비었는데 Field를 참조하려 하다니...!!");
			}
			return null;
		}
		return (FieldWriter)fieldStack.peek();
	}

	/** Returns style writer. */
	public WhitespaceWriter getStyleWriter()
	{
		return styleWriter;
	}

	/** Returns CSS writer for style sheets. */
	public StyleSheetWriter getCssWriter()
	{
		return cssWriter;
	}

	/** Returns section properties. */
	public SectionProperties getProps()
	{
		// This is null until setProps is called.
		return props;
	}

	/** Sets section properties. */
	public void setProps(SectionProperties props)
	{
		this.props = props;
	}
}
