/*
 * Writes one table-cell element as an HTML td. Its section properties become td attributes and a
 * CSS style string, and its children are written inside the td. Everything is collected in a map
 * and a StringWriter first, so the start tag is written once. Row span is worked out here by
 * scanning later rows of the parent table, and cells that continue a vertical merge write nothing,
 * which keeps the HTML grid matched to the rowspan of the merge's first cell.
 */
package com.tf.write.export.html.writer;

import com.tf.write.export.html.HtmlExporter;
import com.tf.write.export.html.HtmlStyles;
import com.tf.write.debug.DebugLog;
import com.tf.write.model.Attributes;
import com.tf.write.model.Element;
import com.tf.write.model.MeasureValue;
import com.tf.write.model.SectionProperty;
import com.tf.write.model.XML;
import com.tf.write.model.ColorValue;
import com.tf.writefilter.html.ColorConverter;
import com.tf.writefilter.html.HtmlConstants;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;

public class TableCellWriter extends ElementWriter {
	public void writeElement(Element element, Writer writer, HtmlExporter exporter, int indent) throws IOException {
		if (element != null && element.getName() == XML.Tag.TABLE_CELL.getName()) {
			Attributes attributes = element.getAttributes();
			HashMap attrs = new HashMap();
			StringWriter style = new StringWriter();
			/**
			 * vmerge 가 setting 안 된 상태로 element 가 들어 오나,
			 * html 에서는 rowspan 값을 가지고 있는 cell 의 곱셉 index 값의 continue 값은
			 * td 생성 하지 않아야 한다.
			 */
			if(SectionProperty.getContentType(attributes) == 7){
				// Cells with content type 7 are skipped entirely.
				return;
			}
			
			if(SectionProperty.getVerticalMerge(attributes) == 0){
				// A vertical merge value of 0 marks a cell continuing a merge from above. The
				// starting cell's rowspan already covers this space, so writing a td here would
				// shift the row's later cells one column right.
				return;
			}
			
			MeasureValue cellWidth = SectionProperty.getCellWidth(attributes);
			if(cellWidth.getValue() > 0){
				// Type 2 gives an integer width attribute via getIntSize and a centimetre style
				// width via getBorderWidth. Type 1 is written as a percentage in both places. Any
				// other type, or a width of zero or less, leaves the width unset.
				if(cellWidth.getType() == 2){
					attrs.put("width", HtmlStyles.getIntSize(cellWidth.getValue()) + "");
					HtmlWriter.writeStyleProperty(style, "width", HtmlStyles.getBorderWidth(cellWidth.getValue()) + "cm");
				}else if(cellWidth.getType() == 1){
					attrs.put("width", cellWidth.getValue() + "%");
					HtmlWriter.writeStyleProperty(style, "width", cellWidth.getValue() + "%");
				}
			}
			
			if(attributes.isDefined(SectionProperty.CELL_VERTICAL_ALIGNMENT)){
				// Codes 0 to 3 index CELL_VALIGN_VALUES directly; any other code adds no valign.
				switch (SectionProperty.getTableVertAlign(attributes)){
					case 0:
						attrs.put("valign", HtmlConstants.CELL_VALIGN_VALUES[0]);
						break;
					case 1:
						attrs.put("valign", HtmlConstants.CELL_VALIGN_VALUES[1]);
						break;
					case 2:
						attrs.put("valign", HtmlConstants.CELL_VALIGN_VALUES[2]);
						break;
					case 3:
						attrs.put("valign", HtmlConstants.CELL_VALIGN_VALUES[3]);
						break;
				}
			}
			
			if(attributes.isDefined(SectionProperty.FIT_TEXT)){
				if(SectionProperty.isFitText(attributes)){
					HtmlWriter.writeStyleProperty(style, "text-fit", "100%");
				}
			}
			if(attributes.isDefined(SectionProperty.TABLE_CELL_SHADING)){
				ColorValue shadingValue = SectionProperty.getTableCellShading(attributes);
				// The shading CSS goes raw into the style buffer, and its background colour is
				// also given as bgcolor.
				style.write(HtmlStyles.shadingToCss(shadingValue));
				attrs.put("bgcolor", HtmlStyles.colorToCss(shadingValue.backgroundColor));
			}
			
			int gridSpan = SectionProperty.getGridSpan(attributes);
			if (gridSpan > 1) {
				attrs.put("colspan", gridSpan + "");
			}
			
			//vmerge 처리
			Element row = element.getParentElement();
			// Indices come from start offsets: the row index is the table child holding the row's
			// offset, and the cell index is found the same way within the row.
			Element table = row.getParentElement();
			int trIndex = table.getElementIndex(row.getStartOffset());
			int tdIndex = row.getElementIndex(element.getStartOffset());
			int rowsNum = table.getElementCount();
			int cellsNum = row.getElementCount() - 1;
			
			if (SectionProperty.getVerticalMerge(attributes) == 1) { // 현재 cell 이 세로 merge 의 시작일 때 하위 row 를 체크해서 rowspan 속성을 준다. continue 되는 cell 은 element 를 출력하지 않는다.
				int begin = 0, rowSpan;
				// begin is the grid column where this cell starts, the sum of the spans of the
				// cells before it; earlier cells spanning 1 and 2 give begin 3.
				for (int i = 0, n = tdIndex; i < n; i++) {
					Attributes attrs2 = row.getElement(i).getAttributes();
					begin += SectionProperty.getGridSpan(attrs2);
				}
				rowSpan = 1;
				GetRowspan:
				for (int trc = trIndex + 1; trc < rowsNum; trc++) {
					Element nextRow = table.getElement(trc);
					int end = 0;
					// end is compared before the current cell's span is added, so the cell tested
					// is the one starting at column begin. If that cell continues the merge, the
					// span grows by one and the next row is checked; otherwise the search ends.
					for (int i = 0; i < nextRow.getElementCount(); i++) {
						Element cell = nextRow.getElement(i);
						if (end == begin) {
							if (SectionProperty.getVerticalMerge(cell.getAttributes()) == 0) {
								rowSpan++;
								break;
							} else {
								break GetRowspan;
							}
						} else {
							end += SectionProperty.getGridSpan(cell.getAttributes());
						}
					}
				}
				attrs.put("rowspan", rowSpan + "");
			}
			
			//table border 처리
        	HtmlWriter.writeStyleProperty(style, "border-top", HtmlStyles.borderToCss(SectionProperty.getCellBorder(attributes, 0)));
        	HtmlWriter.writeStyleProperty(style, "border-left", HtmlStyles.borderToCss(SectionProperty.getCellBorder(attributes, 1)));
        	HtmlWriter.writeStyleProperty(style, "border-bottom", HtmlStyles.borderToCss(SectionProperty.getCellBorder(attributes, 2)));
        	HtmlWriter.writeStyleProperty(style, "border-right", HtmlStyles.borderToCss(SectionProperty.getCellBorder(attributes, 3)));
			
			HtmlWriter.writeStyleProperty(style, "padding", HtmlStyles.paddingToCss(SectionProperty.getTableCellPadding(attributes)));

			
			if (style.getBuffer().length() > 0) {
				attrs.put("style", style.toString());
			}

			HtmlWriter.writeNewline(writer);
			HtmlWriter.writeStartTagWithAttributes(writer, "td", indent, attrs, true);
			writeChildren(element, writer, exporter, indent + 2);
			HtmlWriter.writeNewline(writer);
			HtmlWriter.writeEndTag(writer, "td", indent, false);
			
		} else {
			// Unsuitable input writes nothing and is only reported when debug logging is on.
			if (DebugLog.enabled) {
				DebugLog.log(false, "넘어온 인자가 null이거나 table cell 객체가 아니기 때문에 쓸 수가 없습니다.");
			}
		}
	}
}
