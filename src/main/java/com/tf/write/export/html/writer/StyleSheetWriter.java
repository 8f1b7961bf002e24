package com.tf.write.export.html.writer;

import com.tf.write.debug.DebugLog;
import com.tf.write.export.ExportUtils;
import com.tf.write.export.html.HtmlStyles;
import com.tf.write.model.Attributes;
import com.tf.write.model.ParagraphBorders;
import com.tf.write.model.CharacterStyle;
import com.tf.write.model.ColorValue;
import com.tf.write.model.MeasureValue;
import com.tf.write.model.SectionProperty;
import com.tf.write.model.StyleAttribute;
import com.tf.write.model.TablePositioning;
import com.tf.writefilter.NumberUtil;
import com.tf.writefilter.html.HtmlConstants;

import java.awt.Color;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Collects named styles, then writes one CSS rule per style. Implements HtmlConstants for its
 * style-value arrays.
 */
public class StyleSheetWriter implements HtmlConstants
{
    /**
     * Keyed by style name. HashMap order means the rules come out in no fixed order.
     */
    private HashMap styles;        // accumulates styles

    public StyleSheetWriter()
    {
        this.styles = new HashMap();
    }

    //---------------------------------------------------------------------
    //  accumulating styles
    //---------------------------------------------------------------------

    public void addStyle(CharacterStyle style)
    {
        // The first style added under a name wins; later ones with the same name are ignored.
        if (this.styles.containsKey(style.getName())) {
            return;
        }
        this.styles.put(style.getName(), style);
    }

    //---------------------------------------------------------------------
    //  writing style sheet
    //---------------------------------------------------------------------

    public void writeStyles(Writer writer) throws IOException
    {
        Iterator it = this.styles.keySet().iterator();
        int num = this.styles.size();
        for (int i = 0; i < num; ++i) {
            String styleName = (String) it.next();
            CharacterStyle style = (CharacterStyle) styles.get(styleName);
            // Every style must carry a TYPE, or equals throws NullPointerException. Types other
            // than the three below are skipped.
            String type = (String) style.getAttribute(StyleAttribute.TYPE);
            
            if (type.equals("character")) {
                writeCharacterStyle(writer, style);
            }
            else if (type.equals("paragraph")) {
                writeParagraphStyle(writer, style);
            }
            else if (type.equals("table")) {
                writeTableStyle(writer, style);
            }            
        }
    }
    
    private void writeCharacterStyle(Writer writer, CharacterStyle style) throws IOException
    {
        // CSS class selector
        writeSelector(writer, "span." + ExportUtils.fileName(style.getName()));
        writeFontProperties(writer, style, true);
        writeRuleEnd(writer);
    }
    
    private void writeParagraphStyle(Writer writer, CharacterStyle style) throws IOException
    {
        // CSS class selector
        String fileName = ExportUtils.fileName(style.getName());
        // Paragraph styles also apply to list items.
        writeSelector(writer, "p." + fileName + ", li." + fileName);
        writeParagraphProperties(writer, style, true);
        writeFontProperties(writer, style, true);
        writeRuleEnd(writer);
    }
    
    private void writeTableStyle(Writer writer, CharacterStyle style) throws IOException
    {
        // CSS class selector
        writeSelector(writer, "table." + ExportUtils.fileName(style.getName()));
        // A table style puts table, cell, paragraph and font properties into one rule. Row
        // properties currently write nothing.
        writeTableProperties(writer, style, true);
        writeRowProperties(writer, style, true);
        writeTableCellProperties(writer, style, true);
        writeParagraphProperties(writer, style, true);
        writeFontProperties(writer, style, true);
        writeRuleEnd(writer);
    }

    private void writeSelector(Writer writer, String selector) throws IOException
    {
        // The selector goes on its own line, then a tab and brace on the next. writeNewline also
        // resets HtmlWriter's line counter. writeRuleEnd adds no newline; the next rule supplies
        // it.
        HtmlWriter.writeNewline(writer);
        writer.write(selector);
        HtmlWriter.writeNewline(writer);
        writer.write("\t{");
    }

    private void writeRuleEnd(Writer writer) throws IOException
    {
        writer.write("}");        
    }

    //---------------------------------------------------------------------
    //  writing style properties
    //---------------------------------------------------------------------

    public static void writeFontProperties(Writer writer, Attributes style, boolean includeMSO) throws IOException
    {
        // writing the MS-specific international font-family attributes
        
        Object value;        
        value = style.getAttribute(SectionProperty.ASCII_FONT_FAMILY);
        if (value != null) {
            // Font family values must be Strings. They are escaped because names end up inside CSS
            // text.
            HtmlWriter.writeStyleProperty(writer, "mso-ascii-font-family", escapeCssValue((String)value));
        }
        
        value = style.getAttribute(SectionProperty.HANSI_FONT_FAMILY);
        if (value != null) {
            HtmlWriter.writeStyleProperty(writer, "mso-hansi-font-family", escapeCssValue((String)value));
        }
        
        value = style.getAttribute(SectionProperty.FAR_EAST_FONT_FAMILY);
        if (value != null) {
            HtmlWriter.writeStyleProperty(writer, "mso-fareast-font-family", escapeCssValue((String)value));
        }
        
        // font size
        value = style.getAttribute(SectionProperty.FONT_SIZE);
        if (value != null) {
        	int fontSize = ExportUtils.asInt(style.getAttribute(SectionProperty.FONT_SIZE));
            // FONT_SIZE is in half points: 24 gives "12.0pt" and 21 gives "10.5pt".
            HtmlWriter.writeStyleProperty(writer, "font-size", (fontSize/2f) + "pt");
        }
        // Collects keywords, each followed by a space, e.g. "underline line-through ".
        String decorations = "";
        
        // underline
        value = style.getAttribute(SectionProperty.UNDERLINE);
        if (value != null) {
        	if ( ExportUtils.asBoolean( value ) == true) {
        		decorations += "underline ";
        		HtmlWriter.writeStyleProperty(writer, "text-underline", UNDERLINE_STYLES[2]);
        	}
        	else {
        		HtmlWriter.writeStyleProperty(writer, "text-underline", UNDERLINE_STYLES[0]);
        	}
        }

        // strike
        Object strike = style.getAttribute(SectionProperty.STRIKE);
        Object dStrike = style.getAttribute(SectionProperty.DOUBLE_STRIKE);
        // Single strike takes precedence over double strike. If either attribute is present but
        // neither is true, the index-2 value is written.
        if (strike != null || dStrike != null) {
        	if (strike != null && (ExportUtils.asBoolean( strike ) == true) ) {
        		decorations += "line-through ";
        		HtmlWriter.writeStyleProperty(writer, "text-line-through", LINE_THROUGH_STYLES[0]);
        	}
        	else if (dStrike != null && (ExportUtils.asBoolean( dStrike ) == true) ) {
        		decorations += "line-through ";
        		HtmlWriter.writeStyleProperty(writer, "text-line-through", LINE_THROUGH_STYLES[1]);
        	}
        	else {
        		 // default
        		HtmlWriter.writeStyleProperty(writer, "text-line-through", LINE_THROUGH_STYLES[2]);
        	}
        }
        if (decorations.length() > 0) {
        	HtmlWriter.writeStyleProperty(writer, "text-decoration", decorations);
        }
        
        // vertical align
        value = style.getAttribute(SectionProperty.VERTICAL_ALIGN);
        if (value != null) {
        	// Model values 0, 1 and 2 map to indices 0, 5 and 4. Any other value is logged and
        	// writes nothing.
        	switch (ExportUtils.asInt(value)) {
    		    case 0:
    		    	HtmlWriter.writeStyleProperty(writer, "vertical-align", VERTICAL_ALIGN_STYLES[0]);
    		    	break;
        		case 1:
        			HtmlWriter.writeStyleProperty(writer, "vertical-align", VERTICAL_ALIGN_STYLES[5]);
        			break;
        		case 2:
        			HtmlWriter.writeStyleProperty(writer, "vertical-align", VERTICAL_ALIGN_STYLES[4]);
        			break;
        	    default:
        	    	if (DebugLog.enabled) { DebugLog.log(false, "invalid vertical align value!!!"); }
        	}
        }

        // emphasis
        value = style.getAttribute(SectionProperty.EMPHASIS);
        if (value != null) {
            // The value is used directly as an index. An out-of-range value throws
            // ArrayIndexOutOfBoundsException.
            HtmlWriter.writeStyleProperty(writer, "font-emphasize", EMPHASIS_STYLES[ExportUtils.asInt(value)]);
        }

        // bold
        value = style.getAttribute(SectionProperty.BOLD);
        if (value != null) {
            if ( ExportUtils.asBoolean( value ) == true) {
                HtmlWriter.writeStyleProperty(writer, "font-weight", "bold");
            }
            else {
                HtmlWriter.writeStyleProperty(writer, "font-weight", "normal");
            }
        }

        // italic
        value = style.getAttribute(SectionProperty.ITALIC);
        if (value != null) {
            if (ExportUtils.asBoolean( value ) == true ) {
                HtmlWriter.writeStyleProperty(writer, "font-style", "italic");
            }
            else {
                HtmlWriter.writeStyleProperty(writer, "font-style", "normal");
            }
        }

        // hidden
        value = style.getAttribute(SectionProperty.HIDDEN);
        if (value != null) {
            if (ExportUtils.asBoolean( value ) == true ) {
                // Hidden writes both display and mso-hide. Not hidden writes only mso-hide, with
                // no display property.
                HtmlWriter.writeStyleProperty(writer, "display", "none");
                HtmlWriter.writeStyleProperty(writer, "mso-hide", "all");
            }
            else {
                HtmlWriter.writeStyleProperty(writer, "mso-hide", "none");
            }
        }
        
        // caps
        value = style.getAttribute(SectionProperty.ALL_CAPS);
        if (value != null) {
            if (ExportUtils.asBoolean( value ) == true ) {
                HtmlWriter.writeStyleProperty(writer, "text-transform", "uppercase");
            }
            else {
                HtmlWriter.writeStyleProperty(writer, "text-transform", "none");
            }
        }
        
        // font color
        value = style.getAttribute(SectionProperty.COLOR);
        if (value != null) {
            // COLOR must hold a java.awt.Color.
            HtmlWriter.writeStyleProperty(writer, "color", HtmlStyles.colorToCss((Color) value));
        }
    }

    private static String escapeCssValue(String value)
    {
        StringBuffer buf = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); ++i) {
            char ch = value.charAt(i);
            switch (ch) {
                case '"': case '<': case '>': case '&': case ';':
                case '{': case '}': case '\\': case '\r': case '\n':
                    // Each special character becomes a backslash, its hex code and a space: ';'
                    // gives "\3b " and a newline gives "\a ". The trailing space ends the escape
                    // so a following hex digit is not absorbed into it.
                    buf.append('\\').append(Integer.toHexString(ch)).append(' ');
                    break;
                default:
                    buf.append(ch);
            }
        }
        return buf.toString();
    }

    public static void writeParagraphProperties(Writer writer, Attributes style, boolean includeMSO) throws IOException
    {
        // Records whether any spacing or margin property applies. If none does, margin:0cm is
        // written.
        boolean mpFound = false;
        
        // line spacing
        Object type = style.getAttribute(SectionProperty.LINE_SPACING_RULE);
        Object lineSpacing = style.getAttribute(SectionProperty.LINE_SPACING);
        if (type != null) {
            int lineSpaceType = ExportUtils.asInt(type);
            int lineSpace = ExportUtils.asInt(lineSpacing);
            if (lineSpaceType == 0) {
                // In rule 0, 240 means single spacing: 360 gives 150%. Integer division truncates,
                // so 250 gives 104%.
                HtmlWriter.writeStyleProperty(writer, "line-height", (lineSpace * 100 / 240) + "%");
            }
            else if (lineSpaceType == 2) {
                HtmlWriter.writeStyleProperty(writer, "line-height", NumberUtil.formatDecimal(0, (lineSpace), 2)+ "pt");
            }
            else if (lineSpaceType == 1) {
                HtmlWriter.writeStyleProperty(writer, "line-height", NumberUtil.formatDecimal(0, (lineSpace), 2) + "pt");
                HtmlWriter.writeStyleProperty(writer, "mso-line-height-rule", "exactly");
            }
            // Set for any rule value, even one that wrote no line-height.
            mpFound = true;
        }
        
        // space before
        Object spaceBefore = style.getAttribute(SectionProperty.SPACE_BEFORE);
        if (spaceBefore != null) {
            HtmlWriter.writeStyleProperty(writer, "margin-top", NumberUtil.formatDecimal(0, (ExportUtils.asInt(spaceBefore)), 2) + "pt");
            mpFound = true;
        }

        // space after
        Object spaceAfter = style.getAttribute(SectionProperty.SPACE_AFTER);
        if (spaceAfter != null) {
            HtmlWriter.writeStyleProperty(writer, "margin-bottom", NumberUtil.formatDecimal(0, (ExportUtils.asInt(spaceAfter)), 2) + "pt");
            mpFound = true;
        }

        // indent left
        Object indentLeft = style.getAttribute(SectionProperty.LEFT_INDENT);
        if (indentLeft != null) {
            HtmlWriter.writeStyleProperty(writer, "margin-left", NumberUtil.formatDecimal(0, (ExportUtils.asInt(indentLeft)), 7) + "cm");
            mpFound = true;
        }

        // indent right
        Object indentRight = style.getAttribute(SectionProperty.RIGHT_INDENT);
        if (indentRight != null) {
            HtmlWriter.writeStyleProperty(writer, "margin-right", NumberUtil.formatDecimal(0, (ExportUtils.asInt(indentRight)), 7) + "cm");
            mpFound = true;
        }
        
        // text-indent below does not count toward mpFound.
        if (!mpFound) {
            HtmlWriter.writeStyleProperty(writer, "margin", "0cm");
        }
        
        // first line indent
        Object firstLineIndent = style.getAttribute(SectionProperty.FIRST_LINE_INDENT);
        if (firstLineIndent != null) {
            HtmlWriter.writeStyleProperty(writer, "text-indent", NumberUtil.formatDecimal(0, (ExportUtils.asInt(firstLineIndent)), 7) + "cm");
        }

        // text alignment
        Object alignment = style.getAttribute(SectionProperty.ALIGNMENT);
        if (alignment != null) {
            String textAlign = HtmlStyles.alignmentName(alignment);
            if (textAlign != null) {
                HtmlWriter.writeStyleProperty(writer, "text-align", textAlign);
            }                
        }
        
        ParagraphBorders border;
        // borders
        Object borders = style.getAttribute(SectionProperty.BORDERS);
        if (borders != null) {
            border = (ParagraphBorders) borders;
            // Side indices are 0 top, 1 left, 2 bottom, 3 right.
            if (isUniformBorder(border)) {
                HtmlWriter.writeStyleProperty(writer, "border", HtmlStyles.borderToCss(border.borders[0]));
            }
            else {
                HtmlWriter.writeStyleProperty(writer, "border-top", HtmlStyles.borderToCss(border.borders[0]));
                HtmlWriter.writeStyleProperty(writer, "border-right", HtmlStyles.borderToCss(border.borders[3]));
                HtmlWriter.writeStyleProperty(writer, "border-bottom", HtmlStyles.borderToCss(border.borders[2]));
                HtmlWriter.writeStyleProperty(writer, "border-left", HtmlStyles.borderToCss(border.borders[1]));
            }
            // Padding is always written when BORDERS is set, even when every side is absent.
            HtmlWriter.writeStyleProperty(writer, "padding", buildPadding((ParagraphBorders)borders));
        }

        // draw shading if defined.
        Object shading = style.getAttribute(SectionProperty.SHADING);
        if (shading != null) {
            // shadingToCss output is written as is, not through writeStyleProperty.
            writer.write( HtmlStyles.shadingToCss((ColorValue)shading) );
        }
    }    
    
    /**
     * Builds CSS shorthand in top right bottom left order; a missing side gives 0pt, e.g. "4pt 0pt
     * 4pt 0pt". Null borders give an empty string.
     */
    public static String buildPadding(ParagraphBorders border) {
        if (border == null) {
            return "";
        }
        String padding = "";
        
        // top
        if (border.borders[0] != null) {
            padding += ( border.borders[0].space + "pt ");
        }
        else {
            padding += ("0pt ");
        }
        
        // right
        if (border.borders[3] != null) {
            padding += ( border.borders[3].space + "pt ");
        }
        else {
            padding += ("0pt ");
        }

        // bottom
        if (border.borders[2] != null) {
            padding += ( border.borders[2].space + "pt ");
        }
        else {
            padding += ("0pt ");
        }

        // left
        if (border.borders[1] != null) {
            padding += ( border.borders[1].space + "pt");
        }
        else {
            padding += ("0pt");
        }
        
        return padding;
    }
    
    /**
     * Uniform when all four sides are null, or when top is set and isSameAs the other three. A
     * null top with any other side set is not uniform.
     */
    public static boolean isUniformBorder(ParagraphBorders border) {
        if (border.borders[0] == null) {
            if ((border.borders[3] == null) && (border.borders[2] == null) && (border.borders[1] == null)) {
                return true;
            }
            else {
                return false;
            }            
        }
        else {
            if (border.borders[0].isSameAs(border.borders[3]) == true
                    && border.borders[0].isSameAs(border.borders[2]) == true
                    && border.borders[0].isSameAs(border.borders[1]) == true ) {
                return true;
            }
            else {
                return false;
            }
        }
    }
    
    //
    // Table Regions
    //
    
    public static void writeTableProperties(Writer writer, Attributes style, boolean includeMSO) throws IOException
    {
        // table indent
        MeasureValue indent = SectionProperty.getTableIndent(style);
        // Only an indent of type 2 is written.
        if (indent != null && indent.getType() == 2) {
            HtmlWriter.writeStyleProperty(writer, "margin-left", HtmlStyles.getPointSize(indent.getValue()) + "pt");
        }
        // table shading
        if (!ColorValue.isEmpty(SectionProperty.getTableShading(style))) {
            writer.write(HtmlStyles.shadingToCss(SectionProperty.getTableShading(style)));
        }
        // table cell spacing
        MeasureValue cellSpacing = SectionProperty.getTableCellSpacing(style);
        // cellSpacing must not be null. Its value is doubled before conversion to points.
        HtmlWriter.writeStyleProperty(writer, "mso-cellspacing", HtmlStyles.getPointSize(cellSpacing.getValue()*2) + "pt");
        // table default padding
        HtmlWriter.writeStyleProperty(writer, "mso-padding-alt", HtmlStyles.paddingToCss(SectionProperty.getTableDefaultPadding(style)));
        // table positioning style properties
        TablePositioning positioning = SectionProperty.getTablePositioning(style);
        if (positioning != null) {
            // Anchor values are used directly as array indices.
            HtmlWriter.writeStyleProperty(writer, "mso-table-anchor-horizontal", TablePositioning.ANCHOR_NAMES[positioning.getHorizontalAnchor()]);
            HtmlWriter.writeStyleProperty(writer, "mso-table-anchor-vertical", TablePositioning.ANCHOR_NAMES[positioning.getVerticalAnchor()]);
            // An explicit position takes precedence over the alignment name. The same applies
            // vertically.
            if (positioning.hasPositionX()) {
                HtmlWriter.writeStyleProperty(writer, "mso-table-left", HtmlStyles.getPointSize(positioning.getPositionX(true)) + "pt");
            }
            else {
                HtmlWriter.writeStyleProperty(writer, "mso-table-left", TablePositioning.ALIGNMENT_NAMES[positioning.getHorizontalAlignment()]);
            }
            if (positioning.hasPositionY()) {
                HtmlWriter.writeStyleProperty(writer, "mso-table-top", HtmlStyles.getPointSize(positioning.getPositionY(true)) + "pt");
            }
            else {
                HtmlWriter.writeStyleProperty(writer, "mso-table-top", TablePositioning.ALIGNMENT_NAMES[positioning.getVerticalAlignment()]);
            }
            // distances: 0 top, 1 bottom, 2 left, 3 right
            int[] distances = positioning.getTextGaps();
            // Only positive gaps are written.
            if (distances[0] > 0) {
                HtmlWriter.writeStyleProperty(writer, "margin-top", HtmlStyles.getPointSize(distances[0]) + "pt");
                HtmlWriter.writeStyleProperty(writer, "mso-table-tspace", HtmlStyles.getPointSize(distances[0]) + "pt");
            }
            // This margin-left comes after the table indent one, so in CSS the gap value wins when
            // both are written.
            if (distances[2] > 0) {
                HtmlWriter.writeStyleProperty(writer, "margin-left", HtmlStyles.getPointSize(distances[2]) + "pt");
                HtmlWriter.writeStyleProperty(writer, "mso-table-lspace", HtmlStyles.getPointSize(distances[2]) + "pt");
            }
            if (distances[1] > 0) {
                HtmlWriter.writeStyleProperty(writer, "margin-bottom", HtmlStyles.getPointSize(distances[1]) + "pt");
                HtmlWriter.writeStyleProperty(writer, "mso-table-bspace", HtmlStyles.getPointSize(distances[1]) + "pt");
            }
            if (distances[3] > 0) {
                HtmlWriter.writeStyleProperty(writer, "margin-right", HtmlStyles.getPointSize(distances[3]) + "pt");
                HtmlWriter.writeStyleProperty(writer, "mso-table-rspace", HtmlStyles.getPointSize(distances[3]) + "pt");
            }
        }
    }

    public static void writeRowProperties(Writer writer, Attributes style, boolean includeMSO) throws IOException
    {
    }

    public static void writeTableCellProperties(Writer writer, Attributes style, boolean includeMSO) throws IOException
    {
        // table cell vertical alignment
        if (style.isDefined(SectionProperty.CELL_VERTICAL_ALIGNMENT)) {
            int align = SectionProperty.getTableVertAlign(style);
            String valign = null;
            // Values 0 to 3 map to the same indices. Any other value leaves valign null and writes
            // nothing.
            switch (align) {
                case 0:
                    valign = CELL_VALIGN_VALUES[0];
                    break;
                case 1:
                    valign = CELL_VALIGN_VALUES[1];
                    break;
                case 2:
                    valign = CELL_VALIGN_VALUES[2];
                    break;
                case 3:
                    valign = CELL_VALIGN_VALUES[3];
                    break;
            }
            if (valign != null) {
                HtmlWriter.writeStyleProperty(writer, "mso-tstyle-vert-align", valign);
            }
        }
        // text fit
        if (style.isDefined(SectionProperty.FIT_TEXT) && SectionProperty.isFitText(style)) {
            HtmlWriter.writeStyleProperty(writer, "text-fit", "100%");
        }
        // table cell shading
        if (style.isDefined(SectionProperty.TABLE_CELL_SHADING)) {
            writer.write(HtmlStyles.shadingToCss(SectionProperty.getTableCellShading(style)));
        }
        // table cell padding
        HtmlWriter.writeStyleProperty(writer,
                                      "mso-tstyle-padding",
                                      HtmlStyles.paddingToCss(SectionProperty.getTableCellPadding(style)));
        
    }

}
