package com.tf.write.export.rtf;

import com.tf.write.export.ExportException;
import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.model.Attributes;
import com.tf.write.model.Element;
import com.tf.write.model.XML;

import java.util.Enumeration;

/**
 * This class represents a converter for document compatibility options. It
 * converts tf compatibility properties to rtf compatibility control words.
 */
public class CompatibilityConverter extends AbstractRtfExporter {
	/**
	 * Constructs a new compatiblity converter with the given rtf writer.
	 * 
	 * @param writer
	 *            the rtf writer associated with this converter.
	 */
	public CompatibilityConverter(RtfWriter writer) {
		super(writer);
	}

	/**
	 * Constructs a new compatiblity converter with the given rtf writer and
	 * rtf attributes.
	 * 
	 * @param writer
	 *            the rtf writer associated with this converter.
	 */
	public CompatibilityConverter(RtfWriter writer, RtfAttributes rtfOptions) {
		super(writer, rtfOptions);
	}

	/**
	 * Converts the attributes of the given element; no rtf element is created.
	 * 
	 * @param tfElement
	 *            the tfElement whose attributes are converted.
	 * @return always null.
	 */
	public RtfElement createRtfElement(Element tfElement) throws ExportException {
		createRtfGroup(tfElement.getAttributes());
		return null;
	}

	/**
	 * Generates rtf properties based on the given tf attributes. Returns the
	 * converted rtf properties.
	 * 
	 * @param tfAttribute
	 *            the tf attributes (properties) to be converted to rtf
	 *            properties.
	 * @return the converted rtf properties.
	 */
	public RtfAttributes createRtfGroup(Attributes tfAttribute) {
		// Nothing in this class resets currentElement, because process() is empty. So the defaults
		// are written only on the first call, and later calls keep adding to the same header
		// attributes.
		if (currentElement == null) {
			initCompatibilityOptions();
		}

		// convert tf properties to rtf properties
		RtfDebug.printSection("begin Compatibility convert.");

		// trace each attribute for debugging
		for (Enumeration e = tfAttribute.getAttributeNames(); e.hasMoreElements();) {
			Object key = e.nextElement();
			Object value = tfAttribute.getAttribute(key);
			boolean isHandled = convertAttribute(key, value);
			if (RtfDebug.enabled) {
				if (isHandled) {
					RtfDebug.trace(key.toString() + " - " + value.toString());
				} else {
					RtfDebug.trace(key.toString() + " - " + value.toString()
							+ " ------------------------------ unhandled.");
				}
			}
		}
		// This is the document header's attribute set reached through the writer, so the caller
		// receives the header properties rather than a separate group.
		return currentElement;
	}

	/**
	 * <p>
	 * This method is used to find out if the given tf property is equivalent to
	 * an rtf property and convert the tf value to rtf value. If so, then it
	 * converts it accordingly, and returns TRUE after having the rtf property
	 * set. If not possible then it returns FALSE.
	 * </p>
	 * 
	 * @param tfAttr
	 *            the tf attribute (property) object key.
	 * @param tfValue
	 *            the tf attribute (property) value.
	 * @return TRUE if the tf property is equivalent to an rtf one, and the tf
	 *         value has successfully been converted to the rtf one.
	 */
	public boolean convertAttribute(Object tfAttr, Object tfValue) {
		// Only the final else clears this. A recognised key reports true whatever its value was.
		boolean retValue = true;

		// Each branch casts the value to Boolean, so a non-Boolean value throws ClassCastException
		// and a null value throws NullPointerException. Branches that pass the negated value
		// handle control words that state the opposite of the tf property, so a false tf value is
		// what turns the word on.
		if (tfAttr == XML.Tag.UNDERLINE_SPACING) {
			RtfExportUtil.toggleBooleanProp(currentElement, !((Boolean) tfValue).booleanValue(), "nospaceforul");
		} else if (tfAttr == XML.Tag.TABLE_LINE_HEIGHT_ADJUSTMENT) {
			RtfExportUtil.toggleBooleanProp(currentElement, !((Boolean) tfValue).booleanValue(), "nolnhtadjtbl");
		} else if (tfAttr == XML.Tag.TABLE_INDENT_ALIGNMENT) {
			RtfExportUtil.toggleBooleanProp(currentElement, !((Boolean) tfValue).booleanValue(), "alntblind");
		} else if (tfAttr == XML.Tag.NO_TAB_INDENT) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "notabind");
		} else if (tfAttr == XML.Tag.WRAP_TRAILING_SPACES) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "wraptrsp");
		} else if (tfAttr == XML.Tag.PRINT_COLORS_BLACK) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "prcolbl");
		} else if (tfAttr == XML.Tag.NO_EXTRA_SPACE_ROW_LINE) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "noextrasprl");
		} else if (tfAttr == XML.Tag.NO_COLUMN_BALANCE) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "nocolbal");
		} else if (tfAttr == XML.Tag.CONVERT_MAC_MERGE_ESCAPES) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "cvmme");
		} else if (tfAttr == XML.Tag.SUPPRESS_TOP_SPACE) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "sprstsp");
		} else if (tfAttr == XML.Tag.SUPPRESS_SPACE_BEFORE) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "sprsspbf");
		} else if (tfAttr == XML.Tag.OLD_TABLE_RULES) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "otblrul");
		} else if (tfAttr == XML.Tag.TRANSPARENT_METAFILES) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "transmf");
		} else if (tfAttr == XML.Tag.SWAP_BORDERS) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "swpbdr");
		} else if (tfAttr == XML.Tag.BREAK_FRAMES) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "brkfrm");
		} else if (tfAttr == XML.Tag.SUPPRESS_LINE_SPACING) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "sprslnsp");
		} else if (tfAttr == XML.Tag.SUBSTITUTE_FONT_BY_SIZE) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "subfontbysize");
		} else if (tfAttr == XML.Tag.TRUNCATE_FONT_HEIGHT) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "truncatefontheight");
		} else if (tfAttr == XML.Tag.NO_LEADING) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "nolead");
		} else if (tfAttr == XML.Tag.TRUNCATE_EXPANDED) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "truncex");
		} else if (tfAttr == XML.Tag.BODY_BEFORE_HEADER) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "bdbfhdr");
		} else if (tfAttr == XML.Tag.SBCS_DBCS_BALANCE) {
			// This is also negated: a true SBCS/DBCS balance is the opposite of the dntblnsbdb
			// word.
			RtfExportUtil.toggleBooleanProp(currentElement, !((Boolean) tfValue).booleanValue(), "dntblnsbdb");
		} else if (tfAttr == XML.Tag.SHIFT_RETURN_EXPANSION) {
			RtfExportUtil.toggleBooleanProp(currentElement, !((Boolean) tfValue).booleanValue(), "expshrtn");
		} else if (tfAttr == XML.Tag.LAYOUT_EXACT_TOP) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "lytexcttp");
		} else if (tfAttr == XML.Tag.LAYOUT_PRINTER_METRICS) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "lytprtmet");
		} else if (tfAttr == XML.Tag.MAC_SMALL_CAPS) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "msmcap");
		} else if (tfAttr == XML.Tag.TRAILING_SPACE_UNDERLINE) {
			RtfExportUtil.toggleBooleanProp(currentElement, !((Boolean) tfValue).booleanValue(), "noultrlspc");
		} else if (tfAttr == XML.Tag.YEN_TRANSLATION) {
			RtfExportUtil.toggleBooleanProp(currentElement, !((Boolean) tfValue).booleanValue(), "noxlattoyen");
		} else if (tfAttr == XML.Tag.OLD_LINE_WRAP) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "oldlinewrap");
		} else if (tfAttr == XML.Tag.SUPPRESS_BOTTOM_SPACE) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "sprsbsp");
		} else if (tfAttr == XML.Tag.SUPPRESS_TOP_SPACE_MAC) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "sprstsm");
		} else if (tfAttr == XML.Tag.WP_JUSTIFY) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "wpjst");
		} else if (tfAttr == XML.Tag.WP_SPACE) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "wpsp");
		} else if (tfAttr == XML.Tag.SHAPE_LAYOUT_WORD) {
			RtfExportUtil.toggleBooleanProp(currentElement, !((Boolean) tfValue).booleanValue(), "splytwnine");
		} else if (tfAttr == XML.Tag.FOOTNOTE_LAYOUT_WORD) {
			RtfExportUtil.toggleBooleanProp(currentElement, !((Boolean) tfValue).booleanValue(), "ftnlytwnine");
		} else if (tfAttr == XML.Tag.HTML_AUTO_SPACING) {
			RtfExportUtil.toggleBooleanProp(currentElement, !((Boolean) tfValue).booleanValue(), "htmautsp");
		} else if (tfAttr == XML.Tag.LINE_TABLE_ALIGNMENT) {
			RtfExportUtil.toggleBooleanProp(currentElement, !((Boolean) tfValue).booleanValue(), "useltbaln");
		} else if (tfAttr == XML.Tag.TABLE_WIDTH_CALCULATION) {
			RtfExportUtil.toggleBooleanProp(currentElement, !((Boolean) tfValue).booleanValue(), "lytcalctblwd");
		} else if (tfAttr == XML.Tag.TABLE_ROW_LAYOUT) {
			RtfExportUtil.toggleBooleanProp(currentElement, !((Boolean) tfValue).booleanValue(), "lyttblrtgr");
		} else if (tfAttr == XML.Tag.OLD_AUTO_SPACE) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "oldas");
		} else if (tfAttr == XML.Tag.LINE_BREAK_RULE) {
			RtfExportUtil.toggleBooleanProp(currentElement, !((Boolean) tfValue).booleanValue(), "lnbrkrule");
		} else if (tfAttr == XML.Tag.BORDER_RULES_WORD) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "bdrrlswsix");
		} else if (tfAttr == XML.Tag.APPLY_BREAK_RULES) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "ApplyBrkRules");
		} else if (tfAttr == XML.Tag.SNAP_TO_GRID_IN_CELL) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "snaptogridincell");
		} else if (tfAttr == XML.Tag.WRAP_PUNCTUATION) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "wrppunct");
		} else if (tfAttr == XML.Tag.ASIAN_BREAK_RULE) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "asianbrkrule");
		} else if (tfAttr == XML.Tag.NO_BREAK_WRAPPED_TABLE) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "nobrkwrptbl");
		} else if (tfAttr == XML.Tag.FIELD_END_SELECTION) {
			RtfExportUtil.toggleBooleanProp(currentElement, !((Boolean) tfValue).booleanValue(), "allowfieldendsel");
		} else if (tfAttr == XML.Tag.TABLE_STYLE_RULES) {
			RtfExportUtil.toggleBooleanProp(currentElement, !((Boolean) tfValue).booleanValue(), "newtblstyruls");
		} else if (tfAttr == XML.Tag.NO_GROW_AUTOFIT) {
			RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) tfValue).booleanValue(), "nogrowautofit");
		} else {
			retValue = false;
		}

		return retValue;
	}

	/**
	 * Does nothing for this converter.
	 */
	public void process() {
	}

	/**
	 * <p>
	 * Sets the compability options to defaults
	 * </p>
	 */
	private void initCompatibilityOptions() {
		// The defaults go straight into the document header, so they apply to the whole export.
		currentElement = writer.getDocArea().getHeader().getAttributes();

		// initialize the compatibility options
		currentElement.setNull("nospaceforul");
		currentElement.setNull("nolnhtadjtbl");
		currentElement.setNull("alntblind");
		currentElement.setNull("dntblnsbdb");
		currentElement.setNull("expshrtn");

		currentElement.setNull("noultrlspc");
		currentElement.setNull("noxlattoyen");

		currentElement.setNull("splytwnine");
		currentElement.setNull("ftnlytwnine");

		currentElement.setNull("htmautsp");

		currentElement.setNull("useltbaln");

		currentElement.setNull("lytcalctblwd");
		currentElement.setNull("lyttblrtgr");
		currentElement.setNull("lnbrkrule");

		currentElement.setNull("allowfieldendsel");

		currentElement.setNull("newtblstyruls");
	}
}
