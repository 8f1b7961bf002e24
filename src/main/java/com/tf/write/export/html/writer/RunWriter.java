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
			HtmlWriter.writeAttribute(writer, "class", ExportUtils.fileName(charStyle.getName()));
		}
		
		StringWriter style = new StringWriter();
		
		HtmlWriter.writeStyleProperty(style, "font-family", SectionProperty.getFontFamily(attrs));
        if(attrs.isDefined(SectionProperty.ASCII_FONT_FAMILY))
        	HtmlWriter.writeStyleProperty(style, "mso-ascii-font-family", (String)attrs.getAttribute(SectionProperty.ASCII_FONT_FAMILY));
        
        if(attrs.isDefined(SectionProperty.HANSI_FONT_FAMILY))
        	HtmlWriter.writeStyleProperty(style, "mso-hansi-font-family", (String)attrs.getAttribute(SectionProperty.HANSI_FONT_FAMILY));
        
        if(attrs.isDefined(SectionProperty.FAR_EAST_FONT_FAMILY))
        	HtmlWriter.writeStyleProperty(style, "mso-fareast-font-family", (String)attrs.getAttribute(SectionProperty.FAR_EAST_FONT_FAMILY));
        
        
        if(attrs.isDefined(SectionProperty.FONT_SIZE))
        	HtmlWriter.writeStyleProperty(style, "font-size", ExportUtils.asInt(attrs.getAttribute(SectionProperty.FONT_SIZE)) /2f + "pt");
        
        String textDecoration = "";
        if(attrs.isDefined(SectionProperty.UNDERLINE)){
        	String str = "";
        	if(ExportUtils.asBoolean(attrs.getAttribute(SectionProperty.UNDERLINE))){
        		str += HtmlStyles.getBorderStyleName(SectionProperty.getUnderlineStyle(attrs));
        		textDecoration += "underline ";
        	}else{
                str += HtmlConstants.UNDERLINE_STYLES[0];
                textDecoration += "none ";
        	}
        	if(attrs.isDefined(SectionProperty.UNDERLINE_WIDTH)){
        		str += " " + HtmlStyles.getBorderWidth(SectionProperty.getUnderlineWidth(attrs));
        	}
        	HtmlWriter.writeStyleProperty(style, "text-underline", str);
        }
        
        Object strike = attrs.isDefined(SectionProperty.STRIKE) ? attrs.getAttribute(SectionProperty.STRIKE)
                : null;
        Object dblStrike = attrs.isDefined(SectionProperty.DOUBLE_STRIKE) ? attrs
                .getAttribute(SectionProperty.DOUBLE_STRIKE)
                : null;
        if (strike != null || dblStrike != null) {
            if (strike != null && ExportUtils.asBoolean(strike)) {
                HtmlWriter.writeStyleProperty(style, "text-line-through", HtmlConstants.LINE_THROUGH_STYLES[0]);
                textDecoration += "line-through";
            } else if (dblStrike != null && ExportUtils.asBoolean(dblStrike)) {
                HtmlWriter.writeStyleProperty(style, "text-line-through", HtmlConstants.LINE_THROUGH_STYLES[1]);
                textDecoration += "line-through";
            } else {
                HtmlWriter.writeStyleProperty(style, "text-line-through", HtmlConstants.LINE_THROUGH_STYLES[2]);
                textDecoration += "none";
            }
        }
        if (textDecoration.length() > 0) {
            HtmlWriter.writeStyleProperty(style, "text-decoration", textDecoration);
        }
        
    	// VERTICAL_ALIGN
        if(attrs.isDefined(SectionProperty.VERTICAL_ALIGN)){
            switch(ExportUtils.asInt(attrs.getAttribute(SectionProperty.VERTICAL_ALIGN))){
			case 0:
				HtmlWriter.writeStyleProperty(style, "vertical-align", HtmlConstants.VERTICAL_ALIGN_STYLES[0]);
				break;
			case 1:
				HtmlWriter.writeStyleProperty(style, "vertical-align", HtmlConstants.VERTICAL_ALIGN_STYLES[5]);
				break;
			case 2:
				HtmlWriter.writeStyleProperty(style, "vertical-align", HtmlConstants.VERTICAL_ALIGN_STYLES[4]);
				break;
			default: 
				if (DebugLog.enabled) {
					DebugLog.log(false, "invalid vertical align value!!!");
				}
				break;
            }
        }
    	
    	// EMPHASIS
        if(attrs.isDefined(SectionProperty.EMPHASIS)){
        	HtmlWriter.writeStyleProperty(style, "font-emphasize", 
        			HtmlConstants.EMPHASIS_STYLES[(ExportUtils.asInt(attrs.getAttribute(SectionProperty.EMPHASIS)))]);
        }
		
		if(attrs.isDefined(SectionProperty.BOLD)){
			if(ExportUtils.asBoolean(attrs.getAttribute(SectionProperty.BOLD))){
				HtmlWriter.writeStyleProperty(style, "font-weight", "bold");
			}else{
				HtmlWriter.writeStyleProperty(style, "font-weight", "normal");
			}
		}
		if(attrs.isDefined(SectionProperty.ITALIC)){
			if(ExportUtils.asBoolean(attrs.getAttribute(SectionProperty.ITALIC))){
				HtmlWriter.writeStyleProperty(style, "font-style", "italic");
			}else{
				HtmlWriter.writeStyleProperty(style, "font-style", "normal");
			}
        }
        if(attrs.isDefined(SectionProperty.HIDDEN)){
			if(ExportUtils.asBoolean(attrs.getAttribute(SectionProperty.HIDDEN))){
				HtmlWriter.writeStyleProperty(style, "display", "none");
				HtmlWriter.writeStyleProperty(style, "mso-hide", "all");
			}else{
				HtmlWriter.writeStyleProperty(style, "mso-hide", "none");
			}
        }
		if(attrs.isDefined(SectionProperty.ALL_CAPS)){
			if(ExportUtils.asBoolean(attrs.getAttribute(SectionProperty.ALL_CAPS))){
				HtmlWriter.writeStyleProperty(style, "text-transform", "uppercase");
			}else{
				HtmlWriter.writeStyleProperty(style, "text-transform", "none");
			}
        }
		if (attrs.isDefined(SectionProperty.COLOR)) {
			Color color = (Color)attrs.getAttribute(SectionProperty.COLOR);
			HtmlWriter.writeStyleProperty(style, "color", HtmlStyles.colorToCss(color));
		}
		 
		if (style.getBuffer().length() > 0) {
			HtmlWriter.writeAttribute(writer, "style", style.toString());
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
			exporter.getCssWriter().addStyle(charStyle);
			attributes.put("class", ExportUtils.fileName(charStyle.getName()));
		}
		
        if (SectionProperty.isBold(attrs)) {
            HtmlWriter.writeStartTag(writer, "b", 0, false);
            styleB = 1;
        }
        if (SectionProperty.isItalic(attrs)) {
            HtmlWriter.writeStartTag(writer, "i", 0, false);
            styleI = 1;
        }
        if (SectionProperty.isUnderline(attrs)) {
            HtmlWriter.writeStartTag(writer, "u", 0, false);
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

            HtmlWriter.writeStartTagWithAttributes(writer, "s", 0, attrs2, false);
            styleS = 1;
        }
        switch (SectionProperty.getVerticalAlign(attrs)) {
        case 1:
            HtmlWriter.writeStartTag(writer, "sup", 0, false);
            styleSU = 1;
            break;
        case 2:
            HtmlWriter.writeStartTag(writer, "sub", 0, false);
            styleSB = 1;
            break;
        default:
            break;
        }
		
		HtmlWriter.writeStartTag(writer, "span", 0, this, element, false);
		
		int contentType = SectionProperty.getContentType(attrs);
		if (contentType == 2) {
			// 그림
			final Picture pic = (Picture) attrs.getAttribute(SectionProperty.PICTURE);
			final Element paragraph = element.getParentElement();
			final int idxCurrentRun = paragraph.getElementIndex(element.getStartOffset());
			paragraph.getElement(idxCurrentRun + 1);
			
			if (pic.isValid()) {
				attributes.put("src", exporter.getException().toSource(pic));
				PictureInfo picInfo = (PictureInfo)pic.getAnchor();
				int pw = picInfo.getWidth();
				int ph = picInfo.getHeight();
				attributes.put("width", Integer.toString((int)NumberUtil.scale(0, pw, 3)));
				attributes.put("height", Integer.toString((int)NumberUtil.scale(0, ph, 3)));
				HtmlWriter.writeStartTagWithAttributes(writer, "img", 0, attributes, false);
			}
		} else if (contentType == 0) {
			// 텍스트
			HtmlWriter.writeTextRange(writer, exporter.buildSegment(element));
		}
		HtmlWriter.writeEndTag(writer, "span", 0, false);
		if (styleSB != 0) {
			HtmlWriter.writeEndTag(writer, "sub", 0, false);
		}
		if (styleSU != 0) {
			HtmlWriter.writeEndTag(writer, "sup", 0, false);
		}
		if (styleS != 0) {
			HtmlWriter.writeEndTag(writer, "s", 0, false);
		}
		if (styleU != 0) {
			HtmlWriter.writeEndTag(writer, "u", 0, false);
		}
		if (styleI != 0) {
			HtmlWriter.writeEndTag(writer, "i", 0, false);
		}
		if (styleB != 0) {
			HtmlWriter.writeEndTag(writer, "b", 0, false);
		}
	}
}
