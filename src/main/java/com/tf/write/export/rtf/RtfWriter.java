/*
 * Converts a document model, or selected ranges of it, into RTF by walking its elements and
 * sending each one to a handler chosen by the element's tag; the handlers build an RtfDocArea
 * tree, which is written to the Writer at the end. export() first calls initialize(), which opens
 * the RTF group, writes the header tables and registers the handlers. It then walks one iterator
 * per element group, keeping parentStack (open model elements) and handlerStack (their RTF
 * results) at the same depth, and closes and finishes each element when the walk leaves it.
 * Handlers reach shared conversion state through the public accessors: sections, groups, fields,
 * tables, rows, drawings, object info and table styles. After the walk, shapes get a stacking
 * order by offset, the tree is written out and the Writer is flushed and closed.
 */
package com.tf.write.export.rtf;

import com.tf.ole.compatibility.OleObject;
import com.tf.write.export.ExportException;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.RtfGroup;
import com.tf.write.export.rtf.rtflib.docarea.RtfDocArea;
import com.tf.write.export.rtf.rtflib.docarea.RtfField;
import com.tf.write.export.rtf.rtflib.docarea.RtfFootnote;
import com.tf.write.export.rtf.rtflib.docarea.RtfBookmark;
import com.tf.write.export.rtf.rtflib.docarea.RtfRun;
import com.tf.write.export.rtf.rtflib.docarea.RtfSection;
import com.tf.write.export.rtf.rtflib.drawing.RtfDrawing;
import com.tf.write.export.rtf.rtflib.drawing.RtfDrawingElement;
import com.tf.write.export.rtf.rtflib.drawing.RtfDrawingObject;
import com.tf.write.export.rtf.rtflib.drawing.RtfShape;
import com.tf.write.export.rtf.rtflib.header.RtfColorTable;
import com.tf.write.export.rtf.rtflib.header.RtfFontTable;
import com.tf.write.export.rtf.rtflib.header.RtfHeader;
import com.tf.write.export.rtf.rtflib.header.RtfInfo;
import com.tf.write.export.rtf.rtflib.header.RtfStyleSheet;
import com.tf.write.export.rtf.rtflib.header.RtfStyle;
import com.tf.write.model.BaseExporter;
import com.tf.write.model.CharacterStyle;
import com.tf.write.model.DocumentModel;
import com.tf.write.model.Element;
import com.tf.write.model.ElementGroup;
import com.tf.write.model.ElementIterator;
import com.tf.write.model.ImageStore;
import com.tf.write.model.ObjectInfo;
import com.tf.write.model.SectionProperty;
import com.tf.write.model.StyleManager;
import com.tf.write.model.TextRange;
import com.tf.write.model.XML;
import com.tf.write.model.XMLDocument;
import com.tf.write.viewer.ui.ProgressListener;
import com.tf.write.viewer.ui.control.ProgressControl;
import com.tf.writefilter.DebugLog;

import java.io.IOException;
import java.io.Writer;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * Document model을 RTF로 변환하는 코드.
 */
public class RtfWriter extends BaseExporter {

  /** Stack to hold document elements whose handlers hasn't closed yet **/
  private Stack parentStack = new Stack();

  /** Stack to hold handlers for elements that hasn't closed yet **/
  private Stack handlerStack = new Stack();

  /** Hashtable to hold tag to handler mappings */
  private Hashtable handlers;

  /** style manager of the document */
  private StyleManager styleManager;

  /** structure which represents the rtf file  */
  private RtfDocArea docArea;

  /** reference to color table */
  private RtfColorTable colorTable;

  /** reference to font table */
  private RtfFontTable fontTable;

  /** reference to stylesheet */
  private RtfStyleSheet styleHeader;

  /** reference to document info */
  private RtfInfo infoHeader;

  /** 현재 처리중인 section */
  private RtfSection currentSection;

  /**
   * Output targets for setOutputMode; they choose whether putShape and putDrawingObject fill the
   * body maps or the header maps.
   */
  public static final int OUTPUT_BODY = 0;
  public static final int OUTPUT_HEADER = 1;

  /**
   * Group that footnotes and runs attach to; registerRun sets it to the pending run and
   * closeFootnote adds the footnote to it.
   */
  private RtfGroup currentGroup;

  /**
   * Footnote held until closeFootnote attaches it to the current group; null when none is pending.
   */
  private RtfFootnote pendingFootnote;

  /** the run being converted, until it is registered */
  private RtfRun pendingRun;

  /** the document's default fonts */
  private CharacterStyle documentDefaults;

  private Element currentElement;

  /** stack that holds table elements */
  private Stack tableStack = new Stack();
  /**
   * Open table rows; peekTableRow and popTableRow return null when it is empty instead of
   * throwing.
   */
  private Stack tableRowStack = new Stack();

  /** bookmark starts, by bookmark id */
  private Hashtable bookmarkStarts;

  /** 열려 있는 field 정보 */
  private RtfState fieldState = new RtfState(this, null);

  /**
   * Zero by default, which equals OUTPUT_BODY, so shapes go to the body maps until a handler
   * switches the mode.
   */
  private int outputMode;
  /**
   * Shape maps keyed by Integer text offset; assignShapeOrder reads them to set each shape's
   * stacking order.
   */
  private Hashtable bodyShapes;
  private Hashtable headerShapes;

  private Hashtable bodyObjects;
  private Hashtable headerObjects;

  /** 현재 처리 중인 drawing object를 저장하기 위한 stack */
  private Stack drawingStack;

  /** RTF object를 쓰는 중인가? */
  private boolean writingObject = false;

  /** 중첩된 object의 깊이 정보 */
  private int nestingDepth = 0;

  /** 현재 작성중인 RTF drawing element */
  private RtfDrawingObject currentDrawingObject;

  /**
   * Stack of Hashtables keyed by Long; only the top table is searched by findObjectInfo.
   */
  private Stack objectInfoStack = new Stack();

  /** a progress indicator */
  protected ProgressListener progress = null;

  /** current max progress position */
  private int maxProgress = 0;

  /** 현재 table의 style 정보를 임시 저장하기 위한 stack */
  private Stack tableStyleStack = new Stack();

  /**
   * Create a converter.
   * @param writer       a stream to write RTF data to.
   * @param docModel     the document to export
   * @param p            the control that supplies the progress indicator
   */
  public RtfWriter(Writer writer, DocumentModel docModel, ProgressControl p) {
    super(writer, docModel);
    progress = p.getProgressListener();
    // The range end adds a twentieth on top of the length, so 2000 characters give 2100;
    // beginElement moves only up to the largest leaf end offset, and export sets the full total
    // when it finishes.
    int total = docModel.getLength() + (docModel.getLength() / 20);
    progress.setRange(0, total, 0, 100);
  }

  public RtfWriter(Writer writer, DocumentModel docModel) {
    super(writer, docModel);
  }

  public RtfWriter(Writer writer, DocumentModel docModel, int start, int end) {
    // The superclass takes a start and a length, so start 10 and end 40 give length 30.
    super(writer, docModel, start, end - start);
  }

  /**
   * Construct a converter.
   * @param writer       output stream
   * @param docModel     the document to export
   * @param textRanges   the ranges to export
   */
  public RtfWriter(Writer writer, DocumentModel docModel, TextRange[] textRanges) {
    super(writer, docModel, textRanges);
  }

  public RtfWriter(Writer writer, Element xmlNode) {
    // Covers the whole element: it starts at the element's start offset and its length is end
    // minus start.
    super(writer, xmlNode, xmlNode.getStartOffset(), xmlNode.getEndOffset() - xmlNode.getStartOffset());
  }

  public RtfWriter(Writer writer, Element xmlNode, int start, int end) {
    super(writer, xmlNode, start, end - start);
  }

  /**
   * Initializea main variables.
   */
  private void initialize() {
    // State is built fresh here on each export run, which is why export calls this before it walks
    // any element.
    this.bodyShapes = new Hashtable();
    this.headerShapes = new Hashtable();
    this.bodyObjects = new Hashtable();
    this.headerObjects = new Hashtable();
    this.drawingStack = new Stack();

    this.docArea = new RtfDocArea(this.getWriter());
    // The outer RTF group is opened before the header is written, and the header tables are
    // fetched only after writeHeader.
    this.docArea.beginRtfGroup(); // write \rtf1 group

    this.docArea.writeHeader(); // write %rtf header

    this.colorTable = this.docArea.getHeader().getColorTable();
    this.fontTable = this.docArea.getHeader().getFontTable();

    this.styleHeader = this.docArea.getHeader().getStyleSheet();
    this.infoHeader = this.docArea.getHeader().getInfo();

    this.bookmarkStarts = new Hashtable();

    this.styleManager = this.getXmlDocument().getStyleManager();
    // The plain "default" style is looked up only when the default-fonts style returns null.
    CharacterStyle defText = this.styleManager
      .getStyle("\\DefaultFonts\\default");
    if (defText == null)
      defText = this.styleManager.getStyle("default");
    this.documentDefaults = defText;

    RtfHeader rtfHeader = this.docArea.getHeader();
    // Each of the three default font families goes through RtfExportUtil.writeFont with this
    // writer, and the result is set on the header.
    rtfHeader.setAnsiFont(RtfExportUtil.writeFont((String)defText
      .getAttribute(SectionProperty.ANSI_FONT), this));

    rtfHeader.setAsciiFont(RtfExportUtil.writeFont(
      (String)defText.getAttribute(SectionProperty.ASCII_FONT_FAMILY), this));
    rtfHeader.setHFont(RtfExportUtil.writeFont((String)defText
      .getAttribute(SectionProperty.HANSI_FONT_FAMILY), this));

    //handler 초기화
    this.initHandlers();

    //스타일만 미리 전부 등록한다.
    this.writeStyleSheet();
    // After the stylesheet come the document info, the fonts, and the doc-format and compatibility
    // settings, each written through the handler for its tag, so initHandlers must already have
    // run.
    this.writeDocInfo();
    this.writeFonts();
    this.writeLists();    
  }

  public void export() throws IOException {
	  if (DebugLog.enabled) {
		  System.gc();
		  System.out.println("<< Rtf export 전... >>");
		  System.out.println("Total memory \t: "+Runtime.getRuntime().totalMemory()/1024+"KB");
		  System.out.println("Free memory \t: "+Runtime.getRuntime().freeMemory()/1024+"KB");
		  System.out.println("사용중인 memory \t: "+(Runtime.getRuntime().totalMemory()/1024 - Runtime.getRuntime().freeMemory()/1024)+"KB");
	  }
	  
    //Debug code ---- starts
    if (RtfDebug.enabled) {
      RtfDebug.printBanner("Rtf export START");
      System.err.println("start RTF export.");
      System.out.println("start offset : " + this.getStartOffset());
      System.out.println("end offset : " + this.getEndOffset());
    }
    DebugLog.resetTimer();
    //Debug code ---- ends

    //docArea와 handler 초기화
    this.initialize();

    // One iterator per element group when several groups exist; otherwise a single iterator from
    // createIterator.
    ElementIterator[] iterators;
    //mulit elementGroup을 순회하기 위한 코드
    if (this.multiGroup) {
      iterators = new ElementIterator[this.groups.size()];
      for (int i = 0; i < this.groups.size(); i++) {
        ElementGroup eg = this.getGroup(i);
        iterators[i] = new ElementIterator(eg.getElement());
      }
    } else {
      iterators = new ElementIterator[1];
      iterators[0] = this.createIterator();
    }

    if (this.multiGroup) {    	
      // When the first group does not begin at the document's first section, the section holding
      // the group's first range start is begun and its result pushed, so the content has an open
      // section handler; the final drain loop closes it.
      if (this.getGroup(0).getElement() != this.getXmlDocument().getSection(0)) {
        ElementGroup startElementGroup = this.getGroup(0);
        Element sec = this.getXmlDocument()
          .getSectionAt(startElementGroup.getRange(0).getStart());
        RtfElement r = this.beginElement(sec);
        this.handlerStack.push(r);
      }
    }

    for (int groupIndex = 0; groupIndex < iterators.length; groupIndex++) {
      if (this.multiGroup)
        this.currentElementGroup = this.getGroup(groupIndex);
      ElementIterator itr = iterators[groupIndex];
      Element el = null;
      Element pel = null;
      if (this.multiGroup) {
        // Moves the iterator on once before the loop, so the element returned here is not begun by
        // the loop.
        itr.next();
        // If the previous group was a section and one of its ranges ends where that section ends,
        // the section holding this group's start is begun and its handler is pushed without a
        // parentStack entry.
        if(groupIndex>0) {
          ElementGroup eg = (ElementGroup)this.groups.get(groupIndex-1);
          XML.Tag tag = this.getTag(eg.getElement());
          if(tag == XML.Tag.SECTION) {
            for(int i=0;i<eg.getRangeCount();i++) {
              TextRange sr = eg.getRange(i);
              if(eg.getElement().getEndOffset() == sr.getEnd()) {
                RtfElement r = this.beginElement(this.getXmlDocument().getSectionAt(this.currentElementGroup.getElement().getStartOffset()));
                this.handlerStack.push(r);
              }
            }
          }
        }
      }

      // The group's element is the bottom of parentStack, so the parent-matching loop below has an
      // element to stop at.
      if (this.multiGroup) 
        this.parentStack.push(this.currentElementGroup.getElement());

      while ((el = itr.next()) != null) {
        RtfElement r = null;

        // When an exportable element has a different parent than the one before it, entries are
        // popped until the top is its parent, and each popped handler is closed. endElement runs
        // only for popped elements that are not ancestors of the new element. Example: stack [S,
        // P1], previous element a run in P1, new element paragraph P2 under S: P1 is popped,
        // closed and finished, then S matches and the loop stops.
        if (pel != null && this.isExportable(el)) {
          if (pel.getParentElement() != el.getParentElement()) {
            Element peelm = (Element)this.parentStack.peek();
            while (peelm != el.getParentElement()) {
              this.parentStack.pop();
              r = (RtfElement)this.handlerStack.pop();
              r.close();
              if(!this.isAncestor(peelm,el)) {
                this.endElement(peelm);
              }                  
              peelm = (Element)this.parentStack.peek();
            }
          } else if (pel.getParentElement() == el.getParentElement()) {
            // Same parent: if the previous element is still on top, it was a non-leaf whose
            // children were never walked, so it is closed and finished before its sibling begins.
            Element peelm = (Element)this.parentStack.peek();
            if(peelm == pel) {
              this.parentStack.pop();
              r = (RtfElement)this.handlerStack.pop();
              r.close();
              this.endElement(peelm);
            }  
          }
        }
        r = null;
        // Non-leaf elements are pushed on both stacks together. When no handler returns a result,
        // an EmptyRtfGroup placeholder keeps the depths equal, and getCurrentHandler skips it.
        if (this.isExportable(el)) {
          r = this.beginElement(el);
          if (!el.isLeaf()) {
            this.parentStack.push(el);
            if (r != null)
              this.handlerStack.push(r);
            else
              this.handlerStack.push(new com.tf.write.export.rtf.EmptyRtfGroup(this));
          }
        }
        // pel is updated for every visited element, exportable or not, so the next parent
        // comparison uses the last element visited.
        pel = el;
      }
    }

    // Open elements are finished first, and then every handler is closed, including section
    // handlers pushed above with no parentStack entry.
    while (!this.parentStack.empty())
      this.endElement((Element)this.parentStack.pop());

    while (!this.handlerStack.empty()) {
      RtfElement r = (RtfElement)this.handlerStack.pop();
      r.close();
    }

    // When the last group is a section and one of its ranges reaches that section's end, the
    // section at the next offset is begun. If there is none, a new section is added to the main
    // area. Either way its paragraph gets a single-space run.
    if(this.multiGroup) {
      ElementGroup lastElementGroup = (ElementGroup)this.groups.get(this.groups.size()-1);
      XML.Tag tag = this.getTag(lastElementGroup.getElement());
      if(tag == XML.Tag.SECTION) {
        for(int j=0;j<lastElementGroup.getRangeCount();j++) {
          TextRange sr = lastElementGroup.getRange(j);
          if(lastElementGroup.getElement().getEndOffset() == sr.getEnd()) {
            RtfSection sec;
            if(this.getXmlDocument().getSectionAt(sr.getEnd()+1)!=null)
              sec = (RtfSection)this.beginElement(this.getXmlDocument().getSectionAt(sr.getEnd()+1));
            else
              sec = this.docArea.getMainArea().addSection();
            sec.getParagraph().createRun(" ");
          }
        }
      }
    }
    //RTF에 표시된순서대로 shape를 쌓기위해 assign한다.
    assignShapeOrder();

    // A field still open here is reported as an ExportException, which is caught and printed, so
    // the RTF is still written.
    try {
      if (RtfState.hasFields(this.fieldState))
        throw new ExportException("Field remain opened (count : "
          + RtfState.fieldCount(this.fieldState) + ")");
    } catch (ExportException e) {
      e.printStackTrace();
    }
    DebugLog.printElapsed("Model -> RTF 변환시간");

    if (DebugLog.enabled) {
    	System.gc();
    	  System.out.println("<< Rtf export위한 작업후.. >>");
    	  System.out.println("Total memory \t: "+Runtime.getRuntime().totalMemory()/1024+"KB");
    	  System.out.println("Free memory \t: "+Runtime.getRuntime().freeMemory()/1024+"KB");
    	  System.out.println("사용중인 memory \t: "+(Runtime.getRuntime().totalMemory()/1024 - Runtime.getRuntime().freeMemory()/1024)+"KB");
    }
    docArea.writeOut();
    DebugLog.printElapsed("IO time");

    // References are released after writing; initialize creates both again if export runs again.
    docArea = null;
    handlers = null;

    // The Writer is closed here, so the caller cannot write more to it after export.
    this.getWriter().flush();
    this.getWriter().close();

    if (this.progress != null) {
      // Sets the same total that the constructor passed to setRange.
      this.progress.setProgress(getXmlDocument().getLength() + getXmlDocument().getLength() / 20);
    }
    
    if (DebugLog.enabled) {
    	System.gc();
    	  System.out.println("<< Rtf export후.. >>");
    	  System.out.println("Total memory \t: "+Runtime.getRuntime().totalMemory()/1024+"KB");
    	  System.out.println("Free memory \t: "+Runtime.getRuntime().freeMemory()/1024+"KB");
    	  System.out.println("사용중인 memory \t: "+(Runtime.getRuntime().totalMemory()/1024 - Runtime.getRuntime().freeMemory()/1024)+"KB");
    }
  }

  /**
   * Looks up the handler for the element's tag and calls createRtfElement and then process. An
   * ExportException is wrapped in IllegalStateException, so export still declares only
   * IOException. Returns null when no handler is registered for the tag.
   */
  private RtfElement beginElement(Element el) {
    RtfElement ret = null;

    Object t = this.getTag(el);
    XML.Tag tag;
    if (t instanceof XML.Tag) {
      tag = (XML.Tag)t;
    } else {
      tag = null;
    }
    AbstractRtfExporter handler = this.getHandler(tag);
    if (handler != null) {
      try {
        ret = handler.createRtfElement(el);
        handler.process();
      } catch (ExportException e) {
        throw new IllegalStateException(e);
      }
      if (progress != null) {
        // Progress moves only on leaves and only to the largest end offset seen so far, so it
        // never moves back when a later group starts at an earlier offset.
        if (el.isLeaf()) {
          maxProgress = Math.max(el.getEndOffset(), maxProgress);
          progress.setProgress(maxProgress);
        }
      }
    }
    return ret;
  }

  /**
   * Calls finish on the tag's handler; the same handler instance also served this element in
   * beginElement.
   */
  private void endElement(Element el) {
    XML.Tag tag;
    Object t = this.getTag(el);
    if (t instanceof XML.Tag) {
      tag = (XML.Tag)t;
    } else {
      tag = null;
    }

    AbstractRtfExporter handler = this.getHandler(tag);
    if (handler != null) {
      handler.finish();
    }
  }

  public RtfDocArea getDocArea() {
    return docArea;
  }

  /** get the rusult of current handler */
  public RtfElement getCurrentHandler() {
    // Requires a non-empty stack. When placeholders are on top, it scans down to the nearest real
    // element; for example, [Section, Paragraph, Empty, Empty] returns Paragraph.
    RtfElement r;
    if (handlerStack.peek() instanceof com.tf.write.export.rtf.EmptyRtfGroup) {
      int i = handlerStack.size() - 2;
      for (; i >= 0; i--) {
        if (!(handlerStack.get(i) instanceof com.tf.write.export.rtf.EmptyRtfGroup))
          break;
      }
      r = (RtfElement)handlerStack.get(i);
    } else
      r = (RtfElement)handlerStack.peek();
    return r;
  }

  /** push rtfelement to handler stack */
  public void pushHandler(RtfElement el) {
    // pushHandler and popHandler must be called in pairs, because export pops handlerStack in step
    // with parentStack and an extra entry would be closed against the wrong element.
    handlerStack.push(el);
  }

  /** pop rtfelemnt from handler stack */
  public RtfElement popHandler() {
    return (RtfElement)handlerStack.pop();
  }

  /**
   * One handler instance per tag. HEADER and FOOTER share a single HeaderFooterWriter, and
   * IGNORED_ELEMENT is handled by DrawingEndWriter.
   */
  private void initHandlers() {
    this.handlers = new Hashtable();
    this.handlers.put(XML.Tag.DOC_INFO, 
      new com.tf.write.export.rtf.DocInfoConverter(this));

    this.handlers.put(XML.Tag.FONTS, 
      new com.tf.write.export.rtf.CustomPropertyWriter(this));

    //list
    this.handlers.put(XML.Tag.DOC_FORMAT, 
      new com.tf.write.export.rtf.DocFormatConverter(this));
    this.handlers.put(XML.Tag.COMPATIBILITY, 
      new com.tf.write.export.rtf.CompatibilityConverter(this));

    this.handlers.put(XML.Tag.STYLES, 
      new com.tf.write.export.rtf.StyleWriter(this));
    this.handlers.put(XML.Tag.SECTION, 
      new com.tf.write.export.rtf.SectionConverter(this));
    this.handlers.put(XML.Tag.PARAGRAPH, 
      new com.tf.write.export.rtf.ParagraphWriter(this));
    this.handlers.put(XML.Tag.RUN, new com.tf.write.export.rtf.RtfRunConverter(this));
    this.handlers.put(XML.Tag.TABLE, 
      new com.tf.write.export.rtf.TableWriter(this));

    this.handlers.put(XML.Tag.TABLE_ROW, 
      new com.tf.write.export.rtf.TableRowWriter(this));
    this.handlers.put(XML.Tag.TABLE_CELL, 
      new com.tf.write.export.rtf.TableCellWriter(this));

    this.handlers.put(XML.Tag.BOOKMARK, 
      new com.tf.write.export.rtf.BookmarkCommentExporter(this));

    HeaderFooterWriter hfWriter = new HeaderFooterWriter(this);
    this.handlers.put(XML.Tag.HEADER, hfWriter);
    this.handlers.put(XML.Tag.FOOTER, hfWriter);

    this.handlers.put(XML.Tag.NOTES, 
      new com.tf.write.export.rtf.NoteDocExporter(this));
    this.handlers.put(XML.Tag.MAIN_DOCUMENT, 
      new com.tf.write.export.rtf.MainDocExporter(this));
    this.handlers.put(XML.Tag.OBJECT_INFO, 
      new com.tf.write.export.rtf.ObjectInfoWriter(this));
    this.handlers.put(XML.Tag.IGNORED_ELEMENT, 
      new com.tf.write.export.rtf.DrawingEndWriter(this));
    this.handlers.put(XML.Tag.TEXT_BOX, 
      new com.tf.write.export.rtf.TextBoxWriter(this));
  }

  public AbstractRtfExporter getHandler(XML.Tag tag) {
    return (AbstractRtfExporter)this.handlers.get(tag);
  }

  private void writeDocInfo() {
    AbstractRtfExporter docInfoWriter = this.getHandler(XML.Tag.DOC_INFO);
    docInfoWriter.write(getXmlDocument().getDocumentInfo());
  }

  private void writeFonts() {
    AbstractRtfExporter fontWriter = this.getHandler(XML.Tag.FONTS);
    fontWriter.write(this.getXmlDocument().getFonts());
  }

  private void writeLists() {
    // Document format goes before compatibility settings, both through the handlers registered for
    // their tags.
    this.getHandler(XML.Tag.DOC_FORMAT).write(this.getXmlDocument().getDocFormat());

    this.getHandler(XML.Tag.COMPATIBILITY).write(this.getXmlDocument().getCompatibility());
  }

  private void writeStyleSheet() {
    // The default style is written first; user-defined styles that the style manager reports as
    // default are skipped, so the default is written only once.
    this.styleHeader.open();
    AbstractRtfExporter styleWriter = this.getHandler(XML.Tag.STYLES);

    styleWriter.write(this.styleManager.getDefaultStyle());
    java.util.Vector userDefinedStyle = SectionProperty.getUserDefinedStyles(this.styleManager);
    int x = userDefinedStyle.size();
    for (int y = 0; y < x; y++) {
      CharacterStyle ms = (CharacterStyle)userDefinedStyle.get(y);
      if (!this.styleManager.isDefaultStyle(ms))
        styleWriter.write(ms);
    }
  }

  public StyleManager getStyleManager() {
    return this.styleManager;
  }

  public Writer getWriter() {
    return super.getWriter();
  }

  public void setCurrentSection(RtfSection docSection) {
    this.currentSection = docSection;
  }

  public RtfSection getCurrentSection() {
    return this.currentSection;
  }

  public RtfColorTable getColorTable() {
    return this.colorTable;
  }

  public RtfFontTable getFontTable() {
    return this.fontTable;
  }

  public RtfStyleSheet getStyleHeader() {
    return this.styleHeader;
  }

  public RtfInfo getInfoHeader() {
    return this.infoHeader;
  }

  public void setCurrentGroup(RtfGroup c) {
    this.currentGroup = c;
  }

  public RtfGroup getCurrentGroup() {
    return this.currentGroup;
  }

  public String createFieldId() {
    // The field methods below all delegate to RtfState on the single fieldState, which holds the
    // open fields, the id counter and byte data keyed by field id.
    return RtfState.nextIdString(this.fieldState);
  }

  public void pushField(RtfField field) {
    RtfState.pushField(this.fieldState, field);
  }

  public void popField() throws ExportException {
    RtfState.popField(this.fieldState);
  }

  public RtfField peekField() {
    return RtfState.peekField(this.fieldState);
  }

  public void putFieldBytes(String id, byte[] bytes) {
    RtfState.putData(this.fieldState, id, bytes);
  }

  public byte[] getFieldBytes(String id) {
    return RtfState.getData(this.fieldState, id);
  }

  /** opens a field: the runs that follow go into it */
  public void pushContainer(RtfField field) {
    // Pushes the field as both the open field and the current handler, so runs converted next
    // attach to it through getCurrentHandler; closeField pops both and must pair with this call.
    pushField(field);
    pushHandler(field);
  }

  /** closes the field opened last */
  public void closeField() throws ExportException {
    popField();
    popHandler();
  }

  /** keeps the run being converted */
  public void setPendingRun(RtfRun run) {
    this.pendingRun = run;
  }

  /** makes the run being converted the last run */
  public void registerRun() {
    // The pending run becomes the current group only here; until then getLastRun still returns the
    // earlier group.
    setCurrentGroup(pendingRun);
  }

  public RtfGroup getLastRun() {
    // Returns the current group, which setCurrentGroup may have set to a group that is not a run.
    return getCurrentGroup();
  }

  public boolean hasSectionRanges() {
    // True when the superclass holds explicit ranges.
    return this.ranges != null;
  }

  public TextRange[] getSectionRanges() {
    return this.ranges;
  }

  /** returns the style with the document's default fonts */
  public CharacterStyle getDocumentDefaults() {
    return this.documentDefaults;
  }

  public boolean hasOpenField() {
    if (RtfState.hasFields(this.fieldState))
      return true;
    else
      return false;
  }

  public void putBookmarkStart(int id, RtfBookmark start) {
    // Keyed by Integer id; a second start with the same id replaces the first.
    bookmarkStarts.put(new Integer(id), start);
  }

  public RtfBookmark getBookmarkStart(int id) {
    return (RtfBookmark)bookmarkStarts.get(new Integer(id));
  }

  public ImageStore getPictureInfo() {
    return getXmlDocument().getImageStore();
  }

  public void pushTable(Element el) {
    tableStack.push(el);
  }

  public Element popTable() {
    // An empty stack returns null instead of throwing, and the debug log records it.
    if (tableStack.empty()) {
      if (RtfDebug.enabled) {
        RtfDebug.printError("Rtf export  table stack is empty..");
      }

      return null;
    }
    return (Element)tableStack.pop();
  }

  public Element peekTable() {
    if (tableStack.empty()) {
      if (RtfDebug.enabled) {
        RtfDebug.printError("Rtf export  table stack is empty..");
      }
      return null;
    }
    return (Element)tableStack.peek();
  }

  public boolean hasTable() {
    if (tableStack.empty())
      return false;
    else
      return true;
  }

  //table row 처리를 위해 추가함
  public Element peekTableRow() {
    if (!tableRowStack.empty()) {
      return (Element)tableRowStack.peek();
    }
    return null;
  }
  //table row 처리를 위해 추가함
  public void pushTableRow(Element el) {
    tableRowStack.push(el);
  }
  
  //table row 처리를 위해 추가함
  public Element popTableRow() {
    if (!tableRowStack.empty()) {
      return (Element)tableRowStack.pop();
    }
    return null;
  }
  protected void mergeFieldElements() {
    // After the superclass step, each group's element is replaced by its section when that section
    // is an ancestor, and consecutive groups that resolve to the same element merge and keep all
    // their ranges. Example: (P1 in S1), (P2 in S1), (P3 in S2) become S1 with two ranges and S2
    // with one.
    super.mergeFieldElements();
      XMLDocument document = this.getXmlDocument();
      // the ranges of a section are written as one group of that section
      Vector sectionGroups = new Vector();
      for (int i = 0; i < this.groups.size(); i++) {
        ElementGroup eg = this.getGroup(i);
        Element e = eg.getElement();
        Element section = document.getSectionAt(e.getStartOffset());
        if (section != null && this.isAncestor(section, e))
          e = section;
        if (sectionGroups.isEmpty() || ((ElementGroup)sectionGroups.lastElement()).getElement() != e)
          sectionGroups.add(new ElementGroup(document, e));
        for (int j = 0; j < eg.getRangeCount(); j++)
          ((ElementGroup)sectionGroups.lastElement()).addRange(eg.getRange(j));
      }
      this.groups = sectionGroups;
      // When the first and last groups are both table cells, this tries to export the enclosing
      // table as a whole.
      if (this.getTag(this.getGroup(0).getElement()).equals(XML.Tag.TABLE_CELL) &&
        this.getTag(this.getLastGroup().getElement()).equals(XML.Tag.TABLE_CELL)) {

        if (this.groups.size() > 1) {
          if (this.getTag(this.getGroup(this.groups.size() - 1).getElement()).equals(
                XML.Tag.TABLE_CELL)) {
            if (this.findAncestor(this.getGroup(0).getElement(), XML.Tag.TABLE)
              == this.findAncestor(this.getGroup(this.groups.size() - 1).getElement(),
                XML.Tag.TABLE)) {

              Element row = null;
              Element table = this
                .findAncestor(this.getGroup(0).getElement(), XML.Tag.TABLE);
              // prevx and prevy hold the previous cell's row index in the table and cell index in
              // the row. The next cell must be the next cell in the same row, or any cell in the
              // next row. Example: after (0,2), (0,3) or (1,0) is accepted, but (0,4) returns and
              // leaves the groups as they are.
              int prevx = -1, prevy = -1, ix = -1, iy = -1;
              for (int groupIndex = 0; groupIndex < this.groups.size(); groupIndex++) {

                ix = -1;
                iy = -1;
                Element cell = this.getGroup(groupIndex).getElement();
                if (groupIndex == 0) {
                  row = this
                    .findAncestor(cell, XML.Tag.TABLE_ROW);
                  prevx = table.getElementIndex(cell.getStartOffset());
                  prevy = row.getElementIndex(cell.getStartOffset());
                } else {
                  if (!this.getTag(cell).equals(XML.Tag.TABLE_CELL)) {
                    // A group that is not a cell, or is in a different table, ends the check and
                    // keeps the groups as they are.
                    return;
                  }
                  if (table != this.findAncestor(cell,
                      XML.Tag.TABLE)) {
                    return;
                  }
                  row = this.findAncestor(cell, XML.Tag.TABLE_ROW);
                  ix = table.getElementIndex(cell.getStartOffset());
                  iy = row.getElementIndex(cell.getStartOffset());

                  if (prevx == ix) {
                    if (prevy + 1 != iy) {
                      return;
                    }
                  } else if (prevx + 1 != ix) {
                    return;
                  }
                  row = null;
                  prevx = ix;
                  prevy = iy;
                }
              }

              // All cells are contiguous, so they are replaced by one group on the table's parent
              // that carries every range.
              this.groups = new Vector();
              ElementGroup eg = new ElementGroup(document, table
                .getParentElement());

              for (int j = 0; j < this.ranges.length; j++)
                eg.addRange(this.ranges[j]);
              this.groups.add(eg);
            }
          }
        } else if (this.groups.size() == 1) {
          ElementGroup eg = this.getGroup(0);
          if (eg.getRangeCount() == 1) {
            Element e = eg.getElement();
            TextRange range = eg.getRange(0);
            // A single range that exactly covers its cell, for example cell 100–120 and range
            // 100–120, switches the group to the enclosing table.
            if (e.getStartOffset() == range.getStart()
              && e.getEndOffset() == range.getEnd()) {
              this.groups = new Vector();
              ElementGroup eg2 = new ElementGroup(document,
                this.findAncestor(e, XML.Tag.TABLE));
              eg2.addRange(this.ranges[0]);
              this.groups.add(eg2);
            }
          }
          return;
        }
    }
  }

  private Element findAncestor(Element e, XML.Tag tag) {
    // The search starts at the parent, so e itself is never returned; reaching DOCUMENT gives
    // null.
    Element parent = e.getParentElement();
    while (this.getTag(parent) != tag) {
      // 문서 최상위까지 올라가면 찾지 못한 것으로 본다.
      if (this.getTag(parent) == XML.Tag.DOCUMENT) {
        return null;
      }
      parent = parent.getParentElement();
    }
    return parent;
  }

  private XML.Tag getTag(Element el) {
    return (XML.Tag)el.getAttributes().getAttribute(
      SectionProperty.TAG);
  }

  public void setOutputMode(int outputMode) {
    this.outputMode = outputMode;
  }

  public void putShape(int offset, RtfDrawing shape) {
    // The shape is stored under its offset in the map chosen by outputMode, and a second shape at
    // the same offset replaces the first. At nesting depth 0 only, shpfhdr is set to 0 for body
    // shapes and 1 for header shapes; any other mode stores nothing.
    if (this.outputMode == OUTPUT_BODY) {
      this.bodyShapes.put(new Integer(offset), shape);
      if (this.nestingDepth == 0)
        shape.getShape().getAttributes().setInt("shpfhdr", 0);
    } else if (this.outputMode == OUTPUT_HEADER) {
      this.headerShapes.put(new Integer(offset), shape);
      if (this.nestingDepth == 0)
        shape.getShape().getAttributes().setInt("shpfhdr", 1);
    }
  }

  private void assignShapeOrder() {
    // Offsets are scanned upward from 0, and shpz is given in ascending offset order until every
    // stored shape has one; for example, shapes at offsets 5 and 12 get shpz 0 and 1. Header
    // shapes are numbered separately, again starting at 0.
    int order = 0;
    int offset = 0;

    while (order < this.bodyShapes.size()) {
      RtfDrawing shape = (RtfDrawing)this.bodyShapes
        .get(new Integer(offset));
      if (shape != null)
        shape.getShape().getAttributes().setInt("shpz", order++);
      offset++;
    }

    order = 0;
    offset = 0;
    while (order < this.headerShapes.size()) {
      RtfDrawing shape = (RtfDrawing)this.headerShapes.get(new Integer(offset));
      if (shape != null)
        shape.getShape().getAttributes().setInt("shpz", order++);
      offset++;
    }
  }

  public void putDrawingObject(int offset, RtfDrawingObject obj) {
    // Stored in the body or header map by outputMode and keyed by offset, so a second object at
    // the same offset replaces the first.
    if (this.outputMode == OUTPUT_BODY) {
      this.bodyObjects.put(new Integer(offset), obj);
    } else if (this.outputMode == OUTPUT_HEADER) {
      this.headerObjects.put(new Integer(offset), obj);
    }
  }

  public void closeFootnote() {
    if (this.pendingFootnote != null) {
      // The footnote is added to the current group. When it is auto-numbered, chftn is set on that
      // group and on the second-to-last child of its parent, which is the sibling just before it
      // when the group is the last child.
      this.getCurrentGroup().addChild(this.pendingFootnote);

      if (this.pendingFootnote.isAutoNumbered()) {
        this.getCurrentGroup().getAttributes().setNull("chftn");
        this.getCurrentGroup().getParent().getChild(this.getCurrentGroup().getParent().childCount() - 2).getAttributes().setNull("chftn");
      }
      this.pendingFootnote = null;
    }
  }

  public void setPendingFootnote(RtfFootnote note) {
    this.pendingFootnote = note;
  }

  public RtfFootnote getFootnote() {
    return this.pendingFootnote;
  }

  public void setCurrentElement(Element el) {
    currentElement = el;
  }

  public Element getCurrentElement() {
    return currentElement;
  }

  public RtfDrawingElement pushDrawing(RtfDrawingElement drawing) {
    this.drawingStack.push(drawing);
    return drawing;
  }

  public RtfDrawingElement popDrawing() {
    if (this.drawingStack.empty())
      return null;
    // After the pop, the current drawing object becomes the shape of the new top entry when that
    // entry is an RtfDrawing, and null otherwise.
    RtfDrawingElement drawing = (RtfDrawingElement)this.drawingStack.pop();
    // the shape the drawing was in is the current one again
    RtfDrawingElement outer = peekDrawing();
    setCurrentDrawingObject(outer instanceof RtfDrawing ? ((RtfDrawing)outer).getShape() : null);
    return drawing;
  }

  public RtfDrawingElement peekDrawing() {
    if (this.drawingStack.empty())
      return null;
    else
      return (RtfDrawingElement)this.drawingStack.peek();
  }

  private boolean isAncestor(Element parent, Element child) {
    // Strict ancestry: the search starts at the child's parent, so an element is not its own
    // ancestor; matching uses equals.
    Element p = child.getParentElement();
    while (p != null) {
      if (parent.equals(p)) {
        return true;
      }
      p = p.getParentElement();
    }
    return false;
  }

  public boolean isWritingObject() {
    return writingObject;
  }

  public void setWritingObject(boolean b) {
    writingObject = b;
  }

  public void incrementDepth() {
    // putShape reads this depth, so each increment must be paired with a decrement for nested
    // shapes to be marked correctly.
    this.nestingDepth++;
  }

  public void decrementDepth() {
    this.nestingDepth--;
  }

  public int getDepth() {
    return this.nestingDepth;
  }

  public RtfDrawingObject getCurrentDrawingObject() {
    return currentDrawingObject;
  }

  public void setCurrentDrawingObject(RtfDrawingObject obj) {
    this.currentDrawingObject = obj;
  }

  public void pushObjectInfo(Hashtable table) {
    objectInfoStack.push(table);
  }

  public void popObjectInfo() {
    if (objectInfoStack.isEmpty()) {
      if (RtfDebug.enabled) {
        RtfDebug.assertOrLog(!objectInfoStack.isEmpty(),
          "objectInfo stack이 비어있습니다.");
      }
    } else {
      objectInfoStack.pop();
    }
  }

  public ObjectInfo findObjectInfo(long key) {
    // Only the top table is searched, using a Long key; an empty stack gives null.
    if (objectInfoStack.isEmpty()) return null;
    Hashtable infoTable = (Hashtable)objectInfoStack.peek();
    return (ObjectInfo)infoTable.get(new Long(key));
  }

  public OleObject getOleObject(String objectId) {
    return getXmlDocument().getOleObject(objectId);
  }

  public void pushTableStyle(RtfStyle style) {
    this.tableStyleStack.push(style);
  }

  public RtfStyle popTableStyle() {
    // An empty stack is logged through assertOrLog, and null is returned instead of an exception.
    RtfDebug.assertOrLog(!tableStyleStack.empty(), "table style stack이 비어있음!!");
    if (!tableStyleStack.empty())
      return (RtfStyle)tableStyleStack.pop();
    else
      return null;
  }

  public RtfStyle peekTableStyle() {
    RtfDebug.assertOrLog(!tableStyleStack.empty(), "table style stack이 비어있음!!");
    if (!tableStyleStack.empty())
      return (RtfStyle)tableStyleStack.peek();
    else
      return null;
  }
}
