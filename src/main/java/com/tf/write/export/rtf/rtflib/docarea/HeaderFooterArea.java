package com.tf.write.export.rtf.rtflib.docarea;

import java.io.IOException;
import java.io.Writer;

/**
 * {\headerr paragraphs} and the other header and footer groups.
 */
public class HeaderFooterArea extends ParagraphArea {

    /** Indexed by type. */
    private static final String[] NAMES = {"header", "footer", "headerl", "headerr",
        "headerf", "footerl", "footerr", "footerf"};

    private int type;

    /**
     * Has no parent; the caller attaches it.
     */
    public HeaderFooterArea(Writer writer) {
        super(null, writer);
    }

    /**
     * 0 header, 1 footer, 2 even header, 3 odd header, 4 first page header,
     * 5 even footer, 6 odd footer, 7 first page footer.
     */
    public void setType(int type) {
        // Must be 0 to 7, since any other value fails in writeBegin when NAMES is indexed.
        this.type = type;
    }

    protected void writeBegin() throws IOException {
        // Each header or footer group starts on a new line.
        writeNewline();
        writeBrace(true);
        writeControl(NAMES[type]);
    }

    protected void writeEnd() throws IOException {
        writeBrace(false);
    }
}
