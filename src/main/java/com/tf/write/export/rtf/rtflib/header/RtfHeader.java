package com.tf.write.export.rtf.rtflib.header;

import com.tf.common.i18n.LocaleUtil;
import com.tf.write.export.rtf.rtflib.RtfGroup;
import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;

import java.io.IOException;
import java.io.Writer;
import java.util.Vector;

/**
 * The RTF header: \ansi and the HEADER words, the font, colour and style tables,
 * the list tables, the elements added later (document info, user properties)
 * and last the document formatting (DOC_PR) words.
 */
public class RtfHeader extends RtfGroup {

    private final RtfFontTable fontTable;
    private final RtfColorTable colorTable;
    private final RtfStyleSheet styleSheet;
    private final RtfInfo info;

    public RtfHeader(RtfGroup parent, Writer writer) {
        super(parent, writer);
        addKeywordOrder(RtfKeyMatcher.getKeywords(RtfKeyMatcher.HEADER));
        fontTable = new RtfFontTable(this, writer);
        colorTable = new RtfColorTable(this, writer);
        styleSheet = new RtfStyleSheet(this, writer);
        info = new RtfInfo(this, writer);

        // the code page of the charset RtfTextEscaper escapes with
        String encoding = LocaleUtil.getEncoding(LocaleUtil.getDefaultLocale());
        // Only leading non-digits are removed: "Cp1252" gives \ansicpg1252; an encoding with no
        // digits writes no \ansicpg.
        String digits = encoding.replaceAll("^\\D*", "");
        if (digits.length() > 0) {
            attributes.setInt("ansicpg", Integer.parseInt(digits));
        }
    }

    public RtfFontTable getFontTable() {
        return fontTable;
    }

    public RtfColorTable getColorTable() {
        return colorTable;
    }

    public RtfStyleSheet getStyleSheet() {
        return styleSheet;
    }

    public RtfInfo getInfo() {
        return info;
    }

    /** Default font (\deff). */
    public void setAnsiFont(int font) {
        setFont("deff", font);
    }

    /** Default ASCII font of the style sheet (\stshfloch). */
    public void setAsciiFont(int font) {
        setFont("stshfloch", font);
    }

    /** Default high-ANSI font of the style sheet (\stshfhich). */
    public void setHFont(int font) {
        setFont("stshfhich", font);
    }

    private void setFont(String key, int font) {
        // -1: no font
        if (font >= 0) {
            attributes.setInt(key, font);
        }
    }

    protected void writeBegin() throws IOException {
        // \ansi comes first, then the HEADER attributes such as \ansicpg and \deff.
        writeControl("ansi");
        writeAttributes();
        writeNewline();
    }

    protected void writeContent() throws IOException {
        writeChildren();
    }

    protected void writeEnd() throws IOException {
        // DOC_PR words follow all the tables, in DOC_PR keyword order, and only those set.
        Vector keys = RtfKeyMatcher.getKeywords(RtfKeyMatcher.DOC_PR);
        for (int i = 0; i < keys.size(); i++) {
            if (attributes.hasKey(keys.get(i))) {
                writeEntry(keys.get(i), attributes.getValue(keys.get(i)));
            }
        }
        writeNewline();
    }
}
