/*
 * Writes a table-row element as an HTML tr whose style carries the row height and a no-split rule,
 * then writes its cells as children. A row flagged as header is wrapped in its own thead, with the
 * tr and its cells indented two further. Leading and trailing widths on the row become empty
 * placeholder td cells, written before and after the real cells.
 */
package com.tf.write.export.html.writer;

import com.tf.write.export.html.HtmlExporter;
import com.tf.write.model.Attributes;
import com.tf.write.model.Element;
import com.tf.write.model.MeasureValue;
import com.tf.write.model.SectionProperty;
import com.tf.write.model.XML;
import com.tf.write.debug.DebugLog;
import com.tf.write.export.html.HtmlStyles;
import com.tf.writefilter.html.HtmlConstants;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;

public class TableRowWriter extends ElementWriter {
	public void writeElement(Element element, Writer writer, HtmlExporter exporter, int indent) throws IOException {
		if (element != null && element.getName() == XML.Tag.TABLE_ROW.getName()) {
			Attributes attributes = element.getAttributes();
			HashMap attrMap = new HashMap();
			StringWriter style = new StringWriter();
			
			boolean bHeader = false;
			int rowHeight = SectionProperty.getRowHeight(attributes);
			if(rowHeight != 0){
				HtmlWriter.writeStyleProperty(style, "height", HtmlStyles.getBorderWidth(rowHeight) + "cm");
			}
			
			if(SectionProperty.isCantSplit(attributes)){
				HtmlWriter.writeStyleProperty(style, "page-break-inside", "avoid");
			}
			
			// Each header row opens and closes its own thead around its tr.
			if(SectionProperty.isHeader(attributes)){
				HtmlWriter.writeNewline(writer);
				HtmlWriter.writeStartTag(writer, "thead", indent);
				bHeader = true;
			}
			
			int indent2 = indent;
			
			if(bHeader){
				indent2 += 2;
			}
			
			// The style attribute is set even when no property was written.
			attrMap.put("style", style.toString());

			HtmlWriter.writeNewline(writer);
			HtmlWriter.writeStartTagWithAttributes(writer, "tr", indent2, attrMap, false);

			// Before and after widths of zero or less add no placeholder cell.
			MeasureValue mv = SectionProperty.getBeforeWidth(attributes);	
			if(mv.getValue() > 0){
				writePlaceholderCell(writer, indent2 + 2, HtmlStyles.getIntSize(mv.getValue()));
			}
			
			writeChildren(element, writer, exporter, indent2 + 2);

			mv = SectionProperty.getAfterWidth(attributes);
			if(mv.getValue() > 0){
				writePlaceholderCell(writer, indent2 + 2, HtmlStyles.getIntSize(mv.getValue()));
			}
			
			HtmlWriter.writeNewline(writer);
			HtmlWriter.writeEndTag(writer, "tr", indent2, false);

			if(bHeader){
				HtmlWriter.writeNewline(writer);
				HtmlWriter.writeEndTag(writer, "thead", indent);
			}
		} else {
			if (DebugLog.enabled) {
				DebugLog.log(false, "넘어온 인자가 null이거나 table row 객체가 아니기 때문에 쓸 수가 없습니다.");
			}
		}
	}

	/**
	 * Writes a spacer td of the given integer width with no border and zero padding, holding two
	 * escaped spaces so the cell has content; its end tag follows the text directly, with indent
	 * 0.
	 */
	private void writePlaceholderCell(Writer writer, int indent, int width) throws IOException {
		HashMap attrMap = new HashMap();
		StringWriter style = new StringWriter();
		
		HtmlWriter.writeStyleProperty(style, "mso-cell-special", "placeholder");
		HtmlWriter.writeStyleProperty(style, "border", HtmlConstants.BORDER_STYLES[0]);
		HtmlWriter.writeStyleProperty(style, "padding", "0cm 0cm 0cm 0cm");
		    
		attrMap.put("style", style.toString());

		attrMap.put("width", width + "");

		HtmlWriter.writeNewline(writer);
		HtmlWriter.writeStartTagWithAttributes(writer, "td", indent, attrMap, true);
		HtmlWriter.writeEscapedText(writer, "  ");
		HtmlWriter.writeEndTag(writer, "td", 0, false);
	}
}
