package com.tf.write.export.html.writer;

import com.tf.drawing.Picture;
import com.tf.write.export.ExportUtils;
import com.tf.write.export.html.HtmlExporter;
import com.tf.write.export.html.HtmlStyles;
import com.tf.write.debug.DebugLog;
import com.tf.write.model.Attributes;
import com.tf.write.model.CharacterStyle;
import com.tf.write.model.Element;
import com.tf.write.model.SectionProperty;
import com.tf.writefilter.drawing.PictureInfo;
import com.tf.writefilter.NumberUtil;
import com.tf.writefilter.html.HtmlConstants;

import java.awt.Color;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * w:r Element 를 html 로 출력합니다.
 */
public class RunWriter extends ElementWriter implements AttributeWriter {
	public void writeAttributes(Writer writer, Element element) throws IOException {
		if (element != null && element.getName().equals("w:r")) {
			writeAttributes(writer, element.getAttributes());
		} else {
			if (DebugLog.enabled) {
				DebugLog.log(false, "w:r Element가 들어와야 합니다!!!");
			}
		}
	}

	private void writeAttributes(Writer writer, Attributes attrs) throws IOException {
		CharacterStyle charStyle = (CharacterStyle)attrs.getStyle();
		if (charStyle != null) {
			HtmlWriterUtils.writeAttribute(writer, "class", ExportUtils.fileName(charStyle.getName()));
		}
		
		StringWriter style = new StringWriter();
		
		HtmlWriterUtils.writeStyleProperty(style, "font-family", SectionProperty.getFontFamily(attrs));
        if(attrs.has(SectionProperty.ASCII_FONT_FAMILY))
        	HtmlWriterUtils.writeStyleProperty(style, "mso-ascii-font-family", (String)attrs.get(SectionProperty.ASCII_FONT_FAMILY));
        
        if(attrs.has(SectionProperty.HANSI_FONT_FAMILY))
        	HtmlWriterUtils.writeStyleProperty(style, "mso-hansi-font-family", (String)attrs.get(SectionProperty.HANSI_FONT_FAMILY));
        
        if(attrs.has(SectionProperty.FAR_EAST_FONT_FAMILY))
        	HtmlWriterUtils.writeStyleProperty(style, "mso-fareast-font-family", (String)attrs.get(SectionProperty.FAR_EAST_FONT_FAMILY));
        
        
        if(attrs.has(SectionProperty.FONT_SIZE))
        	HtmlWriterUtils.writeStyleProperty(style, "font-size", ExportUtils.asInt(attrs.get(SectionProperty.FONT_SIZE)) /2 + "pt");
        
        String textDecoration = "";
        if(attrs.has(SectionProperty.UNDERLINE)){
        	String str = "";
        	if(ExportUtils.asBoolean(attrs.get(SectionProperty.UNDERLINE))){
        		str += HtmlStyles.getBorderStyleName(SectionProperty.getUnderlineStyle(attrs));
        		textDecoration += "underline ";
        	}else{
                str += HtmlConstants.UNDERLINE_STYLES[0];
                textDecoration += "none ";
        	}
        	if(attrs.has(SectionProperty.UNDERLINE_WIDTH)){
        		str += " " + HtmlStyles.getBorderWidth(SectionProperty.getUnderlineWidth(attrs));
        	}
        	HtmlWriterUtils.writeStyleProperty(style, "text-underline", str);
        }
        
        Object strike = attrs.has(SectionProperty.STRIKE) ? attrs.get(SectionProperty.STRIKE)
                : null;
        Object dblStrike = attrs.has(SectionProperty.DOUBLE_STRIKE) ? attrs
                .get(SectionProperty.DOUBLE_STRIKE)
                : null;
        if (strike != null || dblStrike != null) {
            if (strike != null && ExportUtils.asBoolean(strike)) {
                HtmlWriterUtils.writeStyleProperty(style, "text-line-through", HtmlConstants.LINE_THROUGH_STYLES[0]);
                textDecoration += "line-through";
            } else if (dblStrike != null && ExportUtils.asBoolean(dblStrike)) {
                HtmlWriterUtils.writeStyleProperty(style, "text-line-through", HtmlConstants.LINE_THROUGH_STYLES[1]);
                textDecoration += "line-through";
            } else {
                HtmlWriterUtils.writeStyleProperty(style, "text-line-through", HtmlConstants.LINE_THROUGH_STYLES[2]);
                textDecoration += "none";
            }
        }
        if (textDecoration.length() > 0) {
            HtmlWriterUtils.writeStyleProperty(style, "text-decoration", textDecoration);
        }
        
    	// VERTICAL_ALIGN
        if(attrs.has(SectionProperty.VERTICAL_ALIGN)){
            switch(ExportUtils.asInt(attrs.get(SectionProperty.VERTICAL_ALIGN))){
			case 0:
				HtmlWriterUtils.writeStyleProperty(style, "vertical-align", HtmlConstants.VERTICAL_ALIGN_STYLES[0]);
				break;
			case 1:
				HtmlWriterUtils.writeStyleProperty(style, "vertical-align", HtmlConstants.VERTICAL_ALIGN_STYLES[5]);
				break;
			case 2:
				HtmlWriterUtils.writeStyleProperty(style, "vertical-align", HtmlConstants.VERTICAL_ALIGN_STYLES[4]);
				break;
			default: 
				if (DebugLog.enabled) {
					DebugLog.log(false, "invalid vertical align value!!!");
				}
				break;
            }
        }
    	
    	// EMPHASIS
        if(attrs.has(SectionProperty.EMPHASIS)){
        	HtmlWriterUtils.writeStyleProperty(style, "font-emphasize", 
        			HtmlConstants.EMPHASIS_STYLES[(ExportUtils.asInt(attrs.get(SectionProperty.EMPHASIS)))]);
        }
		
		if(attrs.has(SectionProperty.BOLD)){
			if(ExportUtils.asBoolean(attrs.get(SectionProperty.BOLD))){
				HtmlWriterUtils.writeStyleProperty(style, "font-weight", "bold");
			}else{
				HtmlWriterUtils.writeStyleProperty(style, "font-weight", "normal");
			}
		}
		if(attrs.has(SectionProperty.ITALIC)){
			if(ExportUtils.asBoolean(attrs.get(SectionProperty.ITALIC))){
				HtmlWriterUtils.writeStyleProperty(style, "font-style", "italic");
			}else{
				HtmlWriterUtils.writeStyleProperty(style, "font-style", "normal");
			}
        }
        if(attrs.has(SectionProperty.HIDDEN)){
			if(ExportUtils.asBoolean(attrs.get(SectionProperty.HIDDEN))){
				HtmlWriterUtils.writeStyleProperty(style, "display", "none");
				HtmlWriterUtils.writeStyleProperty(style, "mso-hide", "all");
			}else{
				HtmlWriterUtils.writeStyleProperty(style, "mso-hide", "none");
			}
        }
		if(attrs.has(SectionProperty.ALL_CAPS)){
			if(ExportUtils.asBoolean(attrs.get(SectionProperty.ALL_CAPS))){
				HtmlWriterUtils.writeStyleProperty(style, "text-transform", "uppercase");
			}else{
				HtmlWriterUtils.writeStyleProperty(style, "text-transform", "none");
			}
        }
		if (attrs.has(SectionProperty.COLOR)) {
			Color color = (Color)attrs.get(SectionProperty.COLOR);
			HtmlWriterUtils.writeStyleProperty(style, "color", HtmlStyles.colorToCss(color));
		}
		 
		if (style.getBuffer().length() > 0) {
			HtmlWriterUtils.writeAttribute(writer, "style", style.toString());
		}
	}

	public void writeElement(Element element, Writer writer, HtmlExporter exporter, int indent) throws IOException {
		if (element != null && element.getName().equals("w:r")) {
			writeElement(element, writer, exporter, indent, element.getAttributes());
		} else {
			if (DebugLog.enabled) {
				DebugLog.log(false, "w:r Element가 들어와야 합니다!!!");
			}
		}
	}

	private void writeElement(Element element, Writer writer, HtmlExporter exporter, int indent, Attributes attrs) throws IOException {
		int styleB = 0;
		int styleI = 0;
		int styleU = 0;
		int styleS = 0;
		int styleSU = 0;
		int styleSB = 0;
		
		Map attributes = new HashMap();
		
		CharacterStyle charStyle = (CharacterStyle)attrs.getStyle();
		if (charStyle != null) {
			exporter.getCssWriter().applyStyle(charStyle);
			attributes.put("class", ExportUtils.fileName(charStyle.getName()));
		}
		
        if (SectionProperty.isBold(attrs)) {
            HtmlWriterUtils.writeStartTag(writer, "b", 0, false);
            styleB = 1;
        }
        if (SectionProperty.isItalic(attrs)) {
            HtmlWriterUtils.writeStartTag(writer, "i", 0, false);
            styleI = 1;
        }
        if (SectionProperty.isUnderline(attrs)) {
            HtmlWriterUtils.writeStartTag(writer, "u", 0, false);
            styleU = 1;
        }
        if (SectionProperty.isStrike(attrs)
                || SectionProperty.isDoubleStrike(attrs)) {
            HashMap attrs2 = new HashMap();
            if (SectionProperty.isStrike(attrs)) {
                attrs2.put("text-line-through",
                        HtmlConstants.LINE_THROUGH_STYLES[0]);
            } else if (SectionProperty.isDoubleStrike(attrs)) {
                attrs2.put("text-line-through",
                        HtmlConstants.LINE_THROUGH_STYLES[1]);
            } else {
                attrs2.put("text-line-through",
                        HtmlConstants.LINE_THROUGH_STYLES[2]);
            }

            HtmlWriterUtils.writeStartTag(writer, "s", 0, attrs2, false);
            styleS = 1;
        }
        switch (SectionProperty.getVerticalAlign(attrs)) {
        case 1:
            HtmlWriterUtils.writeStartTag(writer, "sup", 0, false);
            styleSU = 1;
            break;
        case 2:
            HtmlWriterUtils.writeStartTag(writer, "sub", 0, false);
            styleSB = 1;
            break;
        default:
            break;
        }
		
		HtmlWriterUtils.writeStartTag(writer, "span", 0, this, element, false);
		
		int contentType = SectionProperty.getContentType(attrs);
		if (contentType == 2) {
			// 그림
			final Picture pic = (Picture) attrs.get(SectionProperty.PICTURE);
			final Element paragraph = element.getParent();
			final int idxCurrentRun = paragraph.indexOf(element.getIndex());
			paragraph.getChild(idxCurrentRun + 1);
			
			if (!pic.isValid()) {
				attributes.put("src", exporter.getException().toSource(pic));
				PictureInfo picInfo = (PictureInfo)pic.getAnchor();
				int pw = picInfo.getWidth();
				int ph = picInfo.getHeight();
				attributes.put("width", Integer.toString((int)NumberUtil.scale(0, pw, 3)));
				attributes.put("height", Integer.toString((int)NumberUtil.scale(0, ph, 3)));
				HtmlWriterUtils.writeStartTag(writer, "img", 0, attributes, false);
			}
		} else if (contentType == 0) {
			// 텍스트
			HtmlWriterUtils.writeEscapedText(writer, exporter.buildSegment(element));
		}
		HtmlWriterUtils.writeEndTag(writer, "span", 0, false);
		if (styleB != 0) {
			HtmlWriterUtils.writeEndTag(writer, "b", 0, false);
		}
		if (styleI != 0) {
			HtmlWriterUtils.writeEndTag(writer, "i", 0, false);
		}
		if (styleU != 0) {
			HtmlWriterUtils.writeEndTag(writer, "u", 0, false);
		}
		if (styleS != 0) {
			HtmlWriterUtils.writeEndTag(writer, "s", 0, false);
		}
		if (styleSU != 0) {
			HtmlWriterUtils.writeEndTag(writer, "sup", 0, false);
		}
		if (styleSB != 0) {
			HtmlWriterUtils.writeEndTag(writer, "sub", 0, false);
		}
	}
}
