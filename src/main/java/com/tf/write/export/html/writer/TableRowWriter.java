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
				HtmlWriterUtils.writeStyleProperty(style, "height", HtmlStyles.toCentimeters(rowHeight) + "cm");
			}
			
			if(SectionProperty.isCantSplit(attributes)){
				HtmlWriterUtils.writeStyleProperty(style, "page-break-inside", "avoid");
			}
			
			if(SectionProperty.isHeader(attributes)){
				HtmlWriterUtils.writeNewline(writer);
				HtmlWriterUtils.writeStartTag(writer, "thead", indent);
				bHeader = true;
			}
			
			int indent2 = indent;
			
			if(bHeader){
				indent2 += 2;
			}
			
			attrMap.put("style", style.toString());

			HtmlWriterUtils.writeNewline(writer);
			HtmlWriterUtils.writeStartTag(writer, "tr", indent2, attrMap, false);

			MeasureValue mv = SectionProperty.getBeforeWidth(attributes);	
			if(mv.getValue() > 0){
				writePlaceholderCell(writer, indent2 + 2, HtmlStyles.toPixels(mv.getValue()));
			}
			
			writeChildren(element, writer, exporter, indent2 + 2);

			mv = SectionProperty.getAfterWidth(attributes);
			if(mv.getValue() > 0){
				writePlaceholderCell(writer, indent2 + 2, HtmlStyles.toPixels(mv.getValue()));
			}
			
			HtmlWriterUtils.writeNewline(writer);
			HtmlWriterUtils.writeEndTag(writer, "tr", indent2, false);

			if(bHeader){
				HtmlWriterUtils.writeNewline(writer);
				HtmlWriterUtils.writeEndTag(writer, "thead", indent);
			}
		} else {
			if (DebugLog.enabled) {
				DebugLog.log(false, "넘어온 인자가 null이거나 table row 객체가 아니기 때문에 쓸 수가 없습니다.");
			}
		}
	}

	private void writePlaceholderCell(Writer writer, int indent, int width) throws IOException {
		HashMap attrMap = new HashMap();
		StringWriter style = new StringWriter();
		
		HtmlWriterUtils.writeStyleProperty(style, "mso-cell-special", "placeholder");
		HtmlWriterUtils.writeStyleProperty(style, "border", HtmlConstants.BORDER_STYLES[0]);
		HtmlWriterUtils.writeStyleProperty(style, "padding", "0cm 0cm 0cm 0cm");
		    
		attrMap.put("style", style.toString());

		attrMap.put("width", width + "");

		HtmlWriterUtils.writeNewline(writer);
		HtmlWriterUtils.writeStartTag(writer, "td", indent, attrMap, true);
		HtmlWriterUtils.writeEscapedText(writer, "  ");
		HtmlWriterUtils.writeEndTag(writer, "td", 0, false);
	}
}
