/*
 * Turns one document run element into an RTF run inside the run container on top of the writer's
 * handler stack, or handles it as a field begin, separator or end marker. createRtfElement reads
 * the run text, clipped to the writer's section ranges when there are any, and creates the run.
 * createRtfGroup then sends every attribute through convertAttribute, whose setters write control
 * words into runProps, and merges them into currentElement. The run then gets fit-text marks and
 * fonts chosen from the script of its first character. fitText and prevFitText carry over from one
 * run to the next, and process() clears the per-run state between runs.
 */
package com.tf.write.export.rtf;

import com.tf.drawing.Picture;
import com.tf.drawing.util.ShapeTypes;
import com.tf.write.export.ExportException;
import com.tf.write.export.ExportUtils;
import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.docarea.IRunContainer;
import com.tf.write.export.rtf.rtflib.docarea.RtfContainer;
import com.tf.write.export.rtf.rtflib.docarea.RtfField;
import com.tf.write.export.rtf.rtflib.docarea.RtfFieldInstruction;
import com.tf.write.export.rtf.rtflib.docarea.RtfFieldResult;
import com.tf.write.export.rtf.rtflib.docarea.RtfNestedContainer;
import com.tf.write.export.rtf.rtflib.docarea.RtfRun;
import com.tf.write.export.rtf.rtflib.drawing.RtfDrawing;
import com.tf.write.export.rtf.rtflib.drawing.RtfDrawingElement;
import com.tf.write.export.rtf.rtflib.drawing.RtfShape;
import com.tf.write.export.rtf.rtflib.header.RtfStyle;
import com.tf.write.model.AttributeKeys;
import com.tf.write.model.Attributes;
import com.tf.write.model.BorderProperties;
import com.tf.write.model.CharacterStyle;
import com.tf.write.model.ColorValue;
import com.tf.write.model.Element;
import com.tf.write.model.FieldChar;
import com.tf.write.model.LocationException;
import com.tf.write.model.ModelAnchor;
import com.tf.write.model.SectionProperty;
import com.tf.write.model.StyleAttribute;
import com.tf.write.model.SymbolChar;
import com.tf.write.model.TextRange;
import com.tf.write.model.XML;
import com.tf.write.util.FieldDataUtil;
import com.tf.write.util.HighlightColorUtil;
import com.tf.writefilter.drawing.DrawingAnchor;
import com.tf.writefilter.drawing.DrawingLayout;
import com.tf.writefilter.drawing.DrawingPropertyKeys;
import com.tf.writefilter.rtf.util.ScriptTypeUtil;
import com.tf.writefilter.xmlmodel.w.LanguageIds;
import com.tf.writefilter.xmlmodel.w.XmlModelConstants;

import java.awt.Color;
import java.util.Enumeration;

/**
 * RtfWriter와 연결되어 run에 대한 변환을 수행한다.
 * 
 */
public class RtfRunConverter extends AbstractRtfExporter implements XmlModelConstants {
	/**
	 * A run whose whole text is this single character has its text set to null, so it writes no
	 * text of its own. In the section-range path, later pieces are also not appended to it.
	 */
	public final static char BACKSLASH_CHAR = '\uff3c';

	/** run속성 */
	private RtfAttributes runProps;
	/** 변환된 run */
	private RtfRun currentRun;
	/**
	 * Last value given by applyRunType; initDefaults and process reset it to 0.
	 */
	private int runType = 0;
	/**
	 * Run container that was on top of the handler stack when createRtfElement last ran; addSymbol
	 * and addDrawing add and remove runs through it.
	 */
	private IRunContainer currentContainer;
	/**
	 * fitText of the previous run. Two neighbouring runs with the same value are treated as one
	 * fit-text span.
	 */
	private int prevFitText = 0;
	/**
	 * Fit-text width from the current run's attributes. setFitText sets it while attributes are
	 * converted, and process() resets it to 0.
	 */
	private int fitText = 0;
	private int charSpacing = 0;

	public RtfRunConverter(RtfWriter writer) {
		super(writer);
	}

	public RtfRunConverter(RtfWriter writer, RtfAttributes attrs) {
		super(writer, attrs);
	}

	/**
	 * 현재 처리중인 run의 속성을 반환한다.
	 * 
	 * @return run property
	 */
	public RtfAttributes getRunProps() {
		return runProps;
	}

	/**
	 * Run을 변환한다.
	 * 
	 * @param elem
	 *            변환할 document element
	 * @return 변환된 run
	 * @throws ExportException
	 */
	public RtfElement createRtfElement(Element elem)
			throws ExportException {
		// A field character marks a field boundary, not text. It is handed to addFieldChar and no
		// run is returned, so currentContainer and currentRun are left as they were.
		Attributes docProps = elem.getAttributes();
		Object fieldChar = docProps.getAttribute(SectionProperty.FIELD_CHAR);
		if (fieldChar != null) {
			addFieldChar(fieldChar);
			return null;
		}

		try {
			String text = "";
			// The handler must be a run container, because createRun is called on it; any other
			// top element stops the export with an ExportException.
			RtfElement peek = writer.getCurrentHandler();
			if (peek instanceof IRunContainer == false) {
				throw new ExportException(
						"IRunContainer is not exist in top of rtfContainer stack.");
			}
			this.currentContainer = (IRunContainer) peek;

			// Only the parts of the element that fall inside a section range are written. The
			// first non-empty overlap creates the run, and later overlaps are appended to it.
			if (writer.hasSectionRanges()) {
				boolean isStart = false;
				TextRange[] sectionRanges = writer.getSectionRanges();
				int start = elem.getStartOffset();
				int end = elem.getEndOffset();

				for (int i = 0; i < sectionRanges.length; i++) {
					int sectionStart = sectionRanges[i].getStart();
					int sectionEnd = sectionRanges[i].getEnd();

					// The overlap is [max(starts), min(ends)). For an element 10..30 and ranges
					// [0,15) and [20,40), the run is created from 10..15 and then 20..30 is
					// appended.
					int s = (sectionStart > start) ? sectionStart : start;
					int e = (sectionEnd < end) ? sectionEnd : end;
					if (s < e) {
						if (isStart == false) {
							text = elem.getDocument().getText(s, e - s);
							currentRun = currentContainer.createRun(text);
							currentElement = currentRun.getAttributes();

							// create run attributes.
							this.runProps = new RtfAttributes();
							isStart = true;
						} else {
							// text holds only the first piece, so the single-character test and
							// the later script detection look only at that piece.
							if (text.length() != 1
									|| text.charAt(0) != BACKSLASH_CHAR) {
								currentRun.appendText(elem.getDocument().getText(
										s, e - s));
							}
						}
					}
				}
			} else {
				// 텍스트를 얻는다.
				text = elem.getDocument().getText(elem.getStartOffset(),
						elem.getEndOffset() - elem.getStartOffset());
				currentRun = currentContainer.createRun(text);
				currentElement = currentRun.getAttributes();

				// create run attributes.
				this.runProps = new RtfAttributes();
			}
			if ((text.length() == 1) && (text.charAt(0) == BACKSLASH_CHAR)) {
				currentRun.setText((String) null);
			}
			writer.setPendingRun(currentRun);
			// Runs whose container sits in an RtfNestedContainer are set as pending but are not
			// registered with the writer.
			if ((peek instanceof IRunContainer)
					&& ((currentContainer.getParent() instanceof RtfNestedContainer) == false)) {
				writer.registerRun();
			}

			// Attribute conversion has to run after the run exists, because several setters clear
			// its text or add children to currentRun.
			createRtfGroup(docProps);

			// createRtfGroup may have set fitText. The second-to-last child of the container is
			// the run before the new one, since the new run was just appended.
			if (fitText != 0) {
				// When the previous run also has a fittext attribute and the same width, this run
				// gets -1 instead of the width. For two runs in a row with width 1440, the first
				// gets 1440 and the second gets -1.
				if (currentContainer.childCount() > 1
						&& (currentContainer.getChild(currentContainer.childCount() - 2) instanceof RtfRun)
						&& ((RtfRun) (currentContainer.getChild(currentContainer.childCount() - 2)))
								.getAttributes().getValue("fittext") != null
						&& prevFitText == fitText) {
					currentElement.setInt("fittext", -1);
				}
				if (currentElement.hasKey("fittext") == false) {
					currentElement.setInt("fittext", fitText);
				}
			}
			// Stored after the comparison, so that the next run is compared with this one.
			prevFitText = fitText;

			// The font slot comes from the script of the first character only. The font index is
			// taken from the run's own associated font if it has one, otherwise from the document
			// default.
			if (text.length() > 0) {
				int scriptType = ScriptTypeUtil.getScriptType(text
						.charAt(0));

				// Characters that ScriptTypeUtil forces to Latin use slot 0 even if their script
				// type says otherwise.
				if (ScriptTypeUtil.isForcedLatin(text.charAt(0))) {
					scriptType = 0;
				}

				if (scriptType == 0) {
					int latinFontIndex = -1;
					// 문서 기본 폰트에 폰트가 설정되어 있는지 봐서 없으면 등록한다.
					if (currentElement.hasKey("loch\\af")) {
						latinFontIndex = (Integer) currentElement
								.getValue("loch\\af");
					} else {
						String fontName = SectionProperty.getLatinFontName(writer.getDocumentDefaults());
						latinFontIndex = RtfExportUtil.writeFont(
								fontName, writer);
					}

					// writeFont may return -1. In that case no font word and no charset are set,
					// but the associated key is still removed below.
					if (latinFontIndex != -1) {
						currentElement.setInt("loch\\f", latinFontIndex);
						// 위 인덱스와 같게 ascii font 설정
						currentRun.setCharset(RtfExportUtil.getFontCharset(
								latinFontIndex, writer));
						currentElement.setInt("hich\\af", latinFontIndex);
					}
					// The loch\af key is only needed to pick the font, so it is removed once
					// loch\f has been set.
					currentElement.removeKey("loch\\af");
				} else if (scriptType == 1) {
					// Script type 1 falls back to the document's Latin default font, just as type
					// 0 does.
					int hiFontIndex = -1;
					// 문서 기본 폰트에 폰트가 설정되어 있는지 봐서 없으면 등록한다.
					if (currentElement.hasKey("hich\\af")) {
						hiFontIndex = (Integer) currentElement
								.getValue("hich\\af");
					} else {
						String fontName = SectionProperty.getLatinFontName(writer.getDocumentDefaults());
						hiFontIndex = RtfExportUtil.writeFont(fontName,
								writer);
					}

					if (hiFontIndex != -1) {
						currentElement.setInt("hich\\f", hiFontIndex);
						currentRun.setCharset(RtfExportUtil.getFontCharset(
								hiFontIndex, writer));
					}
					currentElement.removeKey("hich\\af");
				} else if (scriptType == 2) {
					// Script type 2 uses dbch and falls back to the document's east-Asian default
					// font.
					int dbFontIndex = -1;
					// 문서 기본 폰트에 폰트가 설정되어 있는지 봐서 없으면 등록한다.
					if (currentElement.hasKey("dbch\\af")) {
						dbFontIndex = (Integer) currentElement
								.getValue("dbch\\af");
					} else {
						String fontName = SectionProperty.getEastAsiaFontName(writer.getDocumentDefaults());
						dbFontIndex = RtfExportUtil.writeFont(fontName,
								writer);
					}

					if (dbFontIndex != -1) {
						currentElement.setInt("dbch\\f", dbFontIndex);
						currentRun.setCharset(RtfExportUtil.getFontCharset(
								dbFontIndex, writer));
					}
					currentElement.removeKey("dbch\\af");
				}
			}

			((RtfContainer) peek).refresh();
		} catch (LocationException e) {
			if (RtfDebug.enabled) {
				RtfDebug.printError("run offset is bad location...."
						+ "(start : " + elem.getStartOffset() + ", end : "
						+ elem.getEndOffset() + ")");
			}
			// If the run offsets lie outside the document text, the run is skipped and null is
			// returned instead of an exception.
			return null;
		}

		if (RtfDebug.enabled) {
			RtfDebug.trace(currentRun.describe());
		}

		return currentRun;
	}

	/**
	 * 문서의 run 속성을 RTF 속성으로 변환한다.
	 * 
	 * @param docProps
	 * @return 변환된 속성
	 */
	public RtfAttributes createRtfGroup(Attributes docProps) {
		// initDefaults is only applied when runProps is created here. createRtfElement creates
		// runProps directly and skips it.
		if (currentElement == null) {
			currentElement = new RtfAttributes();
			runProps = new RtfAttributes();
			initDefaults();
		} else if (runProps == null) {
			runProps = new RtfAttributes();
			initDefaults();
		}

		if (RtfDebug.enabled) {
			RtfDebug.trace("begin run property convert..");
		}

		// Character-style attributes go into currentElement before the run's own attributes, which
		// collect in runProps and are merged in at the end. Styles of any other type are ignored.
		CharacterStyle characterStyle = (CharacterStyle) docProps
				.getAttribute(SectionProperty.STYLE);
		if (characterStyle != null) {
			String type = (String) characterStyle.getAttribute(StyleAttribute.TYPE);
			if (type != null && type.equals("character"))
				applyCharStyle(characterStyle);
		}

		// Each attribute is handled on its own. Keys that convertAttribute does not know return
		// false and are only traced.
		Enumeration en = docProps.getAttributeNames();
		while (en.hasMoreElements()) {
			Object key = en.nextElement();
			Object value = docProps.getAttribute(key);
			boolean ret = convertAttribute(key, value);

			if (RtfDebug.enabled) {
				if (ret) {
					RtfDebug.trace(key.toString() + " - "
							+ value.toString());
				} else {
					RtfDebug
							.trace(key.toString()
									+ " - "
									+ value.toString()
									+ "------------------------------ unhandled.");
				}
			}
		}

		// When the run is marked as a field run but no field is open, the style index and every
		// attribute gathered so far in currentElement are dropped. Only runProps, without cs, is
		// then merged in.
		if ((docProps.getAttribute("field run") != null)
				&& writer.peekField() == null) {
			// 기존의 cs와 데이터를 remove한다
			runProps.removeKey("cs");
			currentElement.clear();
		}

		// 지금까지 처리한 run 속성을 합친다
		currentElement.copyFrom(runProps);
		return currentElement;
	}

	/**
	 * Returns true when the key is handled. Keys are compared by reference with ==, so the string
	 * keys such as "runtype" match only the identical string instance, not an equal string built
	 * at runtime.
	 */
	public boolean convertAttribute(Object key, Object value) {
		boolean ret = true;
		if (currentElement == null) {
			currentElement = new RtfAttributes();
		}

		// When called without createRtfGroup, runProps becomes the same object as currentElement,
		// so every setter writes straight into the run's attributes.
		if (runProps == null) {
			runProps = currentElement;
			initDefaults();
		}

		if (key == XML.Tag.RUN_PROPERTIES) {
			// not care
		} else if (key == SectionProperty.FAR_EAST_FONT_FAMILY)
			setEastAsiaFont(value);
		else if (key == SectionProperty.ASCII_FONT_FAMILY)
			setLatinFont(value);
		else if (key == SectionProperty.HANSI_FONT_FAMILY)
			setHighAnsiFont(value);
		else if (key == SectionProperty.FONT_SIZE)
			setFontSize(value);
		else if (key == SectionProperty.FORE_COLOR)
			setForeColor(value);
		else if (key == SectionProperty.BACK_COLOR)
			setBackColor(value);
		else if (key == SectionProperty.BOLD)
			setBold(value);
		else if (key == SectionProperty.ITALIC)
			setItalic(value);
		else if (key == SectionProperty.UNDERLINE)
			setUnderline(value);
		else if (key == SectionProperty.UNDERLINE_TYPE)
			setUnderlineType(value);
		else if (key == SectionProperty.UNDERLINE_COLOR)
			setUnderlineColor(value);
		else if (key == SectionProperty.STRIKE)
			setStrike(value);
		else if (key == SectionProperty.SCRIPT)
			setScript(value);
		else if (key == SectionProperty.DOUBLE_STRIKE)
			setStrikeDouble(value);
		else if (key == SectionProperty.SHADOW)
			setShadow(value);
		else if (key == SectionProperty.OUTLINE)
			setOutline(value);
		else if (key == SectionProperty.EMBOSS)
			setEmboss(value);
		else if (key == SectionProperty.IMPRINT)
			setImprint(value);
		else if (key == SectionProperty.SMALL_CAPS)
			setSmallCaps(value);
		else if (key == SectionProperty.ALL_CAPS)
			setCaps(value);
		else if (key == SectionProperty.HIDDEN)
			setHidden(value);
		else if (key == SectionProperty.CHAR_BORDER)
			setCharBorder(value);
		else if (key == SectionProperty.CHAR_SHADING)
			setCharShading(value);
		else if (key == SectionProperty.CHAR_SCALE)
			setCharScale(value);
		else if (key == SectionProperty.EXPAND)
			setExpand(value);
		else if (key == SectionProperty.KERNING)
			setKerning(value);
		else if (key == SectionProperty.CHAR_GRID)
			setCharGrid(value);
		else if (key == SectionProperty.POSITION)
			setPosition(value);
		else if (key == SectionProperty.HIGHLIGHT)
			setHighlight(value);
		else if (key == SectionProperty.EMPHASIS_MARK)
			setEmphasisMark(value);
		else if (key == SectionProperty.FIT_TEXT)
			setFitText(value);
		else if (key == SectionProperty.CHAR_SPACING)
			setCharSpacing(value);
		else if (key == SectionProperty.NON_BREAKING_HYPHEN)
			addNonBreakHyphen(value);
		else if (key == SectionProperty.OPTIONAL_HYPHEN)
			addOptionalHyphen(value);
		else if (key == "runtype")
			applyRunType(value);
		else if (key == SectionProperty.DRAWING)
			addDrawing(value);
		else if (key == "symbol")
			addSymbol(value);
		else if (key == SectionProperty.TEXT_EFFECT)
			setTextEffect(value);
		else if (key == "field_instruction") {
			// A true field_instruction value clears the attributes already in currentElement.
			// Attributes that are enumerated later still land in runProps.
			if ((Boolean) value == true) {
				currentElement.clear();
			}
		} else if (key == XML.Tag.LANG)
			setLang(value);
		else if (key == AttributeKeys.EAST_ASIA_LANG)
			setLangFE(value);
		else if (key == AttributeKeys.BIDI_LANG)
			setLangBidi(value);
		else
			ret = false;

		return ret;
	}

	/**
	 * A bare cgrid is present by default. setCharGrid later replaces it with cgrid 0 when the
	 * attribute is false.
	 */
	private void initDefaults() {
		runProps.setNull("cgrid");
		runType = 0;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void process() {
		// Clears per-run state before the next run. runProps and prevFitText are kept; prevFitText
		// is needed to compare with the next run.
		currentRun = null;
		currentElement = null;
		runType = 0;
		charSpacing = 0;
		fitText = 0;
	}

	/**
	 * Puts the style's index and its RTF attributes into currentElement. A style that
	 * SectionProperty treats as a default style, judged by the file name of its style id, adds
	 * nothing.
	 */
	private void applyCharStyle(CharacterStyle documentStyle) {
		int csIndex = RtfExportUtil.getStyleIndex(
				documentStyle, writer);

		RtfDebug.assertOrLog(csIndex != -1,
				"해당 스타일에 대한 index가 -1이 나왔다. 버그!!");

		if (csIndex != -1) {
			RtfStyle characterStyle = writer.getStyleHeader().getStyle(
					csIndex);
			if (!SectionProperty.isDefaultStyle(ExportUtils
					.fileName(documentStyle.getStyleId()))) {
				currentElement.setInt("cs", csIndex);
				currentElement.copyFrom(characterStyle.getAttributes());
			}
		}
	}

	private void setFontSize(Object value) {
		int size = ((Integer) value).intValue();
		runProps.setInt("fs", size);
	}

	/**
	 * Like the other on/off setters, true writes the bare control word and false writes it with 0,
	 * which turns the property off explicitly.
	 */
	private void setBold(Object value) {
		if (((Boolean) value) == true)
			runProps.setNull("b");
		else
			runProps.setInt("b", 0);
	}

	private void setItalic(Object value) {
		if (((Boolean) value) == true)
			runProps.setNull("i");
		else
			runProps.setInt("i", 0);
	}

	private void setUnderline(Object value) {
		if (((Boolean) value) == true)
			runProps.setNull("ul");
		else
			runProps.setInt("ul", 0);
	}

	private void setUnderlineColor(Object value) {
		int colorIndex = writer.getColorTable().getColorIndex(
				((Color) value).getRGB());
		runProps.setInt("ulc", colorIndex);
	}

	/**
	 * Maps model underline codes to RTF underline words, for example 3 to uldb and 15 to ulwave.
	 * Codes above 17 are only logged, and return before anything is written.
	 */
	private void setUnderlineType(Object value) {
		String val = null;
		int iValue = ((Integer) value).intValue();
		switch (iValue) {
		case 0:
			val = "ulnone";
			return; // None
		case 1:
			val = "ulw";
			break; // Word Line
		case 2:
			val = "ul";
			return; // Single
		case 3:
			val = "uldb";
			break; // Double
		case 4:
			val = "ulth";
			break; // Thick
		case 5:
			val = "uld";
			break; // Dotted
		case 6:
			val = "ulthd";
			break; // Thick Dotted
		case 7:
			val = "uldash";
			break; // Dash
		case 8:
			val = "ulthdash";
			break; // Thick Dash
		case 9:
			val = "ulldash";
			break; // Long Dash
		case 10:
			val = "ulthldash";
			break; // Thick Long Dash
		case 11:
			val = "uldashd";
			break; // Dot Dash
		case 12:
			val = "ulthdashd";
			break; // Thick Dot Dash
		case 13:
			val = "uldashdd";
			break; // Dot Dot Dash
		case 14:
			val = "ulthdashdd";
			break; // Thick Dot Dot Dash
		case 15:
			val = "ulwave";
			break; // Wave
		case 16:
			val = "ulhwave";
			break; // Heavy Wave
		case 17:
			val = "ululdbwave";
			break; // Double Wave
		default:
			if (RtfDebug.enabled) {
				final String MSG = "이런 타입의 underline이 rtf에 없습니다.(";
				RtfDebug.printError(MSG + iValue + ")");
			}
			return;
		}
		runProps.setNull(val);
	}

	private void setStrike(Object value) {
		if (((Boolean) value) == true)
			runProps.setNull("strike");
		else
			runProps.setInt("strike", 0);
	}

	private void setForeColor(Object value) {
		int colorIndex = writer.getColorTable().getColorIndex(
				((Color) value).getRGB());
		runProps.setInt("cf", colorIndex);
	}

	private void setBackColor(Object value) {
		int colorIndex = writer.getColorTable().getColorIndex(
				((Color) value).getRGB());
		runProps.setInt("cb", colorIndex);
	}

	/**
	 * 0 writes nothing. 1 and 2 write super and sub, and any other value is only logged.
	 */
	private void setScript(Object value) {
		int scriptValue = ((Integer) value).intValue();
		switch (scriptValue) {
		case 0:
			break;
		case 1:
			runProps.setNull("super");
			break;
		case 2:
			runProps.setNull("sub");
			break;
		default:
			if (RtfDebug.enabled) {
				RtfDebug.printError("잘못된 script값입니다. value : " + scriptValue
						+ " (script값 참조:IRunValue)");
			}
		}
	}

	private void setCharScale(Object value) {
		int scale = ((Integer) value).intValue();
		runProps.setInt("charscalex", scale);
	}

	/**
	 * expndtw keeps the spacing in twips, and expnd gets it in quarter points by dividing by 20
	 * and multiplying by 4, cut down to an int. For example, 40 twips gives 8 and 30 twips gives
	 * 6.
	 */
	private void setExpand(Object value) {
		double expand = ((Double) value).doubleValue();
		runProps.setInt("expndtw", (int) expand);
		runProps.setInt("expnd", (int) (expand / 20 * 4));
	}

	private void setCharGrid(Object value) {
		if ((Boolean) value == true) {
			runProps.setNull("cgrid");
		} else {
			runProps.setInt("cgrid", 0);
		}
	}

	private void setKerning(Object value) {
		int kerning = ((Integer) value).intValue();
		runProps.setInt("kerning", kerning);
	}

	/**
	 * A positive value raises the text with up. A negative one lowers it with dn and the
	 * magnitude, so -6 becomes dn 6. Zero writes nosupersub.
	 */
	private void setPosition(Object value) {
		int position = ((Integer) value).intValue();
		if (position > 0) {
			runProps.setInt("up", position);
		} else if (position < 0) {
			runProps.setInt("dn", -position);
		} else {
			runProps.setNull("nosupersub");
		}
	}

	/**
	 * These flag setters pass the boolean to RtfExportUtil.toggleBooleanProp together with their
	 * control word.
	 */
	private void setStrikeDouble(Object value) {
		boolean b = ((Boolean) value).booleanValue();
		RtfExportUtil.toggleBooleanProp(runProps, b, "striked");
	}

	private void setShadow(Object value) {
		boolean b = ((Boolean) value).booleanValue();
		RtfExportUtil.toggleBooleanProp(runProps, b, "shad");
	}

	private void setOutline(Object value) {
		boolean b = ((Boolean) value).booleanValue();
		RtfExportUtil.toggleBooleanProp(runProps, b, "outl");
	}

	private void setEmboss(Object value) {
		boolean b = ((Boolean) value).booleanValue();
		RtfExportUtil.toggleBooleanProp(runProps, b, "embo");
	}

	private void setImprint(Object value) {
		boolean b = ((Boolean) value).booleanValue();
		RtfExportUtil.toggleBooleanProp(runProps, b, "impr");
	}

	private void setSmallCaps(Object value) {
		boolean b = ((Boolean) value).booleanValue();
		RtfExportUtil.toggleBooleanProp(runProps, b, "scaps");
	}

	private void setCaps(Object value) {
		boolean b = ((Boolean) value).booleanValue();
		RtfExportUtil.toggleBooleanProp(runProps, b, "caps");
	}

	private void setHidden(Object value) {
		boolean b = ((Boolean) value).booleanValue();
		RtfExportUtil.toggleBooleanProp(runProps, b, "v");
	}

	private void setCharBorder(Object value) {
		runProps.setElement("chbrdr", RtfExportUtil.buildBorder(
				(BorderProperties) value, writer));
	}

	/**
	 * The three font setters register the font in the font table and store the index under an
	 * associated key. createRtfElement later turns that key into the real font word for the run's
	 * script.
	 */
	private void setLatinFont(Object value) {
		int fontIndex = RtfExportUtil.writeFont((String) value,
				writer);
		runProps.setInt("loch\\af", fontIndex);
	}

	private void setHighAnsiFont(Object value) {
		int fontIndex = RtfExportUtil.writeFont((String) value,
				writer);
		runProps.setInt("hich\\af", fontIndex);
	}

	private void setEastAsiaFont(Object value) {
		int fontIndex = RtfExportUtil.writeFont((String) value,
				writer);
		runProps.setInt("dbch\\af", fontIndex);
	}

	/**
	 * Percent patterns become chshdng in hundredths of a percent, so 25 gives 2500. Codes 101 to
	 * 112 become named pattern words, and any other code writes no pattern. The colors are written
	 * whenever they are present.
	 */
	private void setCharShading(Object value) {
		ColorValue colorValue = (ColorValue) value;

		switch (colorValue.pattern) {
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
			runProps.setInt("chshdng", colorValue.pattern * 100);
			break; // 100을 곱해서 설정한다.

		case 101:
			runProps.setNull("chbgdkhoriz");
			break;
		case 102:
			runProps.setNull("chbgdkvert");
			break;
		case 103:
			runProps.setNull("chbgdkfdiag");
			break;
		case 104:
			runProps.setNull("chbgdkbdiag");
			break;
		case 105:
			runProps.setNull("chbgdkcross");
			break;
		case 106:
			runProps.setNull("chbgdkdcross");
			break;
		case 107:
			runProps.setNull("chbghoriz");
			break;
		case 108:
			runProps.setNull("chbgvert");
			break;
		case 109:
			runProps.setNull("chbgfdiag");
			break;
		case 110:
			runProps.setNull("chbgbdiag");
			break;
		case 111:
			runProps.setNull("chbgcross");
			break;
		case 112:
			runProps.setNull("chbgdcross");
			break;
		}

		if (colorValue.foregroundColor != null) {
			runProps.setInt("chcfpat", writer.getColorTable()
					.getColorIndex(colorValue.foregroundColor.getRGB()));
		}

		if (colorValue.backgroundColor != null) {
			runProps.setInt("chcbpat", writer.getColorTable()
					.getColorIndex(colorValue.backgroundColor.getRGB()));
		}
	}

	/**
	 * Highlight names that HighlightColorUtil cannot map to a color are skipped without adding
	 * anything.
	 */
	private void setHighlight(Object value) {
		String hl = (String) value;
		Color color = HighlightColorUtil.toColor(hl);
		if (color == null) {
			return;
		} else {
			int colorIndex = writer.getColorTable().getColorIndex(
					color.getRGB());
			runProps.setInt("highlight", colorIndex);
		}

	}

	/**
	 * The hyphen is written as a control symbol, so the run's own text is set to null to avoid
	 * writing the character as well.
	 */
	private void addNonBreakHyphen(Object value) {
		runProps.setNull("_");
		currentRun.setText((String) null);
	}

	private void addOptionalHyphen(Object value) {
		runProps.setNull("-");
		currentRun.setText((String) null);
	}

	/**
	 * Special run types replace the run text with control words. Page and column breaks go into
	 * the attributes, and line breaks are added as a control word on the run. Types 2, 8 and 13
	 * only drop the text, and types not listed change nothing beyond runType.
	 */
	private void applyRunType(Object value) {
		int type = RtfExportUtil.toInt(value);
		runType = type;

		switch (type) {
		case 2:
			currentRun.setText((String) null);
			break;
		case 4:
			runProps.setNull("page");
			currentRun.setText((String) null);
			break;
		case 5:
			runProps.setNull("column");
			currentRun.setText((String) null);
			break;
		case 6:
			currentRun.addControlWord("line");
			currentRun.setText((String) null);
			break;
		case 8:
			currentRun.setText((String) null);
			break;
		// Type 12 marks the run as a note character and opens and then closes a separator
		// reference in the notes area.
		case 12:
			runProps.setNull("chftn");
			writer.getDocArea().getNotes().addSeparatorReference();
			writer.getDocArea().getNotes().closeSeparatorReference();
			break;
		case 13:
			currentRun.setText((String) null);
			break;
		case 14:
			currentRun.setNonBreaking(true);
			currentRun.setText((String) null);
			break;
		case 16:
			runProps.setNull("chftn");
			break;
		case 17:
			runProps.setNull("chftn");
			break;
		// Type 11 marks currentElement directly and adds the note reference built in the notes
		// area as a child of this run, in place of its text.
		case 11:
			currentElement.setNull("chftn");
			writer.getDocArea().getNotes().addNoteReference();
			currentRun.addChild(writer.getDocArea().getNotes().closeNoteReference());
			currentRun.setText((String) null);
			break;
		default:
			break;
		}
	}

	/**
	 * Accent words that a character style already copied into currentElement are removed first, so
	 * the run's own mark is the only one left after the merge.
	 */
	private void setEmphasisMark(Object value) {
		currentElement.removeKey("accdot");
		currentElement.removeKey("acccomma");
		currentElement.removeKey("accnone");

		int mark = (Integer) value;
		switch (mark) {
		case 0:
			runProps.setNull("accnone");
			break;
		case 1:
			runProps.setNull("accdot");
			break;
		case 2:
			runProps.setNull("acccomma");
			break;
		default:
			if (RtfDebug.enabled) {
				RtfDebug.printError("잘못된 강조점 값입니다.. " + "(emphasis value : " + mark
						+ ")");
			}
		}
	}

	/**
	 * Only stored here; createRtfElement reads it after all attributes have been converted.
	 */
	private void setFitText(Object arg) {
		fitText = (Integer) arg;
	}

	private void setCharSpacing(Object arg) {
		charSpacing = (Integer) arg;
	}

	/**
	 * Replaces the plain run that was just created with a SYMBOL field. For code 183 and font X,
	 * the instruction run is SYMBOL 183 \f "X".
	 */
	private void addSymbol(Object arg) {
		SymbolChar symbol = (SymbolChar) arg;

		// The removed run keeps the text that goes into the field result below, so that the
		// visible character stays the same.
		RtfRun oldRun = currentContainer.removeLastRun();
		currentContainer.createField(currentElement);

		currentContainer.createRun("SYMBOL " + (int) symbol.getCharCode() + " \\f \""
				+ symbol.getFontName() + "\"");
		currentContainer.createFieldInstruction();
		RtfFieldResult container = currentContainer.createFieldResult();
		// the font goes with the result: LibreOffice drops an instruction that has a font word
		container.getAttributes().setInt(
						"f",
						RtfExportUtil.writeFont(
								symbol.getFontName(), writer));
		if (oldRun.getText() != null)
			container.setText(oldRun.getText());
	}

	/**
	 * Maps model text-effect codes to animtext values, which are in a different order: 1 to 2, 2
	 * to 1, 3 to 4, 4 to 5, 5 to 6 and 6 to 3. Zero writes nothing.
	 */
	private void setTextEffect(Object arg) {
		int effect = (Integer) arg;
		switch (effect) {
		case 0:
			break;
		case 1:
			runProps.setInt("animtext", 2);
			break;
		case 2:
			runProps.setInt("animtext", 1);
			break;
		case 3:
			runProps.setInt("animtext", 4);
			break;
		case 4:
			runProps.setInt("animtext", 5);
			break;
		case 5:
			runProps.setInt("animtext", 6);
			break;
		case 6:
			runProps.setInt("animtext", 3);
			break;
		default:
			if (RtfDebug.enabled) {
				RtfDebug.printError("invalid text effect.. (value : " + effect + ")");
			}
		}
	}

	/**
	 * \lang에는 Language ID String을 Integer로 변환해서 넣어준다.
	 * 
	 * @param lang
	 */
	private void setLang(Object lang) {
		// LanguageIds turns the language tag into the numeric id that RTF uses; the setLangFE and
		// setLangBidi setters below do the same for their own words.
		String language = (String) lang;
		runProps.setInt("lang", LanguageIds.getLanguageId(language));
	}

	private void setLangFE(Object lang) {
		String language = (String) lang;
		runProps.setInt("langfe", LanguageIds.getLanguageId(language));
	}

	private void setLangBidi(Object lang) {
		String language = (String) lang;
		runProps.setInt("alang", LanguageIds.getLanguageId(language));
	}

	/**
	 * Inline pictures and shapes go into the current run. Shapes met while an earlier drawing is
	 * still open (depth above 0) go into that shape's text box, and the placeholder run is
	 * removed.
	 */
	private void addDrawing(Object arg) {
		Picture picture = (Picture) arg;
		RtfDrawingElement drawingObject = null;
		// The PictureExporter path needs three things: layout type 0, an image or a picture frame,
		// and a DrawingAnchor or ModelAnchor anchor. Everything else goes through ShapeExporter.
		if (((DrawingLayout) picture.getProperty(DrawingPropertyKeys.LAYOUT)).getLayoutType() == 0
				&& (picture.getImageInfo().getImage() != null || picture
						.getShapeType() == ShapeTypes.PICTURE_FRAME)
				&& ((picture.getAnchor() instanceof DrawingAnchor) || (picture
						.getAnchor() instanceof ModelAnchor))) {
			drawingObject = new PictureExporter(writer,
					picture).createDrawingElement();
			currentRun.addDrawing(drawingObject);
		} else {
			drawingObject = new ShapeExporter(writer,
					(Picture) arg).createDrawingElement();
			// neither an autoshape nor a group: nothing to write
			if (drawingObject == null)
				return;
			// Depth above 0 means an RtfDrawing converted earlier is still open, and its shape is
			// the current drawing object.
			if (writer.getDepth() > 0) {
				((RtfShape) writer.getCurrentDrawingObject()).getTextBox().getContent().addChild(
						drawingObject);
				currentContainer.removeLastRun();
			} else {
				currentRun.addDrawing(drawingObject);
			}
			// Only RtfDrawing results raise the depth and become the current drawing object, so
			// that drawings converted later can be nested in their text box.
			if (drawingObject instanceof RtfDrawing) {
				writer.setCurrentDrawingObject(((RtfDrawing) drawingObject).getShape());
				writer.incrementDepth();
			}
		}
		// 공통 로직
		writer.pushDrawing(drawingObject);
	}

	/**
	 * Type 0 opens a field, type 1 separates the instruction from the result, and type 2 closes
	 * it. The writer's open-field stack ties the three calls together.
	 */
	private void addFieldChar(Object arg) throws ExportException {
		if (arg != null) {
			FieldChar fieldChar = (FieldChar) arg;
			RtfField rtfField;
			String guid;
			RtfElement peek = writer.getCurrentHandler();
			switch (fieldChar.getType()) {
			// The new field takes the current run attributes and gets a fresh id. The field's data
			// bytes are stored under that id so that the separator or end marker can write them
			// out later.
			case 0:
				if (peek instanceof IRunContainer == false) {
					throw new ExportException(
							"IFieldContainer is not exist in top of "
									+ "rtfContainer stack.");
				}

				IRunContainer fc = (IRunContainer) peek;
				rtfField = fc.createField(currentElement);
				guid = writer.createFieldId();
				rtfField.setId(guid);
				if (fieldChar.getData() != null) {
					writer.putFieldBytes(guid, FieldDataUtil
							.toFieldData(fieldChar.getData()));
				}
				// Pushing the field makes it the handler, so the runs that follow become its
				// children until the end marker.
				writer.pushContainer(rtfField);

				break;
			// The instruction element is created even when no field is open. In that case the code
			// only logs and leaves the instruction empty.
			case 1:
				if (peek instanceof IRunContainer == false) {
					throw new ExportException(
							"RtfFieldInstruction is not exist in top of "
									+ "rtfContainer stack.");
				}
				RtfFieldInstruction fieldInst = ((IRunContainer) peek)
						.createFieldInstruction();

				rtfField = writer.peekField();
				if (rtfField == null) {
					if (RtfDebug.enabled) {
						RtfDebug.printError("현재 열려있는 field가 없습니다...");
					}
					break;
				}

				guid = rtfField.getId();
				// Marking the field as separated tells the end marker that the stored bytes have
				// already gone into the instruction.
				rtfField.setSeparated(true);

				if (writer.getFieldBytes(guid) != null) {
					fieldInst.setText(writer.getFieldBytes(guid));
				}

				break;

			// A result element is always created. Then, if a field is open, it takes the
			// attributes of the writer's last run and is closed.
			case 2:
				if (peek instanceof IRunContainer == false) {
					throw new ExportException(
							"RtfFieldResult is not exist in top of rtfContainer stack.");
				}
				RtfFieldResult fieldResult = ((IRunContainer) peek)
						.createFieldResult();

				rtfField = writer.peekField();
				if (rtfField == null) {
					break;
				}

				rtfField.getAttributes().copyFrom(
						writer.getLastRun().getAttributes());

				// A field that never had a separator writes its stored bytes into the result
				// instead.
				if (rtfField.isSeparated() == false
						&& writer.getFieldBytes(rtfField.getId()) != null) {
					fieldResult.setText(writer.getFieldBytes(rtfField
							.getId()));
				}
				writer.closeField();

				break;
			// Types other than 0, 1 and 2 are only logged, and nothing is created.
			default:
				if (RtfDebug.enabled) {
					RtfDebug.printError("invalid field character type : "
							+ fieldChar.getType());
				}
			}
		}
	}
}
