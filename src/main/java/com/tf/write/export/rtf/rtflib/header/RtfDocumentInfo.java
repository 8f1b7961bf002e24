/*
 * Collects document properties and writes them as the RTF {\info ...} group. Setters put ten text
 * values into a fixed array, three dates into fields, and the version and counts into the
 * inherited attributes. writeBegin opens the brace and writes \info. writeContent writes each
 * non-null text as a control group in TEXT_NAMES order, then the creation, revision and print
 * times, then the attributes. writeEnd closes the brace and ends the line.
 */
package com.tf.write.export.rtf.rtflib.header;

import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;

import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.Date;

/**
 * {\info ...}: the document properties, the times and the DOC_INFO counts.
 */
public class RtfDocumentInfo extends RtfElement {

    /**
     * Control words of the text properties; each setter's index into texts must match the position
     * here, e.g. setAuthor stores at 2, which is written under "author".
     */
    private static final String[] TEXT_NAMES = {"title", "subject", "author", "manager",
        "company", "operator", "category", "keywords", "doccomm", "hlinkbase"};

    /**
     * Unset entries stay null and are skipped when writing.
     */
    private final String[] texts = new String[TEXT_NAMES.length];

    private Date creationTime;
    private Date revisionTime;
    private Date printTime;

    public RtfDocumentInfo(Writer writer) {
        super(null, writer);
        // Registers the DOC_INFO keyword list with the element, for the version and count
        // attributes set below.
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.DOC_INFO));
    }

    /**
     * RTF has no control word for the application name; it is not written.
     */
    public void setApplication(String application) {
    }

    public void setTitle(String s) {
        texts[0] = s;
    }

    public void setSubject(String s) {
        texts[1] = s;
    }

    public void setAuthor(String s) {
        texts[2] = s;
    }

    public void setManager(String s) {
        texts[3] = s;
    }

    public void setCompany(String s) {
        texts[4] = s;
    }

    public void setOperator(String s) {
        texts[5] = s;
    }

    public void setCategory(String s) {
        texts[6] = s;
    }

    public void setKeywords(String s) {
        texts[7] = s;
    }

    public void setDocComment(String s) {
        texts[8] = s;
    }

    public void setHyperlinkBase(String s) {
        texts[9] = s;
    }

    public void setCreationTime(Date date) {
        creationTime = date;
    }

    public void setRevisionTime(Date date) {
        revisionTime = date;
    }

    public void setPrintTime(Date date) {
        printTime = date;
    }

    public void setVersion(int version) {
        attributes.setInt("version", version);
    }

    /**
     * The Integer is unboxed with intValue(), so a null count throws NullPointerException.
     */
    public void setPageCount(Integer count) {
        attributes.setInt("nofpages", count.intValue());
    }

    public void setWordCount(int count) {
        attributes.setInt("nofwords", count);
    }

    public void setCharCount(int count) {
        attributes.setInt("nofchars", count);
    }

    public void setCharCountWithSpaces(int count) {
        attributes.setInt("nofcharsws", count);
    }

    protected void writeBegin() throws IOException {
        writeBrace(true);
        writeControl("info");
    }

    protected void writeContent() throws IOException {
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                writeControlGroup(TEXT_NAMES[i], texts[i]);
            }
        }
        // Times follow all the texts; a null date writes nothing.
        writeTime("creatim", creationTime);
        writeTime("revtim", revisionTime);
        writeTime("printim", printTime);
        writeAttributes();
    }

    private void writeTime(String name, Date date) throws IOException {
        if (date == null) {
            return;
        }
        // Uses the default time zone, so the fields written are local time, and seconds are
        // dropped.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        writeBrace(true);
        writeControl(name);
        writeControl("yr" + cal.get(Calendar.YEAR));
        // Calendar months start at 0: for March MONTH is 2, so \mo3 is written.
        writeControl("mo" + (cal.get(Calendar.MONTH) + 1));
        writeControl("dy" + cal.get(Calendar.DAY_OF_MONTH));
        writeControl("hr" + cal.get(Calendar.HOUR_OF_DAY));
        writeControl("min" + cal.get(Calendar.MINUTE));
        writeBrace(false);
    }

    protected void writeEnd() throws IOException {
        writeBrace(false);
        writeNewline();
    }
}
