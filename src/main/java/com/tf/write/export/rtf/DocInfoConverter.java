package com.tf.write.export.rtf;

import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.header.RtfDocumentInfo;
import com.tf.write.model.Element;
import com.tf.write.model.Attributes;
import com.tf.write.model.SectionProperty;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;

/**
 * This class generates rtf document information elements based on the given tf
 * count-related information and properties.
 */
public class DocInfoConverter extends AbstractRtfExporter {
	/** Document information element to hold this infomation. */
	private RtfDocumentInfo docInfo;

	/**
	 * Constructs a new document information converter with the given rtf writer.
	 * 
	 * @param writer
	 *            the rtf writer associated with this converter.
	 */
	public DocInfoConverter(RtfWriter writer) {
		super(writer);
	}

	/**
	 * This empty-implemented method is not meant to use. call createRtfGroup method
	 * for creating rtf element instead.
	 * 
	 * @param tfElement
	 *            not used.
	 * @return always null.
	 */
	public RtfElement createRtfElement(Element tfElement) {
		// No document information group is created here. Only createRtfGroup creates one.
		return null;
	}

	/**
	 * Generates rtf document information based on the given tf attributes. Returns
	 * the converted rtf document information properties.
	 * 
	 * @param tfAttribute
	 *            the tf attributes (properties) to be converted to rtf document
	 *            information.
	 * @return the converted rtf properties.
	 */
	public RtfAttributes createRtfGroup(Attributes tfAttribute) {
		// create the document information element once and add it to the document area
		if (docInfo == null) {
			// Within one cycle, repeated calls reuse this element. After process() clears it, the
			// next call creates a new element and adds another child to the header.
			docInfo = new RtfDocumentInfo(writer.getWriter());
			currentElement = docInfo.getAttributes();
			writer.getDocArea().getHeader().addChild(docInfo);
		}

		// convert tf properties to rtf document information
		RtfDebug.printSection("begin document infomation convert.");
		for (Enumeration e = tfAttribute.getAttributeNames(); e.hasMoreElements();) {
			Object tag = e.nextElement();
			Object value = tfAttribute.getAttribute(tag);

			boolean isHandled = convertAttribute(tag, value);

			if (isHandled) {
				// The trace runs whether or not RtfDebug.enabled is set, and value.toString() is
				// evaluated even when tracing prints nothing.
				RtfDebug.trace(tag.toString() + " - " + value.toString());
			} else {
				// unhandled case, print for debug
				RtfDebug.trace(tag.toString() + " - " + value.toString() + "------------------------------ unhandled.");
			}
		}
		// the revision time is the time of export
		docInfo.setRevisionTime(Calendar.getInstance().getTime());
		return this.currentElement;
	}

	/**
	 * Resets the generated elements.
	 */
	public void process() {
		// set the reference variable of the generated element to null.
		this.docInfo = null;
		this.currentElement = null;
	}

	/**
	 * <p>
	 * This method is used to find out if the given tf property is equivalent to an
	 * rtf property and convert the tf value to rtf value. If so, then it converts it
	 * accordingly, and returns TRUE after having the rtf property set. If not
	 * possible then it returns FALSE.
	 * </p>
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

		if (tfAttr == SectionProperty.APPLICATION) {
			// The tf value is ignored, and a fixed application name is written instead.
			docInfo.setApplication("Sample Writer 3.0");
		} else if (tfAttr == SectionProperty.TITLE) {
			docInfo.setTitle((String) tfValue);
		} else if (tfAttr == SectionProperty.SUBJECT) {
			docInfo.setSubject((String) tfValue);
		} else if (tfAttr == SectionProperty.MANAGER) {
			docInfo.setManager((String) tfValue);
		} else if (tfAttr == SectionProperty.CATEGORY) {
			docInfo.setCategory((String) tfValue);
		} else if (tfAttr == SectionProperty.KEYWORDS) {
			docInfo.setKeywords((String) tfValue);
		} else if (tfAttr == SectionProperty.DESCRIPTION) {
			docInfo.setDocComment((String) tfValue);
		} else if (tfAttr == SectionProperty.AUTHOR) {
			docInfo.setAuthor((String) tfValue);
		} else if (tfAttr == SectionProperty.COMPANY) {
			docInfo.setCompany((String) tfValue);
		} else if (tfAttr == SectionProperty.LAST_AUTHOR) {
			docInfo.setOperator((String) tfValue);
		} else if (tfAttr == SectionProperty.HYPERLINK_BASE) {
			docInfo.setHyperlinkBase((String) tfValue);
		} else if (tfAttr == SectionProperty.PAGES) {
			docInfo.setPageCount((Integer) tfValue);
		} else if (tfAttr == SectionProperty.WORDS) {
			docInfo.setWordCount(((Integer) tfValue).intValue());
		} else if (tfAttr == SectionProperty.CHARACTERS_WITH_SPACES) {
			docInfo.setCharCountWithSpaces(((Integer) tfValue).intValue());
		} else if (tfAttr == SectionProperty.CHARACTERS) {
			docInfo.setCharCount(((Integer) tfValue).intValue());
		} else if (tfAttr == SectionProperty.PARAGRAPHS) {
			// accepted, but not written
		} else if (tfAttr == SectionProperty.REVISION) {
			docInfo.setVersion(((Integer) tfValue).intValue());
		} else if (tfAttr == SectionProperty.TOTAL_TIME) {
			// The edit minutes go straight into the attributes rather than through a docInfo
			// setter.
			currentElement.setInt("edmins", ((Integer) tfValue).intValue());
		} else if (tfAttr == SectionProperty.CREATED) {
			docInfo.setCreationTime(parseDate((String) tfValue));
		} else if (tfAttr == SectionProperty.LAST_SAVED) {
			docInfo.setRevisionTime(parseDate((String) tfValue));
		} else if (tfAttr == SectionProperty.LAST_PRINTED) {
			docInfo.setPrintTime(parseDate((String) tfValue));
		} else {
			retValue = false;
		}

		return retValue;
	}

	/**
	 * Parses a date from fixed positions of the string (year, month, day, hour,
	 * minute and second) and shifts it by the local timezone offset.
	 */
	private Date parseDate(String dateString) {
		// The input must follow the yyyy-MM-ddTHH:mm:ss layout; the separator characters are not
		// checked. A shorter string throws StringIndexOutOfBoundsException, and non-digits throw
		// NumberFormatException.
		int year = Integer.parseInt(dateString.substring(0, 4));
		int month = Integer.parseInt(dateString.substring(5, 7));
		int day = Integer.parseInt(dateString.substring(8, 10));
		int hour = Integer.parseInt(dateString.substring(11, 13));
		int minute = Integer.parseInt(dateString.substring(14, 16));
		int second = Integer.parseInt(dateString.substring(17, 19));

		// This Date constructor takes the year minus 1900 and a zero-based month, and reads the
		// fields in the local time zone.
		Date date = new Date(year - 1900, month - 1, day, hour, minute, second);
		Calendar cal = new GregorianCalendar();
		cal.setTime(date);
		// getTimezoneOffset gives UTC minus local time in minutes, taken for this particular date.
		// At UTC+9 it is -540, so 540 minutes are added. The net effect is that the fields are
		// read as UTC.
		cal.add(Calendar.MINUTE, -date.getTimezoneOffset());

		return cal.getTime();
	}
}
