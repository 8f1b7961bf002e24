package com.tf.write.export.html.writer;

import com.tf.write.debug.DebugLog;
import com.tf.write.export.ExportUtils;
import com.tf.write.export.html.HtmlExporter;
import com.tf.write.export.html.HtmlStyles;
import com.tf.write.model.Attributes;
import com.tf.write.model.CharacterStyle;
import com.tf.write.model.ColorValue;
import com.tf.write.model.Element;
import com.tf.write.model.FieldChar;
import com.tf.write.model.ListDefinition;
import com.tf.write.model.ListLevel;
import com.tf.write.model.ListUtil;
import com.tf.write.model.LocationException;
import com.tf.write.model.NumberingTable;
import com.tf.write.model.ParagraphBorders;
import com.tf.write.model.SectionProperties;
import com.tf.write.model.SectionProperty;
import com.tf.write.model.XMLDocument;
import com.tf.write.model.field.HyperlinkUtil;
import com.tf.writefilter.NumberUtil;
import com.tf.writefilter.html.ColorConverter;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes each w:p as a <p>, opening and closing ul and ol tags by comparing its numbering with the
 * previous paragraph's, which the exporter keeps through getProps and setProps.
 */
public class ParagraphWriter extends ElementWriter {
	public void writeElement(Element e, Writer w, HtmlExporter f, int indent)
			throws IOException {
		// Other elements write nothing.
		if (e != null && e.getName().equals("w:p")) {
			Attributes attr = e.getAttributes();
			Map map = new HashMap();
			// 해당 스타일을 스타일 시트에 추가한다.
			CharacterStyle style = (CharacterStyle) attr
					.getStyle();
			if (style != null) {
				f.getCssWriter().addStyle(style);
				map.put("class", ExportUtils.fileName(
								style.getName()));
			}
			// style attribute 값
			map.put("style", buildStyleAttribute(e));
			// 정렬에 대한 attribute를 셋팅한다.
			if (attr.isDefined(SectionProperty.ALIGNMENT)) {
				map.put("align", HtmlStyles.alignmentName(
						attr.getAttribute(SectionProperty.ALIGNMENT)));
			}

			// numbering 정보를 얻어옴
			NumberingTable numberingTable = f.getXmlDocument().getNumberingTable();
            // Null when the paragraph is not part of a list.
            SectionProperties newNumProps = SectionProperty.getNumbering(
				attr, numberingTable);
            SectionProperties oldNumProps = f.getProps();
			ListDefinition newNumSet =  ListUtil.getList(numberingTable, newNumProps);
			ListDefinition oldNumSet =  ListUtil.getList(numberingTable, oldNumProps);

			if (newNumProps == null) {
				// Bulleted, Numbered list가 아닌 경우 => 여기서는 아무일도 없음
			} else if (newNumProps != null && oldNumProps != null){
				// Example: moving from level 0 to level 2 of the same list opens levels 1 and 2;
				// moving back from 2 to 0 closes levels 2 and 1.
				if (newNumProps.getListId() == oldNumProps.getListId()) {
					// numbering id가 같은 경우. 같은 list이다. 그런데 list 레벨에 따라 다르게
					// 해줘야 한다.
					if (newNumProps.getLevel() > oldNumProps.getLevel()) {
						/*
						 * 원래 레벨보다 높은 레벨로 들어가는 경우. HTML 상으로 ol, ul을 추가한다.
						 * 이전 레벨 + 1 번째 레벨에서 부터 새 레벨까지 시작
						 */
						ParagraphWriter.writeListStart(w, newNumSet, oldNumProps.getLevel() + 1, newNumProps.getLevel());
					} else if (newNumProps.getLevel() < oldNumProps.getLevel()) {
						/*
						 * 원래 레벨보다 낮은 레벨로 들어가는 경우. 앞에 열어놓은 </ol> 또는 </ul>을
						 * 이전 레벨에서부터 새 레벨 + 1 번째 레벨까지 닫아준다.
						 */
						ParagraphWriter.writeListEnd(w, oldNumSet, oldNumProps.getLevel(), newNumProps.getLevel() + 1);
					} else { 	
						/*
						 * level 까지 같은 numbering.
						 * 바로 이전에 해당 태그가 열려있으니까 List Item만 쓴다.
						 */
					}
				} else { 	
					//id부터가 다르다. 사라진 list를 닫아주고 새로 열어준다.
					ParagraphWriter.writeListEnd(w, oldNumSet, oldNumProps.getLevel(), 0);
					// A different list closes every old level down to 0, then opens levels 0
					// through the new level.
					ParagraphWriter.writeListStart(w, newNumSet, 0, newNumProps.getLevel());
				}
			} else {
				// 원래는 없었는데 새로운 numbering이 생긴 경우. bullet, number list 시작
				ParagraphWriter.writeListStart(w, newNumSet, 0, newNumProps.getLevel());
			}

			if (newNumProps != null) { 	
				// The li is opened before the <p>, and no </li> is written here.
				ParagraphWriter.writeListItem(w, indent, newNumProps);
			} else if (oldNumProps != null) { //연속된 numbering 이 아닌데 numbering이 사라졌다면
				// A list followed by a plain paragraph closes all of its open levels.
				ParagraphWriter.writeListEnd(w, oldNumSet, oldNumProps.getLevel(), 0);
			}

			// Stored only after the comparisons above, so the next paragraph is compared against
			// this one.
			f.setProps(newNumProps);
			
			HtmlWriter.writeNewline(w);
			HtmlWriter.writeStartTagWithAttributes(w, "p",
					indent, map, false);
			
			// 빈 paragraph(문자 하나만 가진 경우)에는 공백을 넣어준다.
			if(e.getEndOffset() - e.getStartOffset() == 1){
				// A length of 1 holds only the paragraph mark, so spaces are written instead of an
				// empty <p>.
				HtmlWriter.writeEscapedText(w, "  ");
			} else {
				writeInlineChildren(e, w, f);
			}
			HtmlWriter.writeEndTag(w, "p", 0, false);
		}
	}

	/**
	 * paragraph에 적용되는 style을 만들어 준다.
	 * 
	 */
	private String buildStyleAttribute(Element e) {
		// Any exception drops the whole style and returns an empty string.
		Attributes attr = e.getAttributes();
		StringWriter sw = new StringWriter();
		boolean notEmpty = false;
		try {
			// line height
			Object lineMode = attr.getAttribute(SectionProperty.LINE_SPACING_RULE);
			Object tempLineSize = attr.getAttribute(SectionProperty.LINE_SPACING);
			if (lineMode != null) {
				int lineSize = ExportUtils.asInt(tempLineSize);
				
				// Rule 0 sizes are in 240ths of a line, so 360 gives "150.0%". Rules other than 0,
				// 1 and 2 write nothing but still count as set.
				switch (ExportUtils.asInt(lineMode)) {
				// single
				case 0:
					//매 라인별 높이이기 때문에 백분율로 처리한다.
					HtmlWriter.writeStyleProperty(sw, "line-height",
							(float)((lineSize/240.0f) * 100) + "%"); 
					break;
				case 2:
					HtmlWriter.writeStyleProperty(sw, "mso-line-height-alt", NumberUtil.convert(0,
							lineSize, 2) +"pt");
					break;
				case 1:
					HtmlWriter.writeStyleProperty(sw, "line-height", NumberUtil.convert(0,
							lineSize, 2) + "pt");
					HtmlWriter.writeStyleProperty(sw, "mso-line-height-rule",
							"exactly");
					break;
				}
				notEmpty = true;
			}
			Object spaceBefore = attr.getAttribute(SectionProperty.SPACE_BEFORE);
			if (spaceBefore != null) {
				int spaceBeforePoint = ExportUtils.asInt(spaceBefore);
				HtmlWriter.writeStyleProperty(sw, "margin-top", NumberUtil.convert(0,
								spaceBeforePoint, 2)
								+ "pt");
				notEmpty = true;
			}
			Object spaceAfter = attr.getAttribute(SectionProperty.SPACE_AFTER);
			if (spaceAfter != null) {
				int spaceAfterPoint = ExportUtils.asInt(spaceAfter);
				HtmlWriter.writeStyleProperty(sw, "margin-bottom", NumberUtil.convert(0,
								spaceAfterPoint, 2)
								+ "pt");
				notEmpty = true;
			}
			Object leftSpace = attr.getAttribute(SectionProperty.LEFT_INDENT);
			if (leftSpace != null) {
				int leftSpacePoint = ExportUtils.asInt(leftSpace);
				HtmlWriter.writeStyleProperty(sw, "margin-left", NumberUtil.convert(0,
								leftSpacePoint, 2)
								+ "pt");
				notEmpty = true;
			}
			Object rightSpace = attr.getAttribute(SectionProperty.RIGHT_INDENT);
			if (rightSpace != null) {
				int rightSpacePoint = ExportUtils.asInt(rightSpace);
				HtmlWriter.writeStyleProperty(sw, "margin-right", NumberUtil.convert(0,
								rightSpacePoint, 2)
								+ "pt");
				notEmpty = true;
			}
			// Written only when no line spacing, space before or after, or left or right indent
			// was found; text-indent below does not count.
			if (!notEmpty) {
				HtmlWriter.writeStyleProperty(sw, "margin", "0cm");
			}

			Object firstLineSpace = attr.getAttribute(SectionProperty.FIRST_LINE_INDENT);
			if (firstLineSpace != null) {
				int firstLineSpacePoint = ExportUtils.asInt(firstLineSpace);
				HtmlWriter.writeStyleProperty(sw, "text-indent", NumberUtil.convert(0,
						firstLineSpacePoint, 2)
						+ "pt");
			}

			// Alignment
			Object align = attr.getAttribute(SectionProperty.ALIGNMENT);
			if (align != null) {
				String alignment = HtmlStyles.alignmentName(align);
				if (alignment != null) {
					HtmlWriter.writeStyleProperty(sw, "text-align", alignment);
				}
			}

			// Border Attribute
			Object border = attr.getAttribute(SectionProperty.BORDERS);
			if (border != null) {
				ParagraphBorders paragraphBorders = (ParagraphBorders) border;
				// A uniform border is written once from entry 0; otherwise entries 0, 3, 2, 1 give
				// top, right, bottom, left.
				if (StyleSheetWriter.isUniformBorder(paragraphBorders)) {
					HtmlWriter.writeStyleProperty(sw, "border",	HtmlStyles.borderToCss(paragraphBorders.borders[0]));
				} else {
					HtmlWriter.writeStyleProperty(sw, "border-top",	HtmlStyles.borderToCss(paragraphBorders.borders[0]));
					HtmlWriter.writeStyleProperty(sw, "border-right", HtmlStyles.borderToCss(paragraphBorders.borders[3]));
					HtmlWriter.writeStyleProperty(sw, "border-bottom", HtmlStyles.borderToCss(paragraphBorders.borders[2]));
					HtmlWriter.writeStyleProperty(sw, "border-left", HtmlStyles.borderToCss(paragraphBorders.borders[1]));
				}
				HtmlWriter.writeStyleProperty(sw, "padding", StyleSheetWriter.buildPadding((ParagraphBorders) border));
			}

			// Background Color
			Object bgColor = attr.getAttribute(SectionProperty.SHADING);
			if (bgColor != null) {
				// shadingToCss already returns whole property text, so it is appended as is.
				sw.write(HtmlStyles.shadingToCss((ColorValue) bgColor));
			}
		} catch (Exception e1) {
			if(DebugLog.enabled){
					DebugLog.log(false, "HTML style attribute 값을 만드는 중에 Exception이 발생했습니다.");
			}
			return "";
		}
		return sw.toString();
	}
	
	/**
	 * inline style element들을 stream에 출력
	 */
	protected void writeInlineChildren(Element e, Writer w, HtmlExporter f) throws IOException {
		if (DebugLog.enabled) {
			DebugLog.log(e != null, "cannot write HTML"
					+ " format of children, because e is null!!");
			DebugLog.log(!e.isLeaf(), "cannot write HTML"
					+ " format of children, because e is leaf element!!");
		}
		// 스트림으로 출력합니다.
		int length = e.getElementCount();
		// Field characters are handled here rather than by their element writers; other exportable
		// children are written at level 0.
		for (int index = 0; index < length; index++) {
			Element childElement = e.getElement(index);
			if (f.isExportable(childElement)) {
				//Field 문자의 경우라면 연속된 field 문자들을 한번에 처리해준다.
				if (SectionProperty.isFieldChar(childElement.getAttributes())) {
					FieldChar fieldChar = (FieldChar) childElement.getAttributes()
							.getAttribute(SectionProperty.FIELD_CHAR);
					// Type 0 begins a field and 2 ends it. After a begin, the following
					// field-character elements are skipped since writeFieldCode already read their
					// text.
					if (fieldChar.getType() == 0) {
						// field의 시작. Field뒤에 따라오는 field code를 합쳐서 처리한다.
						writeFieldCode(w, f.getXmlDocument(), childElement.getStartOffset(), f);
					} else if (fieldChar.getType() == 2) {
						// field의 마지막
						// field code를 찍지 않고 </a>만 찍는다.
						writeFieldEnd(w, f);
					}
					//나머지 경우, 즉 field separator가 오는 경우는 별 다른 동작이 없다.

					// 이어지는 field 문자들은 건너뛴다.
					for (; fieldChar.getType() == 0 && SectionProperty.isFieldChar(e.getElement(index + 1).getAttributes()); index++) {
					}
				} else {
					f.writerFor(childElement).writeElement(
							childElement, w, f,
							0);
				}
			}
		}
	}

	/**
	 * offset에서 시작하는 field code를 읽어서 hyperlink인 경우 a 태그를 열고, field를 스택에 넣는다.
	 */
	private void writeFieldCode(Writer w, XMLDocument model, int offset, HtmlExporter f) throws IOException{
		Element tempElement;
		String fieldGrp = "";

		// Concatenates the text of consecutive field-character elements from offset; on a
		// LocationException, the text read so far is used.
		try {
			tempElement = model.getCharacterElement(offset);
			
			while (SectionProperty.isFieldChar(tempElement.getAttributes())) {
				fieldGrp += model.getText(offset, -tempElement.getStartOffset() + tempElement.getEndOffset());
				offset = tempElement.getEndOffset();
				tempElement = model.getCharacterElement(offset);
			}
		} catch (LocationException e) {
			if (DebugLog.enabled) {
				DebugLog.log(false, e.getMessage());
			}
			e.printStackTrace();
		}

		//WordML상 field style은 { } 으로 둘러쌓여있다. 이를 추출해낸다.
		if (fieldGrp.startsWith("{ ")) {
			fieldGrp = fieldGrp.substring(2);
		} else if(fieldGrp.startsWith("{")) {
			fieldGrp = fieldGrp.substring(1);
		}
		if (fieldGrp.endsWith(" }")) {
			fieldGrp = fieldGrp.substring(0, fieldGrp.length()-2);
		} else if(fieldGrp.endsWith("}")) {
			fieldGrp = fieldGrp.substring(0, fieldGrp.length()-1);
		}
		
		// split at the spaces outside quotes, so that a quoted target keeps its spaces
		String[] fields = fieldGrp.trim().split(" +(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");
	
		// field parsing
		String lastSwitch = null;
		String fieldType = null;
		String fieldTarget = null;
		String overText = null;

		boolean local = false;

		// Example: HYPERLINK "a b.htm" \o "tip" gives the tokens HYPERLINK, "a b.htm", \o and
		// "tip"; the tooltip keeps its quotes. Only the token after \o is taken as a switch
		// argument; after any other switch, tokens still count as type or target.
		for (int i = 0; i < fields.length; i++) {
			if (lastSwitch != null && lastSwitch.equalsIgnoreCase("\\o")) {
				overText = fields[i];
				lastSwitch = null;
			} else if (fields[i].startsWith("\\")) {
				lastSwitch = fields[i];
				if (fields[i].equalsIgnoreCase("\\l")) {
					local = true;
				}
			} else if (fieldType == null) {
				fieldType = fields[i];
			} else if (fieldTarget == null) {
				fieldTarget = fields[i];
			}
		}

		// A field is pushed for every begin, whatever its type and even with a null type, so each
		// field end pops its own begin.
		if (fieldType != null) {

			// field parsing이 끝났으니깐 이제 field객체를 만들어주자.
			// For now only a hyperlink, and a reference to its bookmark, get a link here; the rest is left as it is.
			if (fieldType.equalsIgnoreCase("hyperlink") || fieldType.equalsIgnoreCase("ref")) {

				// 따옴표로 둘러싸여 있으면 '" "'을 벗겨낸다.
				Map map = new HashMap();
				String dest = null;
				if (fieldTarget != null) {
					if (fieldTarget.startsWith("\"")) {
						fieldTarget = fieldTarget.substring(1, fieldTarget.length() - 1);
					}

					dest = (local || fieldType.equalsIgnoreCase("ref")) ? ("#" + fieldTarget)
							: (HyperlinkUtil.isUrl(fieldTarget)) ? fieldTarget 
									: "file:///" + fieldTarget;
					map.put("href", dest);
				}

				if (overText != null) {
					map.put("title", overText);
				}
				// For these two types the a tag is opened even without a target, and then it has
				// no href.
				HtmlWriter.writeStartTagWithAttributes(w, "a", 0, map, false);
			}
		}

		// 이제 field가 만들어졌으니 push한다.
		f.pushField(new FieldWriter(fieldType));
	}

	/**
	 * Field의 끝을 만들어 준다.
	 */
	private void writeFieldEnd(Writer w, HtmlExporter f) throws IOException{
		// field stack에서 pop
		FieldWriter field = f.popField();

		// Closes an a tag only for hyperlink and ref, the same types that opened one in
		// writeFieldCode.
		if (field.type != null) {
			if (field.type.equalsIgnoreCase("hyperlink")) {
				HtmlWriter.writeEndTag(w, "a", 0, false);
			} else if (field.type.equalsIgnoreCase("ref")) {
				HtmlWriter.writeEndTag(w, "a", 0, false);
			}
		}
	}

	/**
	 * list가 시작됐음을 알리는 태그 (ul, ol)을 스트림에 넣음.
	 * 
	 * @param start
	 *            새로운 레벨에서부터 시작
	 * @param endLevel
	 *            새로운 레벨의 가장 큰 레벨
	 */
	private static void writeListStart(Writer w, ListDefinition numSet, int start, int endLevel) throws IOException{
		// Opens one tag per level from start to endLevel inclusive; with start above endLevel,
		// only the newlines are written.
		HtmlWriter.writeNewline(w);
		HtmlWriter.writeNewline(w);

		// start부터 endLevel 사이에 있는 레벨의 타입을 구별해서 list의 시작 element를 만들어
		// 준다.
		for (int currentLevel = start; currentLevel <= endLevel; currentLevel++) {
			ListLevel level = numSet.getLevel(currentLevel);
			// Format 23 is a bullet list written as ul; all others become ol, with style and type
			// set only when a mapping exists.
			if (level.getNumberFormat() == 23) {//Bullet List
				Map map = new HashMap();
				StringWriter styleProp = new StringWriter();
				String listStyle = ColorConverter.toBulletStyle(level.getLevelText());
				if (listStyle != null) {
					HtmlWriter.writeStyleProperty(styleProp, "list-style-type",	listStyle);
					map.put("style", styleProp.toString());
					map.put("type", listStyle);
				}
				HtmlWriter.writeStartTagWithAttributes(w, "ul", 0, map, false);
			} else {
				Map map = new HashMap();
				StringWriter styleProp = new StringWriter();
				String listStyle = ColorConverter.toListStyleType(level.getNumberFormat());
				if (listStyle != null) {
					HtmlWriter.writeStyleProperty(styleProp, "list-style-type", listStyle);
					map.put("style", styleProp.toString());
				}
				String typeStyle = ColorConverter.toListTypeAttribute(level.getNumberFormat());
				if (typeStyle != null) {
					map.put("type", typeStyle);
				}

				HtmlWriter.writeStartTagWithAttributes(w, "ol", 0, map, false);
			}
		}
	}

	/**
	 * list가 끝났음을 알리는 태그를 스트림에 넣음.
	 * 
	 * @param startLevel
	 *            기존 레벨에서부터 시작
	 * @param endLevel
	 *            닫을 가장 상위 레벨
	 */
	private static void writeListEnd(Writer w, ListDefinition numSet, int startLevel,
			int endLevel) throws IOException{
		// Closes from startLevel down to endLevel inclusive, choosing ul or ol per level by the
		// same format test as writeListStart.
		for (int currentLevel = startLevel; currentLevel >= endLevel; currentLevel--) {
			ListLevel level = numSet.getLevel(currentLevel);
			if (level.getNumberFormat() == 23) {
				HtmlWriter.writeEndTag(w, "ul", 0);
			} else {
				HtmlWriter.writeEndTag(w, "ol", 0);
			}
		}
	}

	/**
	 * list item 태그를 써주는 역할.
	 */
	private static void writeListItem(Writer w, int indent, SectionProperties listProp)throws IOException {
		// Opens li at the given indent; the item is never closed here.
		HtmlWriter.writeStartTag(w, "li", indent);
	}
}
