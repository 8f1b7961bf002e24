/*
 * Builds one RTF style-sheet entry from a model style. createRtfGroup starts a fresh RtfStyle and
 * picks the paragraph, run and table sub-converters that the style's type needs. When the based-on
 * style has the same type, its attributes are inherited. Every model attribute then goes to
 * convertAttribute, where the sub-converters get first claim and only the rest are read as
 * style-level keys. The collected properties are merged into the style, the style is added to the
 * writer's style sheet, and only then is the next-style name turned into a sheet index. process
 * must run between styles, because createRtfGroup only creates converters and never clears them,
 * so one left from an earlier style would keep taking attributes.
 */
package com.tf.write.export.rtf;

import com.tf.write.export.ExportUtils;
import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.docarea.TabList;
import com.tf.write.export.rtf.rtflib.header.RtfStyle;
import com.tf.write.export.rtf.rtflib.header.RtfStyleSheet;
import com.tf.write.model.Attributes;
import com.tf.write.model.CharacterStyle;
import com.tf.write.model.Element;
import com.tf.write.model.SectionProperty;
import com.tf.write.model.StyleAttribute;
import com.tf.write.model.XML;

import java.util.Enumeration;

public class StyleWriter extends AbstractRtfExporter {
    
    /**
     * Taken from the writer on each createRtfGroup call; the finished style is registered here and
     * the next style is looked up here.
     */
    private RtfStyleSheet styleSheet;
    /**
     * Sub-converters built per style around the style's own attribute group; a null one means that
     * kind of property is not converted for the current style type.
     */
    private ParagraphWriter paragraphWriter;
    private RtfRunConverter characterWriter;
    private TableWriter tableWriter;
    private TableRowWriter rowWriter;
    private TableCellWriter cellWriter;

    /**
     * The style under construction; getStyle returns it after createRtfGroup.
     */
    private RtfStyle style;
    private RtfAttributes styleProps;

    /**
     * Recorded during the attribute loop and resolved to a sheet index only after the style itself
     * is registered.
     */
    private String nextStyleName;

    public StyleWriter(RtfWriter writer) {
        super(writer);
    }

    /**
     * Styles yield no document element; they are built through createRtfGroup.
     */
    public RtfElement createRtfElement(Element element) {
        return null;
    }

    public RtfAttributes createRtfGroup(Attributes props) {
        style = new RtfStyle(writer.getWriter());
        // the code is what RtfExportUtil.getStyleIndex looks the style up by
        style.setCode(ExportUtils.fileName(((CharacterStyle)props).getName()));
        // currentElement is the style's own attribute group, so everything inherited, merged or
        // flagged below lands directly in the style.
        currentElement = style.getAttributes();
        styleProps = new RtfAttributes();
        
        styleSheet = writer.getStyleHeader();
        
        // The type decides which sub-converters exist and which sheet list takes the style; a type
        // other than the three below gets no sub-converter, so only the style-level keys in
        // convertAttribute apply.
        String styleType = (String)props.getAttribute(StyleAttribute.TYPE);
        if (styleType.equals("paragraph")){
            paragraphWriter = new ParagraphWriter(writer, currentElement);
            characterWriter = new RtfRunConverter(writer, currentElement);
        }
        else if (styleType.equals("character")){
            characterWriter = new RtfRunConverter(writer, currentElement);
        }
        else if (styleType.equals("table")){
            // A table style can carry paragraph, run, table, row and cell properties, so all five
            // converters are created.
            paragraphWriter = new ParagraphWriter(writer, currentElement);
            characterWriter = new RtfRunConverter(writer, currentElement);

            tableWriter = new TableWriter(writer, currentElement);

            rowWriter = new TableRowWriter(writer, currentElement);
            
            cellWriter = new TableCellWriter(writer, currentElement);
        }
        

        Object styleValue = props.getAttribute(SectionProperty.BASED_ON);
        if (styleValue != null){
            CharacterStyle basedon = (CharacterStyle)styleValue;
            
            // Inheritance only applies when the base style has the same type; a base of another
            // type is ignored.
            boolean sameStyleType = styleType.equals((String)basedon.getAttribute(StyleAttribute.TYPE));
            if (sameStyleType){
                int index = RtfExportUtil.getStyleIndex(basedon, writer);
                RtfDebug.assertOrLog(index != -1, "basedon style\uc758 index\uac00 -1 \uc798\ubabb\ub41c \uac12\uc774\ub2e4!!");
                
                // An index of -1 means the base style was not found in the sheet; the style is
                // then written without a base.
                if (index != -1){
                    RtfStyle bStyle = writer.getStyleHeader().getStyle(index);
                    // Copying the base attributes before the loop means the style's own values,
                    // set or merged later, are applied on top of them.
                    currentElement.copyFrom(bStyle.getAttributes());
                    currentElement.setInt("sbasedon", index);
                }
            }
        }
        
        if (RtfDebug.enabled){
            RtfDebug.printSection("begin style property convert.");
        }
        // Unhandled keys are only traced, not rejected.
        for (Enumeration enu = props.getAttributeNames(); enu.hasMoreElements();){
            Object key = enu.nextElement();
            Object value = props.getAttribute(key);
            boolean result = convertAttribute(key, value);
            if (RtfDebug.enabled){
                if (result)
                    RtfDebug.trace(key.toString() + " - " + value.toString());
                else
                    RtfDebug.trace(key.toString() + " - " + value.toString() + "------------------------------ unhandled.");
            }
        }
        
        // Converter results are copied in the order paragraph, run, table, row, cell.
        if (paragraphWriter != null){
            currentElement.copyFrom(paragraphWriter.getParaProps());
            
            TabList tabs = paragraphWriter.getTabs();
            if (tabs != null)
                currentElement.setElement("tabs", tabs);
            
            paragraphWriter.writeDefaultFlags(props);
        }
        
        if (characterWriter != null){
            currentElement.copyFrom(characterWriter.getRunProps());
        }
        
        if (tableWriter != null){
            currentElement.copyFrom(tableWriter.getProps());     
        }
        
        if (rowWriter != null){
            currentElement.copyFrom(rowWriter.getProps());
        }
        
        if (cellWriter != null){
            currentElement.copyFrom(cellWriter.getCellProps());
        }
        
        // RTF font sizes are in half-points, so 20 gives paragraph and table styles a 10-point
        // size when none was set; character styles are left without one.
        if (styleType.equals("paragraph") || styleType.equals("table")){
            if (!currentElement.hasKey("fs")){
                currentElement.setInt("fs", 20);
            }
        }
        
        // The default paragraph style goes to its own list in the sheet.
        if (styleType.equals("paragraph")){
            if (style.isDefault())
                styleSheet.addDefaultParagraphStyle(style);
            else
                styleSheet.addParagraphStyle(style);
        }
        else if (styleType.equals("character")){
            styleSheet.addCharacterStyle(style);
        }
        else if (styleType.equals("table")){
            styleSheet.addTableStyle(style);
        }
        
        // Resolved after registration so the sheet already holds this style when the next-style
        // name is looked up; the index is stored as indexOf returns it.
        if (nextStyleName != null){
            int styleHandle = styleSheet.indexOf(nextStyleName);
            currentElement.setInt("snext", styleHandle);
        }
        
        return currentElement;
    }

    /**
     * Sub-converters are tried in a fixed order and the first that accepts the key wins; only keys
     * none of them take are compared against the style-level constants, by identity, so keys must
     * be the same constant objects.
     */
    public boolean convertAttribute(Object key, Object value) {
        boolean result = true;
        
        if (paragraphWriter != null && paragraphWriter.convertAttribute(key, value))
            return true;
        if (characterWriter != null && characterWriter.convertAttribute(key, value))
            return true;
        if (tableWriter != null && tableWriter.convertAttribute(key, value))
            return true;
        if (rowWriter != null && rowWriter.convertAttribute(key, value))
            return true;
        if (cellWriter != null && cellWriter.convertAttribute(key, value))
            return true;
        
        if (key == XML.Tag.NEXT){
            setNextStyleName(value);
        }
        else if (key == XML.Tag.NAME){
            setStyleName(value);
        }
        else if (key == SectionProperty.STYLE_CODE){
            setStyleCode(value);
        }
        else if (key == StyleAttribute.QUICK_FORMAT){
            setQuickStyle(value);
        }
        else if (key == XML.Tag.SEMI_HIDDEN){
            setSemiHidden(value);
        }
        else
            result = false;
        
        return result;
    }
    
    private void setNextStyleName(Object value){
        nextStyleName = (String)value;
    }
    
    private void setAutoUpdate(Object value){
        boolean on = ((Boolean)value).booleanValue();
        if (on)
            currentElement.setNull("sautoupd");
        else
            currentElement.removeKey("sautoupd");
    }

    private void setHidden(Object value){
        boolean on = ((Boolean)value).booleanValue();
        if (on)
            currentElement.setNull("shidden");
        else
            currentElement.removeKey("shidden");
    }

    /**
     * A true value sets a valueless flag; false removes it, which also clears a flag inherited
     * from the based-on style.
     */
    private void setSemiHidden(Object value){
        boolean on = ((Boolean)value).booleanValue();
        if (on)
            currentElement.setNull("ssemihidden");
        else
            currentElement.removeKey("ssemihidden");
    }

    private void setPersonal(Object value){
        boolean on = ((Boolean)value).booleanValue();
        if (on)
            currentElement.setNull("spersonal");
        else
            currentElement.removeKey("spersonal");
    }

    private void setCompose(Object value){
        boolean on = ((Boolean)value).booleanValue();
        if (on)
            currentElement.setNull("scompose");
        else
            currentElement.removeKey("scompose");
    }

    private void setReply(Object value){
        boolean on = ((Boolean)value).booleanValue();
        if (on)
            currentElement.setNull("sreply");
        else
            currentElement.removeKey("sreply");
    }

    private void setStyleName(Object value){
        style.setName((String)value);
    }
    
    /**
     * Overrides the code derived from the style name in createRtfGroup when the model carries an
     * explicit style code.
     */
    private void setStyleCode(Object value){
        style.setCode(ExportUtils.fileName((String)value));
    }
    
    /**
     * Only the string on sets quick format; any other value leaves the style unchanged.
     */
    private void setQuickStyle(Object value){
        String flag = (String)value;
        if (flag.equals("on"))
            style.setQuickFormat();
    }

    public RtfStyle getStyle() {
        return style;
    }

    /**
     * Clears the per-style converters and next-style name; style and styleSheet stay until the
     * next createRtfGroup replaces them.
     */
    public void process() {
       currentElement = null;
       paragraphWriter = null;
       characterWriter = null;
       tableWriter = null;
       rowWriter = null;
       cellWriter = null;
       nextStyleName = null;
    }
        
}
