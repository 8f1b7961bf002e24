package com.tf.write.export.rtf;

import com.tf.write.export.rtf.rtflib.header.RtfFollowingChars;
import com.tf.write.export.rtf.rtflib.header.RtfLeadingChars;
import com.tf.write.model.Attributes;
import com.tf.write.model.Element;
import com.tf.write.model.EndnoteProperties;
import com.tf.write.model.FootnoteProperties;
import com.tf.write.model.LineBreakSettings;
import com.tf.write.model.SectionProperty;
import com.tf.writefilter.xmlmodel.w.LanguageIds;

import java.util.Enumeration;

/**
 * This converter provides conversion methods for some of Word's document
 * formatting properties. It generates Rtf-Model properties based on the
 * given tf count-related information and properties.
 */
public class DocFormatConverter extends AbstractRtfExporter {
	/**
	 * Constructs a new DocFormatConverter with the given rtf writer.
	 * 
	 * @param writer
	 *            the rtf writer associated with this converter.
	 */
	public DocFormatConverter(RtfWriter writer) {
		super(writer);
	}

	/**
	 * Initializes the default DocumentAreas values
	 */
	private void initFormatOptions() {
		// This is the same header path that setLanguage and the line-break setters write to
		// directly, so all of their output ends up in one attribute set.
		this.currentElement = writer.getDocArea().getHeader().getAttributes();

		// The default format options for this docucment area.
		currentElement.setNull("ftnbj");
		currentElement.setNull("formshade");
		currentElement.setNull("nojkernpunct");
	}

	/**
	 * Initializes the format options and converts the attributes of the given
	 * element; no rtf element is created.
	 * 
	 * @param tfElement
	 *            the element whose attributes are converted
	 * @return always null
	 */
	public com.tf.write.export.rtf.rtflib.RtfElement createRtfElement(Element tfElement) {
		// Unlike createRtfGroup, this always resets the defaults, even when currentElement is
		// already set.
		initFormatOptions();
		createRtfGroup(tfElement.getAttributes());
		return null;
	}

	/**
	 * Generates rtf document formatting properties that are to be a part of rtf's
	 * "Document Formatting Properties" group (by converting from the parameter TF
	 * attributes). Returns the converted rtf properties.
	 * 
	 * @param tfAttribute
	 *            the tf attributes (properties) to be converted to rtf properties.
	 * @return the converted rtf properties.
	 */
	public com.tf.write.export.rtf.rtflib.RtfAttributes createRtfGroup(Attributes tfAttribute) {
		if (this.currentElement == null) {
			initFormatOptions();
		}

		// convert tf properties to rtf properties
		RtfDebug.printSection("begin document formatting properties convert.");

		// trace each attribute for debugging
		for (Enumeration e = tfAttribute.getAttributeNames(); e.hasMoreElements();) {
			Object key = e.nextElement();
			Object value = tfAttribute.getAttribute(key);
			boolean isHandled = convertAttribute(key, value);
			if (RtfDebug.enabled) {
				if (isHandled) {
					RtfDebug.trace(key.toString() + " - " + value.toString());
				} else {
					RtfDebug.trace(key.toString() + " - " + value.toString() + " ------------------------------ unhandled.");
				}
			}
		}

		return this.currentElement;
	}

	/**
	 * Method is used to find out if the given tf property is equivalent to an rtf
	 * property in the Document Formatting Properties, and convert the tf value to
	 * rtf value. If so, then it converts it accordingly, and returns TRUE after
	 * having the rtf property set. If not possible then it returns FALSE.
	 * 
	 * @param tfAttr
	 *            the tf attribute (property) object key.
	 * @param tfValue
	 *            the tf attribute (property) value.
	 * @return TRUE if the tf property is equivalent to an rtf one, and the tf value
	 *         has successfully been converted to the rtf one.
	 */
	public boolean convertAttribute(Object tfAttr, Object tfValue) {
		boolean retValue = true;

		// Keys are compared by identity, so they must be the very SectionProperty constants and
		// not equal copies.
		if (tfAttr == SectionProperty.DEFAULT_TAB) {
			setDefaultTab(tfValue);
		} else if (tfAttr == SectionProperty.HYPHENATION_ZONE) {
			setHyphenationZone(tfValue);
		} else if (tfAttr == SectionProperty.HYPHEN_CONSECUTIVE) {
			setHyphenConsecutive(tfValue);
		} else if (tfAttr == SectionProperty.HYPHEN_CAPS) {
			setHyphenCaps(tfValue);
		} else if (tfAttr == SectionProperty.AUTO_HYPHENATION) {
			setHyphenAuto(tfValue);
		} else if (tfAttr == SectionProperty.CHARACTER_SPACING) {
			setCharacterSpacing(tfValue);
		} else if (tfAttr == SectionProperty.VIEW_KIND) {
			setViewKind(tfValue);
		} else if (tfAttr == SectionProperty.VIEW_SCALE) {
			setViewScale(tfValue);
		} else if (tfAttr == SectionProperty.VIEW_ZOOM) {
			setViewZoom(tfValue);
		} else if (tfAttr == SectionProperty.FACING_PAGES) {
			setFacingPages(tfValue);
		} else if (tfAttr == SectionProperty.GUTTER_POSITION) {
			setGutterPosition(tfValue);
		} else if (tfAttr == SectionProperty.MIRROR_MARGINS) {
			setMarginMirror(tfValue);
		} else if (tfAttr == SectionProperty.TWO_ON_ONE) {
			setTwoOnOne(tfValue);
		} else if (tfAttr == SectionProperty.BOOK_FOLD) {
			setBookFold(tfValue);
		} else if (tfAttr == SectionProperty.BOOK_FOLD_REVERSE) {
			setBookFoldReverse(tfValue);
		} else if (tfAttr == SectionProperty.BOOK_FOLD_SHEETS) {
			setBookFoldSheets(tfValue);
		} else if (tfAttr == SectionProperty.BORDER_SURROUNDS_HEADER) {
			setPageBorderHeader(tfValue);
		} else if (tfAttr == SectionProperty.BORDER_SURROUNDS_FOOTER) {
			setPageBorderFooter(tfValue);
		} else if (tfAttr == SectionProperty.DRAWING_GRID_MARGIN) {
			setDrawingGridMargin(tfValue);
		} else if (tfAttr == SectionProperty.DRAWING_GRID_H_SPACE) {
			setDrawingGridHSpace(tfValue);
		} else if (tfAttr == SectionProperty.DRAWING_GRID_V_SPACE) {
			setDrawingGridVSpace(tfValue);
		} else if (tfAttr == SectionProperty.DRAWING_GRID_H_SHOW) {
			setDrawingGridHShow(tfValue);
		} else if (tfAttr == SectionProperty.DRAWING_GRID_V_SHOW) {
			setDrawingGridVShow(tfValue);
		} else if (tfAttr == SectionProperty.DRAWING_GRID_H_ORIGIN) {
			setDrawingGridHOrigin(tfValue);
		} else if (tfAttr == SectionProperty.DRAWING_GRID_V_ORIGIN) {
			setDrawingGridVOrigin(tfValue);
		} else if (tfAttr == SectionProperty.FOLLOWING_CHARS) {
			setFollowingChars(tfValue);
		} else if (tfAttr == SectionProperty.LEADING_CHARS) {
			setLeadingChars(tfValue);
		} else if (tfAttr == SectionProperty.LANGUAGE) {
			setLanguage(tfValue);
		} else if (tfAttr == SectionProperty.FOOTNOTE_PR) {
			setFootnoteProperties(tfValue);
		} else if (tfAttr == SectionProperty.ENDNOTE_PROPERTIES) {
			setEndnoteProperties(tfValue);
		} else if (tfAttr == SectionProperty.VIEW_NO_BOUND) {
			setViewNoBound(tfValue);
		} else if (tfAttr == SectionProperty.FORM_SHADE) {
			setFormShade(tfValue);
		} else if (tfAttr == SectionProperty.KERN_PUNCTUATION) {
			setNoJapaneseKernPunct(tfValue);
		} else if (tfAttr == SectionProperty.FRACTION_WIDTH) {
			setFractionWidth(tfValue);
		} else {
			retValue = false;
		}

		return retValue;
	}

	/**
	 * Clearing currentElement makes the next createRtfGroup call read the header again and reapply
	 * the defaults.
	 */
	public void process() {
		// set the reference variable of the generated element to null.
		this.currentElement = null;
	}

	/**
	 * <p>
	 * Default tab width
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setDefaultTab(Object data) {
		// The value is passed through without unit conversion, so the tf value must already be in
		// the unit the rtf word uses.
		int defaultTab = ((Integer) data).intValue();
		currentElement.setInt("deftab", defaultTab);
	}

	/**
	 * <p>
	 * Hyphenation hot zone width
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setHyphenationZone(Object data) {
		int hyphenZoneWidth = ((Integer) data).intValue();
		currentElement.setInt("hyphhotz", hyphenZoneWidth);
	}

	/**
	 * <p>
	 * Maximum number of consecutive hyphenated lines
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setHyphenConsecutive(Object data) {
		int hyphenConsecutiveCount = ((Integer) data).intValue();
		currentElement.setInt("hyphconsec", hyphenConsecutiveCount);
	}

	/**
	 * <p>
	 * Should ALL CAPS be hyphenated
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setHyphenCaps(Object data) {
		RtfExportUtil.setBooleanProp(currentElement, ((Boolean) data).booleanValue(), "hyphcaps");
	}

	/**
	 * <p>
	 * Should automatic hyphenation take place
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setHyphenAuto(Object data) {
		// A true value writes the bare word, and a false value removes the key entirely rather
		// than writing an off value.
		if (((Boolean) data).booleanValue()) {
			currentElement.setNull("hyphauto");
		} else {
			currentElement.removeKey("hyphauto");
		}
	}

	/**
	 * Document type; not used by this converter.
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setDocumentType(Object data) {
		// Only 0 to 2 are written. Any other value is dropped, and the earlier doctype, if any, is
		// left in place.
		int intData = (Integer) data;
		switch (intData) {
		case 0:
			currentElement.setInt("doctype", 0);
			break;
		case 1:
			currentElement.setInt("doctype", 1);
			break;
		case 2:
			currentElement.setInt("doctype", 2);
			break;
		default: {
			if (RtfDebug.enabled) {
				RtfDebug.printError("invalid document type : " + intData);
			}
		}
		}
	}

	/**
	 * <p>
	 * Character spacing control
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setCharacterSpacing(Object data) {
		// Both words are removed first so that at most one of the pair remains. A value outside 0
		// to 2 leaves neither.
		currentElement.removeKey("jexpand");
		currentElement.removeKey("jcompress");
		int intData = (Integer) data;
		if (intData == 0) {
			currentElement.setNull("jexpand");
		} else if (intData == 1) {
			currentElement.setNull("jcompress");
		} else if (intData == 2) {
			currentElement.setNull("jcompress");
		} else {
			if (RtfDebug.enabled) {
				RtfDebug.printError("invalid character spacing control : " + intData);
			}
		}
	}

	/**
	 * <p>
	 * The kind of view ot use
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setViewKind(Object data) {
		// Values 0 to 5 pass through unchanged. Others are dropped, and any earlier viewkind
		// stays.
		int intData = (Integer) data;
		switch (intData) {
		case 0:
			currentElement.setInt("viewkind", 0);
			break;
		case 1:
			currentElement.setInt("viewkind", 1);
			break;
		case 2:
			currentElement.setInt("viewkind", 2);
			break;
		case 3:
			currentElement.setInt("viewkind", 3);
			break;
		case 4:
			currentElement.setInt("viewkind", 4);
			break;
		case 5:
			currentElement.setInt("viewkind", 5);
			break;
		default: {
			if (RtfDebug.enabled) {
				RtfDebug.printError("invalid view kind value : " + intData);
			}
		}
		}
	}

	/**
	 * <p>
	 * Percentage to zoom the window
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setViewScale(Object data) {
		// No range check is made; the percentage is written as given.
		currentElement.setInt("viewscale", ((Integer) data).intValue());
	}

	/**
	 * <p>
	 * Zoom type
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setViewZoom(Object data) {
		// Values 0 to 3 pass through unchanged. Others are dropped, and any earlier viewzk stays.
		int intData = (Integer) data;
		switch (intData) {
		case 0:
			currentElement.setInt("viewzk", 0);
			break;
		case 1:
			currentElement.setInt("viewzk", 1);
			break;
		case 2:
			currentElement.setInt("viewzk", 2);
			break;
		case 3:
			currentElement.setInt("viewzk", 3);
			break;
		default: {
			if (RtfDebug.enabled) {
				RtfDebug.printError("invalid zoom kind value : " + intData);
			}
		}
		}
	}

	/**
	 * <p>
	 * Document set up for facing pages
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setFacingPages(Object data) {
		RtfExportUtil.toggleBooleanProp(currentElement, (Boolean) data, "facingp");
	}

	/**
	 * <p>
	 * Gutter position (gutterprl)
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setGutterPosition(Object data) {
		RtfExportUtil.toggleBooleanProp(currentElement, (Boolean) data, "gutterprl");
	}

	/**
	 * <p>
	 * Mirrored margins on facing pages
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setMarginMirror(Object data) {
		RtfExportUtil.toggleBooleanProp(currentElement, (Boolean) data, "margmirror");
	}

	/**
	 * <p>
	 * Set to true for 2 on 1 printing
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setTwoOnOne(Object data) {
		RtfExportUtil.toggleBooleanProp(currentElement, (Boolean) data, "twoonone");
	}

	/**
	 * <p>
	 * Layout for book fold
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setBookFold(Object data) {
		RtfExportUtil.toggleBooleanProp(currentElement, (Boolean) data, "bookfold");
	}

	/**
	 * <p>
	 * Reverse book fold
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setBookFoldReverse(Object data) {
		RtfExportUtil.toggleBooleanProp(currentElement, (Boolean) data, "bookfoldrev");
	}

	/**
	 * <p>
	 * Number of sheets of paper in a booklet
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setBookFoldSheets(Object data) {
		currentElement.setInt("bookfoldsheets", ((Integer) data).intValue());
	}

	/**
	 * <p>
	 * Page border surrounds the header
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setPageBorderHeader(Object data) {
		RtfExportUtil.toggleBooleanProp(currentElement, (Boolean) data, "pgbrdrhead");
	}

	/**
	 * <p>
	 * Page border surrounds the footer
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setPageBorderFooter(Object data) {
		RtfExportUtil.toggleBooleanProp(currentElement, (Boolean) data, "pgbrdrfoot");
	}

	/**
	 * <p>
	 * Drawing grid margin; written when the tf value is false
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setDrawingGridMargin(Object data) {
		// The value is negated, so a tf value of false is what turns dgmargin on.
		RtfExportUtil.toggleBooleanProp(currentElement, !(Boolean) data, "dgmargin");
	}

	/**
	 * <p>
	 * Number of twips between primary points in horizontal drawing grid
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setDrawingGridHSpace(Object data) {
		currentElement.setInt("dghspace", ((Integer) data).intValue());
	}

	/**
	 * <p>
	 * Number of twips between primary points in vertical drawing grid
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setDrawingGridVSpace(Object data) {
		currentElement.setInt("dgvspace", ((Integer) data).intValue());
	}

	/**
	 * <p>
	 * Horizontal drawing grid display setting
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setDrawingGridHShow(Object data) {
		currentElement.setInt("dghshow", ((Integer) data).intValue());
	}

	/**
	 * <p>
	 * Vertical drawing grid display setting
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setDrawingGridVShow(Object data) {
		currentElement.setInt("dgvshow", ((Integer) data).intValue());
	}

	/**
	 * <p>
	 * Horizontal origin of the drawing grid
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setDrawingGridHOrigin(Object data) {
		currentElement.setInt("dghorigin", ((Integer) data).intValue());
	}

	/**
	 * <p>
	 * Vertical origin of the drawing grid
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setDrawingGridVOrigin(Object data) {
		currentElement.setInt("dgvorigin", ((Integer) data).intValue());
	}

	/**
	 * <p>
	 * Sets the lchars characters and the language
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setLeadingChars(Object data) {
		LineBreakSettings settings = (LineBreakSettings) data;
		// Both this setter and setFollowingChars write ksulang, so the language of whichever one
		// the enumeration reaches last is the one kept.
		currentElement.setElement("lchars", new RtfLeadingChars(writer.getWriter(), settings.getLeadingChars()));
		
		// set the language information
		writer.getDocArea().getHeader().getAttributes().setInt("ksulang", LanguageIds.getLanguageId(settings.getLanguage()));
	}

	/**
	 * <p>
	 * Sets the fchars characters and the language
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setFollowingChars(Object data) {
		LineBreakSettings settings = (LineBreakSettings) data;
		currentElement.setElement("fchars", new RtfFollowingChars(writer.getWriter(), settings.getFollowingChars()));
		
		// set the language information
		writer.getDocArea().getHeader().getAttributes().setInt("ksulang", LanguageIds.getLanguageId(settings.getLanguage()));
	}

	/**
	 * <p>
	 * Specifies the print option formshade.
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setFormShade(Object data) {
		RtfExportUtil.toggleBooleanProp(currentElement, !(Boolean) data, "formshade");
	}

	/**
	 * <p>
	 * Japanese punctuation kerning; nojkernpunct is written when the tf value is false.
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setNoJapaneseKernPunct(Object data) {
		RtfExportUtil.toggleBooleanProp(currentElement, !(Boolean) data, "nojkernpunct");
	}

	/**
	 * <p>
	 * Specifies whether fractional character widths are used.
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setFractionWidth(Object data) {
		RtfExportUtil.toggleBooleanProp(currentElement, (Boolean) data, "fracwidth");
	}

	/**
	 * <p>
	 * Set language.
	 * </p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setLanguage(Object data) {
		// This is written to the header attributes directly rather than through currentElement.
		writer.getDocArea().getHeader().getAttributes().setInt("deflang", LanguageIds.getLanguageId((String) data));
	}

	/**
	 * <p>
	 * Set footnote properties.
	 * </p>
	 * 
	 * @param data
	 *            <code>FootnoteProperties</code> to convert and set
	 */
	private void setFootnoteProperties(Object data) {
		FootnoteProperties properties = (FootnoteProperties) data;
		
		// Position 0 keeps the preset ftnbj. Position 1 replaces it with ftntj. Any other position
		// leaves the preset ftnbj unchanged.
		switch (properties.getPosition()) {
		case 0:
			currentElement.setNull("ftnbj");
			break;
		case 1:
			currentElement.removeKey("ftnbj");
			currentElement.setNull("ftntj");
			break;
		}
		
		// The start number is always written, whatever the position and restart values are.
		currentElement.setInt("ftnstart", properties.getStartNumber());
		
		// Restart types 0 to 2 each write one word. Other values write none.
		switch (properties.getRestartType()) {
		case 0:
			currentElement.setNull("ftnrstcont");
			break;
		case 1:
			currentElement.setNull("ftnrestart");
			break;
		case 2:
			currentElement.setNull("ftnrstpg");
			break;
		}
	}

	/**
	 * <p>
	 * Set endnote properties.
	 * </p>
	 * 
	 * @param data
	 *            <code>EndnoteProperties</code> to convert and set
	 */
	private void setEndnoteProperties(Object data) {
		EndnoteProperties properties = (EndnoteProperties) data;
		
		// Positions other than 0 and 1 write no endnote position word, because init presets none
		// for endnotes.
		switch (properties.getPosition()) {
		case 0:
			currentElement.setNull("aendnotes");
			break;
		case 1:
			currentElement.setNull("aenddoc");
			break;
		}
		
		currentElement.setInt("aftnstart", properties.getStartNumber());
		
		// Only restart types 0 and 1 are mapped. Others write no restart word.
		switch (properties.getRestartType()) {
		case 0:
			currentElement.setNull("aftnrstcont");
			break;
		case 1:
			currentElement.setNull("aftnrestart");
			break;
		}
	}

	/**
	 * 	<p>View without page boundaries.</p>
	 * 
	 * @param data
	 *            the tf data to convert and set
	 */
	private void setViewNoBound(Object data) {
		RtfExportUtil.setBooleanProp(currentElement, ((Boolean) data).booleanValue(), "viewnobound");
	}
	
}
