/*
 * Converts a table element into HTML markup. The table's attributes are turned into two things: a
 * map of HTML attributes for the table tag, and CSS declarations gathered in a StringWriter that
 * end up in its style attribute. These cover style class, width, alignment, indent, shading,
 * spacing, padding, borders and floating position. The output is then written in order: an
 * optional aligning div, the table tag, a col tag for each grid column that has content, the rows
 * through writeChildren, and the closing tags. hasContentAtColumn walks rows and cells to decide
 * which grid columns get a col tag.
 */
package com.tf.write.export.html.writer;

import com.tf.write.debug.DebugLog;
import com.tf.write.export.ExportUtils;
import com.tf.write.export.html.HtmlExporter;
import com.tf.write.export.html.HtmlStyles;
import com.tf.write.model.Element;
import com.tf.write.model.XML;
import com.tf.write.model.Attributes;
import com.tf.write.model.TablePositioning;
import com.tf.write.model.BorderProperties;
import com.tf.write.model.CharacterStyle;
import com.tf.write.model.SectionProperty;
import com.tf.write.model.MeasureValue;
import com.tf.write.model.ColorValue;
import com.tf.writefilter.xmlmodel.w.AlignNames;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public class TableWriter extends ElementWriter {
  
  
  public void writeElement(Element table, Writer out, HtmlExporter exporter, int depth)
      throws IOException {
    //내가 지금 쓰려는게 table 객체가 아니면 안된다.
    if(table == null || table.getName() != XML.Tag.TABLE.getName()){
      if(DebugLog.enabled){
        DebugLog.log(false, "넘어온 인자가 null이거나 table 객체가 아니기 때문에 쓸 수가 없습니다.");
      }
      return;
    }
    // Records whether the aligning div was written, so that its end tag is emitted only after the
    // table closes.
    boolean divOpened = false;
    Map table_attrs = new HashMap();
    Attributes table_attr = table.getAttributes();
    // Collects the inline CSS; it is stored as the style attribute once every property has been
    // appended.
    StringWriter swr = new StringWriter();

    // Table's Char Prop
    CharacterStyle characterStyle = (CharacterStyle) table_attr.getStyle();
    if (characterStyle != null) {
      exporter.getCssWriter().addStyle(characterStyle);
      // The style is registered with the CSS writer so its rule exists, and the table refers to it
      // by a class name derived from the style name.
      String className = ExportUtils.fileName(characterStyle.getName());
      table_attrs.put("class", className);

    }

    // Table's Width
    MeasureValue tableWidth = SectionProperty.getTableWidth(table_attr);
    if (tableWidth != null) {
      int widthType = tableWidth.getType();
      // Type 2 is absolute: an integer width attribute plus a CSS width in cm. Type 1 is a
      // percentage, so a value of 50 gives "50%" in both places. Other types write no width.
      if (widthType == 2) {
        table_attrs.put("width", HtmlStyles.getIntSize(tableWidth.getValue()) + "");
        HtmlWriter.writeStyleProperty(
        		swr, 
            "width", 
            HtmlStyles.getBorderWidth(tableWidth.getValue()) + "cm");
      } else if (widthType == 1) {
        String width = tableWidth.getValue() + "%";
        table_attrs.put(
        	"width",
            width);
        HtmlWriter.writeStyleProperty(
        		swr, 
            "width", 
            width);

      }
    }

    // Table's Align
    int align = SectionProperty.getTableAlign(table_attr);
    // Zero means no wrapper; any other value indexes AlignNames.NAMES for the div's align
    // attribute. The div is written before the table tag.
    if (align != 0) {
			Map div_attrs = new HashMap();
			div_attrs.put("align", AlignNames.NAMES[align]);
			HtmlWriter.writeStartTagWithAttributes(out, "div", depth, div_attrs, true);
			divOpened = true;
    }

    // Margin
    if (table_attr.isDefined(SectionProperty.TABLE_INDENT)) {
      MeasureValue leftMargin = SectionProperty.getTableIndent(table_attr);
      // Only a type 2 indent becomes margin-left; other indent types are ignored.
      if (leftMargin.getType() == 2) {
        HtmlWriter
            .writeStyleProperty(
            		swr, 
                "margin-left", 
                HtmlStyles.getPointSize(leftMargin.getValue()) + "pt");
      }
    }

    // Shading
    if (table_attr.isDefined(SectionProperty.TABLE_SHADING)) {
      ColorValue color = SectionProperty.getTableShading(table_attr);
      if (!ColorValue.isEmpty(color)) {
        // Empty colors write nothing; the CSS text from shadingToCss is appended directly instead
        // of going through writeStyleProperty.
        swr.write(HtmlStyles.shadingToCss(color));
      }
    }

    // Cellspacing
    MeasureValue cellSpacing = SectionProperty.getTableCellSpacing(table_attr);
    // The spacing value is doubled before conversion: a value of 10 gives cellspacing
    // getIntSize(20) and mso-cellspacing getPointSize(20)pt. Zero or negative spacing collapses
    // the borders instead.
    if (cellSpacing.getValue() > 0) {
      table_attrs.put("cellspacing",
          HtmlStyles.getIntSize(cellSpacing.getValue() * 2) + "");
      HtmlWriter.writeStyleProperty(swr,
          "mso-cellspacing",
          HtmlStyles.getPointSize(cellSpacing.getValue() * 2) + "pt");
    } else {
      HtmlWriter.writeStyleProperty(swr, "border-collapse", "collapse");
    }

    // Padding
    HtmlWriter
        .writeStyleProperty(
        		swr,
            "mso-padding-alt",
            HtmlStyles.paddingToCss(SectionProperty.getTableDefaultPadding(table_attr)));
    // HTML cell padding is fixed at 0, while the table's default padding is carried only by
    // mso-padding-alt.
    table_attrs.put("cellpadding", "0");

    // 네 변의 Border가 모두 0이면 테이블의 border 속성을 0으로 준다.
    boolean left0 = false;
    boolean top0 = false;
    boolean bottom0 = false;
    boolean right0 = false;
    BorderProperties borderProp = null;
    // Table's Border Top
    borderProp = SectionProperty.getTableBorder(table_attr, 0);
    HtmlWriter.writeStyleProperty(
    		swr, 
        "border-top", 
        HtmlStyles.borderToCss(borderProp));
    if (borderProp.width == 0){
      top0 = true;
    }
    // Table's Border Left
    borderProp = SectionProperty.getTableBorder(table_attr, 1);
    HtmlWriter.writeStyleProperty(
    		swr, 
        "border-left", 
        HtmlStyles.borderToCss(borderProp));
    if (borderProp.width == 0){
      left0 = true;
    }
    // Table's Border bottom
    borderProp = SectionProperty.getTableBorder(table_attr, 2);
    HtmlWriter.writeStyleProperty(
    		swr, 
        "border-bottom", 
        HtmlStyles.borderToCss(borderProp));
    if (borderProp.width == 0){
      bottom0 = true;
    }
    // Table's Border right
    borderProp = SectionProperty.getTableBorder(table_attr, 3);
    HtmlWriter.writeStyleProperty(
    		swr, 
        "border-right", 
        HtmlStyles.borderToCss(borderProp));
    if (borderProp.width == 0){
      right0 = true;
    }
    // Table Border
    if(top0 && bottom0 && left0 && right0){
      table_attrs.put("border", "0");
    }else{
      table_attrs.put("border", "1");
    }

    // floating
    if (table_attr.isDefined(SectionProperty.TABLE_POSITIONING)) {
      TablePositioning tableFloat = SectionProperty.getTablePositioning(table_attr);
      if (tableFloat != null) {
        // Anchor values index ANCHOR_NAMES directly.
        HtmlWriter.writeStyleProperty(swr, "mso-table-anchor-horizontal", TablePositioning.ANCHOR_NAMES[tableFloat.getHorizontalAnchor()]);
        HtmlWriter.writeStyleProperty(swr, "mso-table-anchor-vertical", TablePositioning.ANCHOR_NAMES[tableFloat.getVerticalAnchor()]);

        // x pos
        if (tableFloat.hasPositionX()) {
          HtmlWriter.writeStyleProperty(swr, "mso-table-left", HtmlStyles.getPointSize((tableFloat.getPositionX(true)))
              + "pt");
        } else {
          HtmlWriter.writeStyleProperty(swr, "mso-table-left", TablePositioning.ALIGNMENT_NAMES[tableFloat.getHorizontalAlignment()]);
        }

        // y pos
        if (tableFloat.hasPositionY()) {
          HtmlWriter.writeStyleProperty(swr, "mso-table-top", HtmlStyles.getPointSize((tableFloat.getPositionY(true)))
              + "pt");
        } else {
          HtmlWriter.writeStyleProperty(swr, "mso-table-top", TablePositioning.ALIGNMENT_NAMES[tableFloat.getVerticalAlignment()]);
        }

        // margin
        int[] margin = tableFloat.getTextGaps();
        // The gaps are read as 0 top, 1 bottom, 2 left, 3 right. Only positive gaps are written,
        // each both as a CSS margin and as the matching mso space property.
        if (margin[0] > 0) {
          HtmlWriter.writeStyleProperty(swr, "margin-top", HtmlStyles.getPointSize(margin[0]) + "pt");
          HtmlWriter.writeStyleProperty(swr, "mso-table-tspace", HtmlStyles.getPointSize(margin[0]) + "pt");
        }
        if (margin[2] > 0) {
          HtmlWriter.writeStyleProperty(swr, "margin-left", HtmlStyles.getPointSize(margin[2]) + "pt");
          HtmlWriter.writeStyleProperty(swr, "mso-table-lspace", HtmlStyles.getPointSize(margin[2]) + "pt");
        }
        if (margin[1] > 0) {
          HtmlWriter.writeStyleProperty(swr, "margin-bottom", HtmlStyles.getPointSize(margin[1]) + "pt");
          HtmlWriter.writeStyleProperty(swr, "mso-table-bspace", HtmlStyles.getPointSize(margin[1]) + "pt");
        }
        if (margin[3] > 0) {
          HtmlWriter.writeStyleProperty(swr, "margin-right", HtmlStyles.getPointSize(margin[3]) + "pt");
          HtmlWriter.writeStyleProperty(swr, "mso-table-rspace", HtmlStyles.getPointSize(margin[3]) + "pt");
        }
      }
    }

    // The style string must be complete here because the table tag is written next.
    table_attrs.put("style", swr.toString());

    HtmlWriter.writeNewline(out);
    HtmlWriter.writeStartTagWithAttributes(out, "table", depth, table_attrs, true);

    // Table's Columns
    int[] columnWidths = SectionProperty.getTableGrid(table_attr).getColumnWidths();
    int columns = columnWidths.length;
    for(int index=0; index<columns; index++){
      // A col tag is written only for grid columns that some row actually reaches with content;
      // its width comes from the grid width through getIntSize.
      if(hasContentAtColumn(table, index, exporter)){
        Map col_attrs = new HashMap();
        col_attrs.put("width", HtmlStyles.getIntSize(columnWidths[index]) + "");
        HtmlWriter.writeNewline(out);
        HtmlWriter.writeStartTagWithAttributes(out, "col", depth + 2, col_attrs, false);
      }
    }

    // Rows
    writeChildren(table, out, exporter, depth + 2); 

    HtmlWriter.writeNewline(out);
    HtmlWriter.writeEndTag(out, "table", depth);

    // The div closes after the table so that it encloses the whole table.
    if (divOpened) {
      HtmlWriter.writeEndTag(out, "div", depth);
    }
  }
  
  /**
   * Scans rows in order; the first row that settles the question decides the result. In each row,
   * cumulative starts at the row's gridBefore, and a column inside those leading skipped grid
   * columns counts as content at once. Otherwise cell spans are added until one covers the column:
   * a cell with content returns true, and an empty one moves on to the next row. Example:
   * gridBefore 1 and spans 2, 1 with columnIndex 2 gives cumulative 1, then 3 after the first
   * cell, so that first cell decides.
   */
  private static boolean hasContentAtColumn(final Element root, final int columnIndex, HtmlExporter exporter) {
	  boolean result = false;
	  int rowsCount = root.getElementCount();
	  
	  for(int i=0; i<rowsCount; i++){
		  Element e = root.getElement(i);
		  Attributes teAttrs = e.getAttributes();
		  int cumulative =  SectionProperty.getGridBefore(teAttrs);
		  if(columnIndex < cumulative){
				return true;
		  }
		  for(int j=0; j<e.getElementCount(); j++){
			  Element e2 = e.getElement(j);
			  Attributes attrs = e2.getAttributes();
			  cumulative += SectionProperty.getGridSpan(attrs);
			  if(columnIndex >= cumulative){
				  continue;
			  }else{
				  /*
				   * 현재 셀의 빈 셀인지 찾는다.
				   * 빈 셀인경우에는 다음 행을 본다.
				   */
				  if(exporter.hasContent(e2)){
					  return true;
				  }else{
					  break;// j
				  }
			  }
		  }
	  }
	// Reached when no row covers the column with content, including a table with no rows.
	return result;
  }

}
