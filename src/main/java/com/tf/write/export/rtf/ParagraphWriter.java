/*
 * Converts one paragraph's model attributes into RTF paragraph keys on the paragraph group of the
 * writer's current container. createRtfElement binds that group as currentElement, and
 * createRtfGroup fills it in layers: table style values first, then the paragraph style, then list
 * level values, then the paragraph's own properties, then the default flags and the tab list.
 * convertAttribute sends each attribute to a writer method. Most writers buffer into paraProps,
 * which is copied into the group later; frame, shading colours and some removals write straight
 * into the group. The fields currentElement, paraProps, tabList, tabPositions and the line-spacing
 * pair are shared by these steps. process() clears most of them between paragraphs.
 */
package com.tf.write.export.rtf;

import com.tf.write.export.ExportException;
import com.tf.write.export.ExportUtils;
import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;
import com.tf.write.export.rtf.rtflib.docarea.ParagraphContainer;
import com.tf.write.export.rtf.rtflib.docarea.RtfContainer;
import com.tf.write.export.rtf.rtflib.docarea.RtfListText;
import com.tf.write.export.rtf.rtflib.docarea.RtfParagraph;
import com.tf.write.export.rtf.rtflib.docarea.RtfTab;
import com.tf.write.export.rtf.rtflib.docarea.TabList;
import com.tf.write.export.rtf.rtflib.header.ListOverrideHeader;
import com.tf.write.export.rtf.rtflib.header.ListDefinition;
import com.tf.write.export.rtf.rtflib.header.RtfStyle;
import com.tf.write.model.Attributes;
import com.tf.write.model.BorderProperties;
import com.tf.write.model.ParagraphBorders;
import com.tf.write.model.CharacterStyle;
import com.tf.write.model.ColorValue;
import com.tf.write.model.Element;
import com.tf.write.model.FrameProperties;
import com.tf.write.model.SectionProperties;
import com.tf.write.model.SectionProperty;
import com.tf.write.model.StyleAttribute;
import com.tf.write.viewer.ui.control.ruler.TabStop;
import com.tf.write.viewer.ui.control.ruler.TabStops;
import com.tf.writefilter.xmlmodel.w.IParagraphValue;

import java.io.Writer;
import java.util.Enumeration;

/**
 * 문단 스타일을 설정한다.
 */
public class ParagraphWriter extends AbstractRtfExporter implements IParagraphValue
{
    /** 그룹설정 대상 문서 그룹 */
    private RtfParagraph docArea;

    /** 문단 스타일 속성 */
    private RtfAttributes paraProps;
    
    /** 줄간격 값 (설정되지 않았으면 null) */
    private Integer lineSpacingValue;
    
    /** 줄간격 기준 (설정되지 않았으면 null) */
    private Integer lineSpacingRule;
    
    /** 탭 */
    private TabList tabList;
    
    /** getTabs() 에서 탭 목록에 추가할 탭 위치 */
    private int[] tabPositions;

    /**
     * constructor
     *
     * @param a_writer  : RTF exporter handler
     */
    public ParagraphWriter(RtfWriter a_writer)
    {
        // Only hands the writer to the superclass; paraProps is still null and is created with the
        // defaults by createRtfElement, or lazily by createRtfGroup or convertAttribute on first
        // use.
        super(a_writer);
    }

    /**
     * constructor
     *
     * @param a_writer     : RTF exporter handler
     * @param a_currentElement : RTF 토큰 그룹
     */
    public ParagraphWriter(RtfWriter a_writer, RtfAttributes a_currentElement)
    {
        // The given attribute group goes to the superclass; paraProps still starts null, so
        // createRtfGroup or convertAttribute creates it with the paragraph defaults on first use.
        super(a_writer, a_currentElement);
    }
    
    
    
    /**
     * @return the paraProps.
     */
    public RtfAttributes getParaProps()
    {
        // Holds only the paragraph's own converted properties before they were copied into
        // currentElement; null until a conversion has created it.
        return paraProps;
    }
    
    /**
     * 현재 문단 컨테이너의 문단 그룹에 element 의 문단 속성을 설정한다.
     *
     * @param element : 변환할 element. 호출하는 개체에서 element type을 확인함.
     * 
     * @return 속성이 설정된 문단 그룹
     * 
     * @throws com.tf.write.export.ExportException 문단 컨테이너가 stack 의 top 에 없는 경우
     */
    public RtfElement createRtfElement(Element element) throws ExportException
    {
        // The handler on top must be a ParagraphContainer; any other kind of handler ends in the
        // ExportException below.
        RtfElement container = writer.getCurrentHandler(); // element 붙일 space 가져옴
        
        // 문단 param 중 하나라도 들어있는 attrs 로 만들어진 element(TableStyle, etc.)가 있다면 uncache를 한다.
        
        if(container instanceof ParagraphContainer) // space 가 있는 지 확인
        {
            // The paragraph group is kept in docArea so writeListLevel can attach its list-text
            // child to it.
            this.docArea = ((ParagraphContainer)container).getParagraph();
            writer.setCurrentElement(element);
            
            // From here on currentElement is the paragraph's own attribute map, so every write to
            // currentElement lands directly in the output group.
            super.currentElement = this.docArea.getAttributes();
            // 매 문단마다 기본값 적용된 새로운 속성 그룹 필요.
            paraProps= new RtfAttributes();
            
            // Seeds the fresh paraProps with the faauto and adjustright flags and clears tab state
            // left from the previous paragraph.
            initParaDefaults();
            // The returned map is not needed, because createRtfGroup returns currentElement, which
            // is the same object as docArea's attributes.
            createRtfGroup(element.getAttributes());
            
            return this.docArea;
        }
        else
        {
            // Reached for every handler that is not a ParagraphContainer, including a null
            // handler.
            throw new ExportException("IParagraphContainer is not exist in top of rtfContainer stack.");
        }
    }

    /**
     * 문단 속성을 RTF attributes 그룹으로 설정한다.
     *
     * @param a_paraAttrs : 문단 속성
     *
     * @return params 설정이 반영된 attributes
     */
    public RtfAttributes createRtfGroup(Attributes a_paraAttrs)
    {
        // With no group yet both maps are created here, so this method also works without a
        // paragraph container; docArea then stays null and no list-text child can be added.
        if(this.currentElement == null)
        {
            this.currentElement = new RtfAttributes();
            this.paraProps = new RtfAttributes();
            initParaDefaults();
        }
        else if(this.paraProps == null)
        {
            // A group passed in through the constructor arrives without paraProps, so it is
            // created here with the defaults.
            this.paraProps = new RtfAttributes();
            initParaDefaults();
        }
        if( RtfDebug.enabled )
        {
            RtfDebug.printSection("begin paragraph property convert.");
        }
        
        // apply table style
        if(writer.hasTable() && writer.peekTableStyle() != null)
        {
            // Table style values come first, both paragraph and run keys, so that every later
            // layer is copied on top of them.
            RtfAttributes tableAttr = this.writer.peekTableStyle().getAttributes();
            this.currentElement.copyFrom(tableAttr.filterKeys(RtfKeyMatcher.PARAGRAPH));
            this.currentElement.copyFrom(tableAttr.filterKeys(RtfKeyMatcher.RUN));
        }
        
        // apply style.
        // param 보다 스타일을 먼저 적용한다.
        // 스타일 유형이 paragraph인 Style만 이 곳에서 사용한다.
        CharacterStyle currentStyle = (CharacterStyle)a_paraAttrs.getAttribute(SectionProperty.STYLE);
        // Only a style whose TYPE is exactly "paragraph" is applied; other types, or a style with
        // no TYPE, are skipped.
        if(currentStyle != null)
        {
            String type = (String)currentStyle.getAttribute(StyleAttribute.TYPE);
            if(type != null && type.equals("paragraph"))
                writeStyleRef(currentStyle);
        }
        
        // Keys arrive in the attribute set's own order; line spacing does not depend on it,
        // because value and rule wait for each other in applyLineSpacing.
        Enumeration keys = a_paraAttrs.getAttributeNames();
        while(keys.hasMoreElements())
        {
            Object key = keys.nextElement();
            Object value = a_paraAttrs.getAttribute(key);
            
            // Unknown keys return false and are only traced when RtfDebug is enabled; nothing is
            // written for them.
            boolean result = convertAttribute(key, value);
            
            if(RtfDebug.enabled)
            {
                if(result == true)
                    RtfDebug.trace(key.toString() + " - " + value.toString());
                else
                {
                    RtfDebug.trace(key.toString() + " - " + value.toString() + 
                    "------------------------------ unhandled.");
                }
            }
        }
        
        // The paragraph's own properties are copied after the table style, paragraph style and
        // list level values, so for a shared key the paragraph's value is applied last.
        currentElement.copyFrom(paraProps);
        
        // Runs after the copy and sets each default flag only when the paragraph does not define
        // that attribute itself.
        writeDefaultFlags(a_paraAttrs);
        
        // list 속성이 없으면 listid, ilvl 제거한다.
        if(!a_paraAttrs.isDefined(SectionProperty.LIST))
        {
            // A style or table style can bring ls and ilvl along; without a LIST attribute on the
            // paragraph both keys are dropped so no list reference is written.
            currentElement.removeKey("ls");
            currentElement.removeKey("ilvl");
        }
        // getTabs adds the cleared tab positions and may normalize the list. Its result replaces
        // any tabs entry from paraProps or a style, and it is null when no style, list level or
        // TABS attribute created a tab list.
        currentElement.setElement("tabs", this.getTabs());
        return currentElement;
    }
    
    /**
     * Picks the writer for one attribute by comparing the key with the SectionProperty constants
     * by identity, so an equal but distinct key object is not matched; returns true when handled
     * and false otherwise.
     */
    public boolean convertAttribute(Object key, Object value)
    {
        if (this.currentElement == null)
        {
            this.currentElement = new RtfAttributes();
            // In this fallback paraProps is the same object as currentElement, so buffered values
            // go straight into the group with no later copy, unlike the path through
            // createRtfGroup.
            this.paraProps = this.currentElement;
            initParaDefaults();
        }
        else if (this.paraProps == null)
        {
            this.paraProps = new RtfAttributes();
            initParaDefaults();
        }
        
        boolean result = true;
        
        if (key == SectionProperty.ALIGNMENT)
            writeAlignment(value);
        else if (key == SectionProperty.LEFT_INDENT)
            writeLeftIndent(value);
        else if (key == SectionProperty.RIGHT_INDENT)
            writeRightIndent(value);
        else if (key == SectionProperty.FIRST_LINE_INDENT)
            writeFirstIndent(value);
        else if (key == SectionProperty.ADJUST_RIGHT)
            writeAdjustRight(value);
        else if (key == SectionProperty.OUTLINE_LEVEL)
            writeOutlineLevel(value);
        else if (key == SectionProperty.SPACE_AFTER)
            writeSpaceAfter(value);
        else if (key == SectionProperty.SPACE_BEFORE)
            writeSpaceBefore(value);
        else if (key == SectionProperty.AUTO_SPACE_BEFORE)
            writeAutoSpaceBefore(value);
        else if (key == SectionProperty.AUTO_SPACE_AFTER)
            writeAutoSpaceAfter(value);
        else if (key == SectionProperty.LINE_SPACING)
            setLineSpacingValue(value);
        else if (key == SectionProperty.LINE_SPACING_RULE)
            setLineSpacingRule(value);
        else if (key == SectionProperty.SNAP_TO_GRID)
            writeSnapToGrid(value);
        else if (key == SectionProperty.WIDOW_CONTROL)
            writeWidowControl(value);
        else if (key == SectionProperty.PAGE_BREAK_BEFORE)
            writePageBreakBefore(value);
        else if (key == SectionProperty.SUPPRESS_AUTO_HYPHENS)
            writeHyphenate(value);
        else if (key == SectionProperty.KEEP_LINES)
            writeKeepLines(value);
        else if (key == SectionProperty.KEEP_NEXT)
            writeKeepNext(value);
        else if (key == SectionProperty.SUPPRESS_LINE_NUMBERS)
            writeSuppressLineNumbers(value);
        else if (key == SectionProperty.KINSOKU)
            writeNoCompressWrap(value);
        else if (key == SectionProperty.WORD_WRAP)
            writeNoWordWrap(value);
        else if (key == SectionProperty.OVERFLOW_PUNCT)
            writeNoOverflow(value);
        else if (key == SectionProperty.TOP_LINE_PUNCT)
            writeTopLinePunct(value);
        else if (key == SectionProperty.AUTO_SPACE_DE)
            writeAspAlpha(value);
        else if (key == SectionProperty.AUTO_SPACE_DN)
            writeAspNum(value);
        else if (key == SectionProperty.TEXT_ALIGNMENT)
            writeTextAlignment(value);
        else if (key == SectionProperty.BORDERS)
            writeBorders(value);
        else if (key == SectionProperty.TABS)
            writeTabs(value);
        else if (key == SectionProperty.LIST)
            writeListLevel(value);
        else if (key == SectionProperty.SHADING)
            writeShading(value);
        else if (key == SectionProperty.FRAME)
        {
            writeFrame(value);
        }
        else
            result = false;
        
        return result;
    }

    /**
     * 현재 element handler, RtfAttributes의 paragraph property 작업을 정리한다
     */
    public void process()
    {
        // Clears state between paragraphs; the line spacing pair must go, or a value from one
        // paragraph would pair with a rule from the next. paraProps and tabPositions are replaced
        // or reset by the next createRtfElement through initParaDefaults.
        this.docArea = null;
        this.currentElement = null;
        this.tabList = null;
        this.lineSpacingValue = null;
        this.lineSpacingRule = null;
    }

    /**
     * RtfParagraph properties 초기화
     */
    private void initParaDefaults()
    {
        // Every fresh paraProps starts with faauto and adjustright set as key-only flags before
        // any attribute is converted.
        paraProps.setNull("faauto");
        paraProps.setNull("adjustright");
        
        // Resetting tab state here keeps tab stops gathered for one paragraph out of the next.
        tabList = null;
        tabPositions = null;
    }
    
    /**
     * set default widow control, etc..
     */
    public void writeDefaultFlags(Attributes a_paraAttrs)
    {
        //RTF에서는 한줄이 페이지의 상단, 하단에서 혼자 넘어가는 경우를 예방한다
        if(a_paraAttrs.getAttribute(SectionProperty.WIDOW_CONTROL) == null)
            currentElement.setNull("widctlpar");    //기본값이 true
            
        // Like widctlpar above, aspalpha and aspnum are set as key-only flags only when absent; a
        // present value was already written through writeAspAlpha or writeAspNum.
        if(a_paraAttrs.getAttribute(SectionProperty.AUTO_SPACE_DE) == null)
            currentElement.setNull("aspalpha");    //기본값이 true
        
        if(a_paraAttrs.getAttribute(SectionProperty.AUTO_SPACE_DN) == null)
            currentElement.setNull("aspnum");    //기본값이 true
    }

    /**
     * \s 형태의 css reference를 쓴다.
     *
     * @param a_characterStyle : 문단 스타일
     */
    private void writeStyleRef(CharacterStyle a_characterStyle)
    {
        // getStyleIndex returns -1 when the style has no index; the assertion only logs that case
        // and the style is then skipped.
        int styleId = RtfExportUtil.getStyleIndex(a_characterStyle, writer);
        RtfDebug.assertOrLog( styleId != -1, "해당 스타일에 대한 index가 -1이 나왔다. 버그!!");
        
        if(styleId != -1)
        {
            // styleId indexes the writer's style header, which holds the RTF group already built
            // for this style.
            RtfStyle style = this.writer.getStyleHeader().getStyle(styleId);
            
            // save reference ID, to read style header.
            // default style 은 s 값을 가지지 않는다.
            String styleCode = ExportUtils.fileName(a_characterStyle.getName());
            // The style code is the style name passed through ExportUtils.fileName; when
            // isDefaultStyle is true no s reference is written, but the style's attributes are
            // still copied below.
            if(!SectionProperty.isDefaultStyle(styleCode))
                paraProps.setInt("s", styleId);
            
            // Style attributes go straight into currentElement, ahead of the paragraph's own
            // properties, which createRtfGroup copies from paraProps afterwards.
            currentElement.copyFrom(style.getAttributes());
            // 위치 중요!!! 여기서 적용해서 1차 tabList 를 얻어놓는다.
            // 이유는 writeTabs 가 있어서, tab 이 지정된 것이 없다면,
            // 기존에 적용된 tabs 값을 삭제하고, 다른 style 의 tab 셋팅을 가능하게 한다.
            TabList styleTab = ((TabList)currentElement.getValue("tabs"));
            // The style's tabs seed tabList, so tab stops later added from a list level or a TABS
            // attribute extend this same list instead of replacing it.
            if(this.tabList == null)
            {
                Writer w = this.writer.getWriter();
                this.tabList = new TabList(w);
            }
            this.tabList.addAll(styleTab);
        }
    }

    /**
     * Alignment 값을 쓴다.
     *
     * @param a_alignValue : Alignment Value (IParagraphValue 상수 값)
     */
    private void writeAlignment(Object a_alignValue)
    {
        // 기존값 삭제
        currentElement.removeKey("ql");
        // All six alignment keys are removed from both maps first, so a style's alignment cannot
        // remain beside the paragraph's and at most one key is left.
        currentElement.removeKey("qr");
        currentElement.removeKey("qc");
        currentElement.removeKey("qj");
        currentElement.removeKey("qd");
        currentElement.removeKey("qt");
        
        paraProps.removeKey("ql");
        paraProps.removeKey("qr");
        paraProps.removeKey("qc");
        paraProps.removeKey("qj");
        paraProps.removeKey("qd");
        paraProps.removeKey("qt");
        
        // The value is an IParagraphValue alignment code; only 0, 1, 2, 3, 5 and 9 are mapped, for
        // example 2 selects qr.
        int alignmentValue = ((Integer)a_alignValue).intValue();
        
        String identifier;
        
        switch(alignmentValue)
        {
            case 0:
                identifier = "ql";
                break;
            case 1:
                identifier = "qc";
                break;
            case 2:
                identifier = "qr";
                break;
            case 3:
                identifier = "qj";
                break;
            case 5:
                identifier = "qd";
                break;
            case 9:
                identifier = "qt";
                break;

            // An unmapped code is printed to standard error and the method returns with every
            // alignment key already removed, so the paragraph ends with no alignment key.
            default:
                System.err.println("잘못된 alignment 값입니다. (para alignment : " + alignmentValue + ")");
                return;
        }

        paraProps.setNull(identifier);
    }

    /**
     * char density에 의한 너비 조절 여부를 쓴다.
     *
     * @param a_adjustRight : 너비 조절 여부
     */
    private void writeAdjustRight(Object a_adjustRight)
    {
        // Any adjustright from a style is taken out of the group, leaving the paraProps entry,
        // which starts from the default set in initParaDefaults.
        currentElement.removeKey("adjustright");
        
        boolean b_adjustRight = ((Boolean)a_adjustRight).booleanValue();
        RtfExportUtil.toggleBooleanProp(paraProps, b_adjustRight, "adjustright");
    }

    /**
     * 왼 쪽 들여쓰기를 한다.
     *
     * @param a_leftIndent : 왼쪽으로 들여 쓰는 거리(twips)
     */
    private void writeLeftIndent(Object a_leftIndent)
    {
        // The same twips value is written as both li and lin, for example 720 gives li720 and
        // lin720.
        int leftIndent = ((Integer)a_leftIndent).intValue();
        paraProps.setInt("li", leftIndent);
        paraProps.setInt("lin", leftIndent);	//style에서 넘어온 왼쪽 끝을 정렬
    }

    /**
     * 오른 쪽 들여쓰기를 한다.
     *
     * @param a_rightIndent : 오른쪽으로 들여 쓰는 거리(twips)
     */
    private void writeRightIndent(Object a_rightIndent)
    {
        // Mirrors the left indent: one twips value becomes both ri and rin.
        int rightIndent = ((Integer)a_rightIndent).intValue();
        paraProps.setInt("ri", rightIndent);
        paraProps.setInt("rin", rightIndent);	//style에서 넘어온 오른쪽 끝을 정렬
    }

    /**
     * 첫 줄 들여쓰기 값을 설정한다.
     *
     * @param a_firstIndent : First line의 들여쓰기 거리(twips)
     */
    private void writeFirstIndent(Object a_firstIndent)
    {
        // Written as is, so a negative twips value keeps its sign in fi.
        int firstIndent = ((Integer)a_firstIndent).intValue();
        paraProps.setInt("fi", firstIndent);
    }

    /**
     * Outline Level 을 코드로 변환한다
     *
     * @param a_outlineLevel : 문단수준(Level)
     */
    private void writeOutlineLevel(Object a_outlineLevel)
    {
        // No range check; whatever level the model holds becomes outlinelevel.
        int outlineLevel = ((Integer)a_outlineLevel).intValue();
        paraProps.setInt("outlinelevel", outlineLevel);
    }

    /**
     * 줄 격자에 맞춤 여부를 설정한다
     *
     * @param a_snapGrid : 격자에 맞춤 여부
     */
    private void writeSnapToGrid(Object a_snapGrid)
    {
        // Inverted because the RTF key has the opposite sense: snapping on passes false for
        // nosnaplinegrid.
        boolean snapGrid = ((Boolean)a_snapGrid).booleanValue();
        RtfExportUtil.toggleBooleanProp(paraProps, !snapGrid, "nosnaplinegrid");
    }

    /**
     * 문단 앞 간격을 설정한다.
     *
     * 단위는 twips
     *
     * @param a_spaceBefore : 여백 공간
     */
    private void writeSpaceBefore(Object a_spaceBefore)
    {
        int spaceBefore = ((Integer)a_spaceBefore).intValue();
        paraProps.setInt("sb", spaceBefore);
    }

    /**
     * 문단 뒤 간격을 설정한다.
     *
     * 단위는 twips
     *
     * @param a_spaceAfter : 여백 공간
     */
    private void writeSpaceAfter(Object a_spaceAfter)
    {
        // Twips are stored unchanged; the auto flag for the same space is a separate key written
        // by writeAutoSpaceAfter.
        int spaceAfter = ((Integer)a_spaceAfter).intValue();
        paraProps.setInt("sa", spaceAfter);
    }

    /**
     * Widow/Orphan 제어를 설정한다.
     * 
     * @param a_widowControl : Widow/Orphan 제어 여부
     */
    private void writeWidowControl(Object a_widowControl)
    {
        // Both widow keys are cleared from the style values and from paraProps so the two opposite
        // flags never appear together.
        currentElement.removeKey("widctlpar");
        currentElement.removeKey("nowidctlpar");
        
        paraProps.removeKey("widctlpar");
        paraProps.removeKey("nowidctlpar");

        // Exactly one flag is then set: true gives widctlpar, false gives nowidctlpar.
        boolean b_widctlpar = ((Boolean)a_widowControl).booleanValue();
        
        if(b_widctlpar)
            paraProps.setNull("widctlpar");
        else
            paraProps.setNull("nowidctlpar");
    }

    /**
     * Page Break control을 한다.
     *
     * @param a_pageBreakBefore : Page Break 여부
     */
    private void writePageBreakBefore(Object a_pageBreakBefore)
    {
        boolean pagebb = ((Boolean)a_pageBreakBefore).booleanValue();
        RtfExportUtil.toggleBooleanProp(paraProps, pagebb, "pagebb");
    }

    /**
     * 자동 하이픈 사용 여부를 설정한다. 값이 false 일 때 hyphpar 를 켠다.
     *
     * @param a_hyphenate : 자동 하이픈 억제 여부
     */
    private void writeHyphenate(Object a_hyphenate)
    {
        boolean hyphenate = ((Boolean)a_hyphenate).booleanValue();
        // The model attribute suppresses hyphenation, so its inverse is passed and a true value
        // turns hyphpar off; setBooleanProp is used here rather than toggleBooleanProp.
        RtfExportUtil.setBooleanProp(paraProps, !hyphenate, "hyphpar");
    }

    /**
     * 해당 문단이 페이지 나누기 시 쪼개질 수 있는지 여부를 설정한다.
     *
     * @param a_keepLines : 페이지 나누기 여부
     */
    private void writeKeepLines(Object a_keepLines)
    {
        boolean keepLines = ((Boolean)a_keepLines).booleanValue();
        RtfExportUtil.toggleBooleanProp(paraProps, keepLines, "keep");
    }

    /**
     * 해당 문단이 다음 문단과 함께 페이지에 유지되어야 하는지 여부
     *
     * @param a_keepNext : 다음 문단과 유지 여부
     */
    private void writeKeepNext(Object a_keepNext)
    {
        boolean keepNext = ((Boolean)a_keepNext).booleanValue();
        RtfExportUtil.toggleBooleanProp(paraProps, keepNext, "keepn");
    }

    /**
     * Line Number 페이지 출력 제외 여부를 설정한다.
     *
     * @param a_suppressLineNumbers : 라인 번호에 대한 페이지 출력 제외여부
     */
    private void writeSuppressLineNumbers(Object a_suppressLineNumbers)
    {
        boolean suppressLineNumbers = ((Boolean)a_suppressLineNumbers).booleanValue();
        RtfExportUtil.toggleBooleanProp(paraProps, suppressLineNumbers, "noline");
    }

    /**
     * 자동 압축 단어교정을 허용할지 여부를 설정한다. 
     * 
     * @param a_noCompressWrap : 자동 압축 단어 교정 허용 여부
     */
    private void writeNoCompressWrap(Object a_noCompressWrap)
    {
        boolean noCompressWrap = ((Boolean)a_noCompressWrap).booleanValue();
        // Inverted before use: a true KINSOKU value passes false for nocwrap.
        RtfExportUtil.toggleBooleanProp(paraProps, !noCompressWrap, "nocwrap");
    }

    /**
     * 단어단위 개행 설정을 허용할지 여부를 설정한다. 
     * 
     * @param a_noWordWrap : 단어단위 개행 설정
     */
    private void writeNoWordWrap(Object a_noWordWrap)
    {
    	// nowwrap from a style is removed first, so only the paragraph's inverted WORD_WRAP value
    	// in paraProps decides the key.
    	currentElement.removeKey("nowwrap");
        boolean noWordWrap = ((Boolean)a_noWordWrap).booleanValue();
        RtfExportUtil.toggleBooleanProp(paraProps, !noWordWrap, "nowwrap");
    }

    /**
     * 너비를 벗어난 부분은 표시하지 않도록 할지 여부를 설정한다. 
     * 
     * @param a_noOverflow : 너비를 벗어난 부분 처리
     */
    private void writeNoOverflow(Object a_noOverflow)
    {
        boolean noOverflow = ((Boolean)a_noOverflow).booleanValue();
        // Inverted as well: a true OVERFLOW_PUNCT value passes false for nooverflow.
        RtfExportUtil.toggleBooleanProp(paraProps, !noOverflow, "nooverflow");
    }

    /**
     * 괄호와 대시 같은 단일 문자를 multi-byte/single-byte 간 변경하지 않도록 할지 여부를 설정한다. 
     * 
     * @param a_topLinePunct : 단일 문자에 대한 Multi-byte/Single-byte 변환 처리
     */
    private void writeTopLinePunct(Object a_topLinePunct)
    {
        boolean topLinePunct = ((Boolean)a_topLinePunct).booleanValue();
        RtfExportUtil.toggleBooleanProp(paraProps, topLinePunct, "toplinepunct");
    }

    /**
     * 영문/일문 문자열 사이에 여백을 줄지 여부를 설정한다. 
     * 
     * @param a_aspAlpha : 영문/일문 문자열 사이에 여백 처리
     */
    private void writeAspAlpha(Object a_aspAlpha)
    {
        boolean aspAlpha = ((Boolean)a_aspAlpha).booleanValue();
        // Passed without inversion because the model attribute and the RTF key have the same
        // sense; the same holds for toplinepunct and aspnum.
        RtfExportUtil.toggleBooleanProp(paraProps, aspAlpha, "aspalpha");
    }

    /**
     * 숫자와 구현 문자열 사이에 여백을 줄지 여부를 설정한다. 
     * 
     * @param a_aspNum : 숫자와 구현 문자열 사이에 여백 처리
     */
    private void writeAspNum(Object a_aspNum)
    {
        boolean aspNum = ((Boolean)a_aspNum).booleanValue();
        RtfExportUtil.toggleBooleanProp(paraProps, aspNum, "aspnum");
    }

    /**
     * 텍스트 수직 정렬 유형을 변경한다. 
     * 
     * @param a_textAlignment : 텍스트 수직 정렬 유형
     */
    private void writeTextAlignment(Object a_textAlignment)
    {
        // Codes 0 to 4 map to fahang, facenter, faroman, favar and faauto; for example 2 gives
        // faroman.
        int value = ((Integer)a_textAlignment).intValue();
        String str;
        
        switch(value)
        {
            case 0:
                str = "fahang";
                break;
            case 1:
                str = "facenter";
                break;
            case 2:
                str = "faroman";
                break;
            case 3:
                str = "favar";
                break;
            case 4:
                str = "faauto";
                break;
            // Other codes are printed to standard error and nothing is written for them, so
            // paraProps keeps only the faauto default.
            default:
                System.err.println("invalid text alignment value : "+value+" (ref : IParagraphValue)");
                return;
        }
        paraProps.setNull(str);
    }

    /**
     * border를 쓴다.
     *
     * @param a_borderProperties : 위, 왼쪽, 아래, 오른쪽, 사이 border 목록
     */
    private void writeBorders(Object a_borderProperties)
    {
        // Borders are read by fixed index, 0 top, 1 left, 2 bottom, 3 right, 4 between, so the
        // array needs five entries; null entries write no key.
        BorderProperties[] border = ((ParagraphBorders)a_borderProperties).borders;
        if(border[0] != null)
            this.paraProps.setElement("brdrt", RtfExportUtil.buildBorder(border[0], this.writer));
        if(border[1] != null)
            this.paraProps.setElement("brdrl", RtfExportUtil.buildBorder(border[1], this.writer));
        if(border[2] != null)
            this.paraProps.setElement("brdrb", RtfExportUtil.buildBorder(border[2], this.writer));
        if(border[3] != null)
            this.paraProps.setElement("brdrr", RtfExportUtil.buildBorder(border[3], this.writer));
        if(border[4] != null)
            this.paraProps.setElement("brdrbtw", RtfExportUtil.buildBorder(border[4], this.writer));
    }
    
    /**
     * 줄간격의 값을 설정한다.
     * @param a_lineSpacing 줄간격의 값
     */
    private void setLineSpacingValue(Object a_lineSpacing) {
        // The cast accepts null; applyLineSpacing then writes nothing until both value and rule
        // are set.
        this.lineSpacingValue = (Integer) a_lineSpacing;
        applyLineSpacing();
    }
    
    /**
     * 줄간격 기준을 설정한다.
     * @param a_lineSpacingRule 줄간격 기준
     */
    private void setLineSpacingRule(Object a_lineSpacingRule) {
        this.lineSpacingRule = (Integer) a_lineSpacingRule;
        applyLineSpacing();
    }

    /**
     * Auto spacing before flag
     * 
     * @param a_autoSpaceBefore the auto spacing before flag
     */
    private void writeAutoSpaceBefore(Object a_autoSpaceBefore) {
        // sbauto is stored from the flag alone; the explicit sb value from SPACE_BEFORE stays a
        // separate key.
        boolean autoSpaceBefore = ((Boolean) a_autoSpaceBefore).booleanValue();
        RtfExportUtil.setBooleanProp(this.paraProps, autoSpaceBefore, "sbauto");
    }

    /**
     * Auto spacing after flag
     * 
     * @param a_autoSpaceAfter the auto spacing after flag
     */
    private void writeAutoSpaceAfter(Object a_autoSpaceAfter) {
        boolean autoSpaceAfter = ((Boolean) a_autoSpaceAfter).booleanValue();
        RtfExportUtil.setBooleanProp(this.paraProps, autoSpaceAfter, "saauto");
    }

    /**
     * 줄간격을 적용한다.
     */
    private void applyLineSpacing() {
    	// 값과 기준이 모두 설정된 경우에만 적용한다
    	if(this.lineSpacingRule== null || this.lineSpacingValue ==null){
    		
    		// Whichever of the pair arrives second triggers the write; if only one is given, the
    		// paragraph gets no line spacing keys.
    		return;
    	}
    
        // Rule 0 is a multiple of single spacing: slmult1 with sl as given, for example 360 gives
        // sl360 slmult1, one and a half lines where 240 is single.
        if (this.lineSpacingRule.intValue() == 0) {
            this.paraProps.setInt("slmult", 1);
            this.paraProps.setInt("sl", this.lineSpacingValue.intValue());
        } else if (this.lineSpacingRule.intValue() == 2) {
            // Rule 2 writes a positive sl with slmult0, which RTF reads as an at-least height.
            this.paraProps.setInt("slmult", 0);
            this.paraProps.setInt("sl", this.lineSpacingValue.intValue());
        } else if (this.lineSpacingRule.intValue() == 1) {
            // Rule 1 negates the value, for example 300 becomes sl-300, which RTF reads as an
            // exact height; any other rule code writes nothing.
            this.paraProps.setInt("slmult", 0);
            this.paraProps.setInt("sl", -this.lineSpacingValue.intValue());
        }
        
    }

    /**
     * tabs 설정
     * 
     * @param a_tabStopProperties
     *            문단의 탭 설정
     */
    private void writeTabs(Object a_tabStopProperties) {
        TabStops tabStopArray = (TabStops) a_tabStopProperties;
        // A TabStops with no set and no cleared tabs is ignored, so tabs inherited from a style or
        // list level stay as they are.
        if (tabStopArray.getTabCount() == 0 && tabStopArray.getClearedTabCount() == 0)
        	return;
        
        Writer w = this.writer.getWriter();
        
        // tabList may already hold style or list level tabs; new stops are added to that same
        // list.
        if (this.tabList == null)
    	{
            this.tabList = new TabList(w);
    	}

    	// Stored in paraProps, though createRtfGroup later sets tabs again from getTabs, which
    	// returns this same tabList object.
    	paraProps.setElement("tabs", this.tabList);
        
        for (int i = 0; i < tabStopArray.getTabCount(); i++) {
            writeTab(tabStopArray.getTab(i));
        }
        // Cleared positions are only recorded here; getTabs adds them to tabList when the group is
        // finished, and a later TABS value replaces this array.
        this.tabPositions = new int[tabStopArray.getClearedTabCount()];
        for (int i = 0; i < tabStopArray.getClearedTabCount(); i++) {
            TabStop tab = tabStopArray.getClearedTab(i);
            this.tabPositions[i] = tab.getPosition();
        }
        
    }
    
    /**
     * 설정된 탭을 작성한다.
     * @param a_tabStop 설정된 탭객체
     */
    private void writeTab(TabStop a_tabStop) {

    	Writer w = this.writer.getWriter();
        // Each stop gets its own RtfTab created with tabList as its container, and its keys go
        // into that tab's attributes.
        RtfTab lineTab = new RtfTab(this.tabList, w);
        
        RtfAttributes lAttribs = lineTab.getAttributes();
        
        int pos = a_tabStop.getPosition();
		int align = a_tabStop.getAlignment();
		int leader = a_tabStop.getLeader();

		// tx is written for every stop; only the bar tab case below replaces it.
		lAttribs.setInt("tx", pos);
		
		switch (align) {
        case 0:
        // Codes 0 and 6 both leave only tx, a plain left tab.
        case 6: // 6은 left와 같이 처리한다.
            break;
        case 1:
            lAttribs.setNull("tqc");
            break;
        case 2:
            lAttribs.setNull("tqr");
            break;
        case 3:
            lAttribs.setNull("tqdec");
            break;
        case 4:
            // Code 4 is a bar tab: the position moves from tx to tb, for example 1440 gives tb1440
            // instead of tx1440.
            lAttribs.setInt("tb", pos);
            lAttribs.removeKey("tx");
            break;
        case 5:
            lAttribs.setNull("jclisttab");
            break;
        // An unknown alignment keeps the tx position and is reported only when RtfDebug is
        // enabled.
        default:
            if (RtfDebug.enabled)
                RtfDebug.printError("invalid tab alignment : " + align);
        }

        // Leader codes 1 to 6 map to tldot, tlhyph, tlul, tlth, tleq and tlmdot; 0 or an unknown
        // code adds no leader key.
        switch (leader) {
        case 0:
            break;
        case 1:
            lAttribs.setNull("tldot");
            break;
        case 2:
            lAttribs.setNull("tlhyph");
            break;
        case 3:
            lAttribs.setNull("tlul");
            break;
        case 4:
            lAttribs.setNull("tlth");
            break;
        case 5:
            lAttribs.setNull("tleq");
            break;
        case 6:
            lAttribs.setNull("tlmdot");
            break;
        default:
            if (RtfDebug.enabled)
                RtfDebug.printError("invalid tab leader : " + leader);
        }
    }
    
    /**
     * list를 작성한다.
     * @param a_listLevel 리스트가 적용된 문단속성 객체.
     */
    private void writeListLevel(Object a_listLevel) {
    	
        SectionProperties listProps = (SectionProperties) a_listLevel;
        // The model's list id is written as the ls override number and the level as ilvl; both are
        // taken back out below if no list style exists.
        int listNum = listProps.getListId();
        int listLevel = listProps.getLevel();
        RtfListText bulletFontProp = null;
        
        // 이 것만으로는 제대로 적용되진 않고, rtf header에 설정된 list 정보가 있어야 한다.
        this.paraProps.setInt("ls", listNum);
        this.paraProps.setInt("ilvl", listLevel);
        
        // bullet font 정보를 적용한다.
        if (this.docArea != null) {
            // Runs only when docArea is set, which is not the case when createRtfGroup was called
            // without createRtfElement or after process.
            bulletFontProp = new RtfListText(this.writer.getWriter());
            bulletFontProp.setText(listProps.getListText());
            this.docArea.addChild(bulletFontProp);
            // The bullet font name is registered through RtfExportUtil.writeFont and the returned
            // index becomes the f value of the list text.
            if (listProps.getBulletFont() != null) {
                bulletFontProp.getAttributes().setInt("f", RtfExportUtil.writeFont(listProps.getBulletFont().getName(),
                        this.writer));
            }
        }
        
        // The list style is found by a name built from \LIST\ followed by the list number.
        CharacterStyle listStyleInfo = this.writer.getStyleManager()
                .findStyle("\\LIST\\" + listNum);
        if(listStyleInfo != null) {
	        // The override header is built once per list number and stored in the info header, so
	        // later paragraphs of the same list reuse it.
	        if (!this.writer.getInfoHeader().hasListOverride(listNum)) {
	            ListTableWriter ltw = new ListTableWriter(this.writer);
	            ListOverrideHeader loh = ltw.getListTable();
	            loh.setListId(listNum);
	            loh.getAttributes().copyFrom(ltw.createRtfGroup(listStyleInfo));
	            this.writer.getInfoHeader().addListOverride(listNum, loh);
	        }
	
	        // The override's listid attribute links to the list definition; it must hold an
	        // Integer or the cast fails.
	        int listId = ((Integer) this.writer.getInfoHeader().getListOverride(listNum).getAttributes().getValue("listid"))
	                .intValue();
	        ListDefinition listTable = this.writer.getInfoHeader().getListTable(listId);
	        // Only a level the definition actually has is applied; its paragraph keys go into
	        // currentElement before paraProps is copied in, so the paragraph's own indents are
	        // applied after the level's.
	        if (listTable.getLevel(listLevel) != null) {
	            RtfAttributes listLevelProps = listTable.getLevel(listLevel).getAttributes();
	            currentElement.copyFrom(listLevelProps.filterKeys(RtfKeyMatcher.PARAGRAPH));
	            
	            // The level's tabs are added to the same tabList that may already hold the style's
	            // tabs.
	            TabList styleTab = ((TabList)listLevelProps.getValue("tabs"));
	            if(this.tabList == null)
	            {
	                Writer w = this.writer.getWriter();
	                this.tabList = new TabList(w);
	            }
	            this.tabList.addAll(styleTab);
	        }
        }else {
            // list 스타일이 없으면 list 설정을 클리어한다.
            currentElement.removeKey("ls");
            // Without a list style the ls and ilvl just set are removed from both maps, so no list
            // reference is written for the paragraph.
            currentElement.removeKey("ilvl");
            paraProps.removeKey("ls");
            paraProps.removeKey("ilvl");
        }
    }
        
    /**
     * Shading 속성을 설정한다.
     * 
     * @param a_shading
     *            Shading 값
     */
    private void writeShading(Object a_shading) {
        ColorValue color = (ColorValue) a_shading;
        // Percentage patterns 0 to 100 in the listed steps become shading in hundredths of a
        // percent, for example 25 gives shading2500; codes 101 to 112 pick a pattern keyword, and
        // any other code writes neither.
        switch (color.pattern){
	        case 0:
	        case 5:
	        case 10:
	        case 12:
	        case 15:
	        case 20:
	        case 25:
	        case 30:
	        case 35:
	        case 37:
	        case 40:
	        case 45:
	        case 50:
	        case 55:
	        case 60:
	        case 62:
	        case 65:
	        case 70:
	        case 75:
	        case 80:
	        case 85:
	        case 87:
	        case 90:
	        case 95:
	        case 100:
	            paraProps.setInt("shading", color.pattern * 100);
	            break;
	        case 101:
	            paraProps.setNull("bgdkhoriz");
	            break;
	        case 102:
	            paraProps.setNull("bgdkvert");
	            break;
	        case 103:
	            paraProps.setNull("bgdkfdiag");
	            break;
	        case 104:
	            paraProps.setNull("bgdkbdiag");
	            break;
	        case 105:
	            paraProps.setNull("bgdkcross");
	            break;
	        case 106:
	            paraProps.setNull("bgdkdcross");
	            break;
	        case 107:
	            paraProps.setNull("bghoriz");
	            break;
	        case 108:
	            paraProps.setNull("bgvert");
	            break;
	        case 109:
	            paraProps.setNull("bgfdiag");
	            break;
	        case 110:
	            paraProps.setNull("bgbdiag");
	            break;
	        case 111:
	            paraProps.setNull("bgcross");
	            break;
	        case 112:
	            paraProps.setNull("bgdcross");
	            break;
        }
        // Pattern colours go directly into the group as color table indexes looked up by RGB,
        // whatever the pattern code was.
        if (color.foregroundColor != null){
            int index = this.writer.getColorTable().getColorIndex(color.foregroundColor.getRGB());
            currentElement.setInt("cfpat", index);
        }
        
        if (color.backgroundColor != null){
            int index = this.writer.getColorTable().getColorIndex(color.backgroundColor.getRGB());
            currentElement.setInt("cbpat", index);
        }
    }

    /**
     * 본문 위치에 대한 설정한다.
     * 
     * @param a_frame
     *            본문 위치 설정 값
     */
    private void writeFrame(Object a_frame) {
        // Frame keys are written straight into currentElement rather than paraProps; every
        // property is optional, and an unknown string value is reported only when RtfDebug is
        // enabled.
        FrameProperties frameProperties = (FrameProperties) a_frame;

        if(frameProperties.getHorizontalAnchor() != null)
        {
	        // Anchors are compared by their toString value: text, margin and page select phcol,
	        // phmrg and phpg.
	        String hAncrChoice = frameProperties.getHorizontalAnchor().toString();
	        if (hAncrChoice.equals("text"))
	            currentElement.setNull("phcol");// 텍스트 영역을 기준으로
	        else if (hAncrChoice.equals("margin"))
	            currentElement.setNull("phmrg");// 여백을 기준으로
	        else if (hAncrChoice.equals("page"))
	            currentElement.setNull("phpg");// 페이지 영역을 기준으로
	        else if(RtfDebug.enabled)
	            RtfDebug.printError("invalid frame horizontal anchor : " + hAncrChoice);
        }
        if (frameProperties.getXAlign() != null)
        {
            String xAlign = frameProperties.getXAlign().toString();
            if (xAlign.equals("left"))
                currentElement.setNull("posxl");
            else if (xAlign.equals("center"))
                currentElement.setNull("posxc");
            else if (xAlign.equals("right"))
                currentElement.setNull("posxr");
            else if (xAlign.equals("inside"))
                currentElement.setNull("posxi");
            else if (xAlign.equals("outside"))
                currentElement.setNull("posxo");
            else if(RtfDebug.enabled)
                RtfDebug.printError("invalid frame x alignment : " + xAlign);
        }
        if (frameProperties.getVerticalAnchor() != null)
        {
            String vAncrChoice = frameProperties.getVerticalAnchor().toString();
            if (vAncrChoice.equals("text"))
                currentElement.setNull("pvpara");
            else if (vAncrChoice.equals("margin"))
                currentElement.setNull("pvmrg");
            else if (vAncrChoice.equals("page"))
                currentElement.setNull("pvpg");
            else if(RtfDebug.enabled)
                RtfDebug.printError("invalid frame vertical anchor : " + vAncrChoice);
        }
        if (frameProperties.getYAlign() != null)
        {
            String yAlign = frameProperties.getYAlign().toString();
            if (yAlign.equals("inline"))
                currentElement.setNull("posyil");
            else if (yAlign.equals("top"))
                currentElement.setNull("posyt");
            else if (yAlign.equals("center"))
                currentElement.setNull("posyc");
            else if (yAlign.equals("bottom"))
                currentElement.setNull("posyb");
            else if (yAlign.equals("inside"))
                currentElement.setNull("posyin");
            else if (yAlign.equals("outside"))
                currentElement.setNull("posyout");
            else if(RtfDebug.enabled)
                RtfDebug.printError("invalid frame y alignment : " + yAlign);
        }
        
        if (frameProperties.getWrap() != null)
        {
            String wrapValue = frameProperties.getWrap().toString();
            // none gives overlay and not-beside gives nowrap; around is accepted but writes no
            // key.
            if (wrapValue.equals("none"))
                currentElement.setNull("overlay");
            else if (wrapValue.equals("not-beside"))
                currentElement.setNull("nowrap");
            else if (wrapValue.equals("around"))
            ;
            else if(RtfDebug.enabled)
                RtfDebug.printError("invalid frame wrap value : " + wrapValue);
        }
        if (frameProperties.getWidth() != null)
        {
            // The width is converted with RtfExportUtil.toInt and written unchanged as absw.
            currentElement.setInt("absw", RtfExportUtil.toInt(frameProperties.getWidth()));
        }
        if (frameProperties.getHeight() != null)
        {
            Object heightRule = frameProperties.getHeightRule();
            // No rule or auto removes absh; at-least writes the height as is, and any other rule
            // negates it, for example 720 becomes absh-720, an exact height in RTF.
            if (heightRule == null || heightRule.equals("auto"))
                currentElement.removeKey("absh");
            else if (heightRule.equals("at-least"))
                currentElement.setInt("absh",
                        RtfExportUtil.toInt(frameProperties.getHeight()));
            else
                currentElement.setInt("absh",
                        -RtfExportUtil.toInt(frameProperties.getHeight()));
        }
        if (frameProperties.getX() != null)
        {
            // Both positions are written one less than the model value, for example 1440 gives
            // posx1439.
            currentElement.setInt("posx", RtfExportUtil.toInt(frameProperties.getX()) - 1);
        }
        if (frameProperties.getY() != null)
        {
            currentElement.setInt("posy", RtfExportUtil.toInt(frameProperties.getY()) - 1);
        }
        if (frameProperties.getAnchorLock() != null)
        {
            // The anchor lock value is cast to Boolean and passed to setBooleanProp for abslock.
            RtfExportUtil.setBooleanProp(currentElement, ((Boolean) frameProperties.getAnchorLock()).booleanValue(), "abslock");
        }
        // Equal horizontal and vertical distances are written once as dxfrtext; otherwise each
        // present side is written alone as dfrmtxtx or dfrmtxty.
        if ((frameProperties.getHorizontalSpace() != null)
                && (frameProperties.getVerticalSpace() != null)
                && frameProperties.getHorizontalSpace().equals(frameProperties.getVerticalSpace()))
        {
            currentElement.setInt("dxfrtext", RtfExportUtil.toInt(frameProperties.getHorizontalSpace()));
        }
        else
        {
            if (frameProperties.getHorizontalSpace() != null)
            {
                currentElement.setInt("dfrmtxtx", RtfExportUtil.toInt(frameProperties.getHorizontalSpace()));
            }
            if (frameProperties.getVerticalSpace() != null)
            {
                currentElement.setInt("dfrmtxty", RtfExportUtil.toInt(frameProperties.getVerticalSpace()));
            }
        }
        if (frameProperties.getDropCapLines() != null)
        {
            int dropCapLines = RtfExportUtil.toInt(frameProperties.getDropCapLines());
            // Only 1 to 10 lines are written; any other count is dropped without a message.
            if (dropCapLines >= 1 && dropCapLines <= 10)
            {
                currentElement.setInt("dropcapli", dropCapLines);
            }
        }
        if (frameProperties.getDropCap() != null)
        {
            String dropCapType = frameProperties.getDropCap().toString();
            // none, drop and margin become dropcapt 0, 1 and 2.
            if (dropCapType.equals("none"))
                currentElement.setInt("dropcapt", 0);
            else if (dropCapType.equals("drop"))
                currentElement.setInt("dropcapt", 1);
            else if (dropCapType.equals("margin"))
                currentElement.setInt("dropcapt", 2);
            else if(RtfDebug.enabled)
                RtfDebug.printError("invalid drop cap : " + dropCapType);
        }
    }

    /**
     * Nothing is left to write, because all results live in the attribute groups built during
     * conversion.
     */
    public void finish()
    {
        // 마무리할 작업이 없다.
    }
    
    /**
     * to get tab property.
     * 기록해 둔 탭 위치를 탭 목록에 추가한다.
     * 
     * @return tabList object, 설정된 탭이 없으면 null
     */
    public TabList getTabs(){
        
        // The recorded cleared positions are added on every call, so a second call adds them again
        // since tabPositions is not cleared here.
        if(tabList != null && tabPositions != null){
            for(int i=0;i<tabPositions.length;i++){
                tabList.addPosition(tabPositions[i]);
            }
            
        }
        // list 속성이 없으면 탭 목록을 정리한다.
        if(!currentElement.hasKey("ls") && tabList != null){
        	// Runs after paraProps was copied into the group, so a paragraph whose own ls survived
        	// keeps its gathered tabs without normalization.
        	tabList.normalize();
        }
        
        // Null when no style, list level or TABS attribute created a tab list.
        return tabList;
    }

}
