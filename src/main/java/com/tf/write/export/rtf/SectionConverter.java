/*
 * Converts the properties of one model section into RTF section attributes, and mirrors some of
 * them into the shared section context. createRtfElement opens a new section, makes its property
 * set the write target, and passes the element's attributes to createRtfGroup. createRtfGroup
 * seeds defaults and sends each attribute through convertAttribute to a writer method for that
 * key. Once every attribute is handled, it lays out the column widths. The section, its property
 * set and the stored widths stay in fields until process clears them, so each section needs its
 * own createRtfElement/process pair.
 */
package com.tf.write.export.rtf;

import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.docarea.Column;
import com.tf.write.export.rtf.rtflib.docarea.RtfSection;
import com.tf.write.export.rtf.rtflib.docarea.SectionContext;
import com.tf.write.model.Attributes;
import com.tf.write.model.Element;
import com.tf.write.model.PageLayout;
import com.tf.write.model.EndnoteProperties;
import com.tf.write.model.FootnoteProperties;
import com.tf.write.model.PageBorders;
import com.tf.write.model.SectionProperty;

import java.awt.Insets;
import java.util.Enumeration;

/**
 * section property export
 */
public class SectionConverter extends AbstractRtfExporter {
    /**
     * The section being built. applyColumnWidths adds Column children to it, and the note writers
     * ask it whether notes are supported before they touch the document-level properties.
     */
    private RtfSection docArea;
    /**
     * Widths held back by storeColumnWidths until every attribute is converted. The values
     * alternate column width and spacing, so [3000, 720, 3000] describes two columns with 720
     * between them.
     */
    private Integer[] columnWidths;

    /**
     * @param writer RtfWriter
     */
    public SectionConverter(RtfWriter writer) {
        super(writer);
    }

    /**
     * @param element Element
     * @return RtfElement
     */
    public RtfElement createRtfElement(Element element) {
        // The body output mode is set before the section is created, so the section and everything
        // written into it goes to the body.
        writer.setOutputMode(RtfWriter.OUTPUT_BODY);
        docArea = writer.getDocArea().getSectionContext().createSection();
        // The section's own property set becomes currentElement, so every writer method below
        // writes straight into this section.
        currentElement = docArea.getProps();
        writer.setCurrentSection(docArea);
        // The returned attribute set is ignored because it is the same object as
        // docArea.getProps(), which is already filled by this point.
        createRtfGroup(element.getAttributes());
        return docArea;
    }

    /**
     * @param attrs Attributes
     * @return RtfAttributes
     */
    public RtfAttributes createRtfGroup(Attributes attrs) {
        // This fallback covers a call that did not come through createRtfElement; in that case the
        // attributes go into a detached set.
        if (currentElement == null) {
            currentElement = new RtfAttributes();
        }
        // Defaults are written before the attribute loop so that later keys can override them, for
        // example LINE_DISTANCE replacing the linex 0 set here.
        writeDefaults();
        RtfDebug.printSection("begin section formatting properties convert.");
        // The enumeration order is not fixed, so no writer method may depend on another key having
        // been handled first; column widths are deferred for this reason.
        Enumeration attrKeys = attrs.getAttributeNames();
        while (attrKeys.hasMoreElements()) {
            Object key = attrKeys.nextElement();
            Object value = attrs.getAttribute(key);
            // The handled flag only selects the debug trace text; unknown keys are skipped without
            // stopping the conversion.
            boolean handled = convertAttribute(key, value);
            if (RtfDebug.enabled) {
                if (handled) {
                    RtfDebug.trace(key.toString() + " - " + value.toString());
                } else {
                    RtfDebug.trace(key.toString() + " - "
                            + value.toString()
                            + " ------------------------------ unhandled.");
                }
            }
        }
        // Widths are applied after the loop because they depend on the final "cols" value, which
        // may come from a COLS key enumerated after COL_WIDTHS.
        applyColumnWidths();
        return currentElement;
    }

    /**
     * visitor
     * @param key qname
     * @param value attribute value
     * @return success/fail
     */
    public boolean convertAttribute(Object key, Object value) {
        boolean handled = true;
        // Keys are compared by reference, so only the exact SectionProperty constant instances
        // match. An equal but different key object falls through to the unhandled branch.
        if (key == SectionProperty.PAGE_LAYOUT) {
            writePageSetup(value);
        } else if (key == SectionProperty.TITLE_PAGE) {
            writeTitlePage(value);
        } else if (key == SectionProperty.LINE_GRID) {
            writeLineGrid(value);
        } else if (key == SectionProperty.DOC_GRID) {
            writeDocGrid(value);
        } else if (key == SectionProperty.TEXT_EXPAND) {
            writeTextExpand(value);
        } else if (key == SectionProperty.COLS) {
            writeColumns(value);
        } else if (key == SectionProperty.COL_SPACING) {
            writeColumnSpacing(value);
        } else if (key == SectionProperty.COL_WIDTHS) {
            storeColumnWidths(value);
        } else if (key == SectionProperty.LINE_BETWEEN_COLS) {
            writeLineBetweenCols(value);
        } else if (key == SectionProperty.SECTION_BREAK) {
            writeSectionBreak(value);
        } else if (key == SectionProperty.SPACE_JUSTIFY) {
            writeSpaceJustify(value);
        } else if (key == SectionProperty.FOOTNOTE_PR) {
            writeFootnoteProperties(value);
        } else if (key == SectionProperty.ENDNOTE_PR) {
            writeEndnoteProperties(value);
        } else if (key == SectionProperty.PAGE_NUM_FORMAT) {
            writePageNumberFormat(value);
        } else if (key == SectionProperty.PAGE_NUM_RESTART) {
            writePageNumberRestart(value);
        } else if (key == SectionProperty.PAGE_NUM_HEADER) {
            writePageNumberHeader(value);
        } else if (key == SectionProperty.PAGE_NUM_SEP) {
            writePageNumberSeparator(value);
        } else if (key == SectionProperty.PAGE_BORDERS) {
            writePageBorders(value);
        } else if (key == SectionProperty.VERT_ALIGN) {
            writeVerticalAlignment(value);
        } else if (key == SectionProperty.TEXT_FLOW) {
            writeTextFlow(value);
        } else if (key == SectionProperty.LINE_MOD) {
            writeLineNumberModulo(value);
        } else if (key == SectionProperty.LINE_DISTANCE) {
            writeLineNumberDistance(value);
        } else if (key == SectionProperty.LINE_START) {
            writeLineNumberStart(value);
        } else {
            // Unknown keys return false and nothing is written to the section.
            handled = false;
        }
        return handled;
    }

    /**
     * clears the current section state
     */
    public void process() {
        // Resetting columnWidths matters because createRtfElement does not clear it; without this,
        // a section with no COL_WIDTHS would pick up the previous section's widths.
        docArea = null;
        currentElement = null;
        columnWidths = null;
    }

    /**
     * writes defaults
     */
    private void writeDefaults() {
        // The line-number distance defaults to 0. writeLineNumberDistance overwrites it only with
        // a nonzero value.
        currentElement.setInt("linex", 0);
        // endnhere is set on every section by default.
        currentElement.setNull("endnhere");
    }

    /**
     * set or remove "endnhere"
     *
     * @param value Class Boolean
     */
    private void writeEndnoteHere(Object value) {
        // true sets the flag and false removes it. Because writeDefaults already sets it, only
        // false changes the outcome.
        if (((Boolean) value).booleanValue()) {
            currentElement.setNull("endnhere");
        } else {
            currentElement.removeKey("endnhere");
        }
    }

    /**
     * write the column count; a single column leaves "cols" unset.
     *
     * @param value Integer
     */
    private void writeColumns(Object value) {
        int colsCount = ((Integer) value).intValue();
        // A count of 1 removes "cols", and applyColumnWidths reads a missing "cols" as one column.
        if (colsCount == 1) {
            currentElement.removeKey("cols");
        } else {
            currentElement.setInt("cols", colsCount);
        }
    }

    /**
     *
     * @param value Integer
     */
    private void writeColumnSpacing(Object value) {
        // The spacing is written unchanged as the section-wide column gap.
        int colsx = ((Integer) value).intValue();
        currentElement.setInt("colsx", colsx);
    }

    /**
     *
     * @param value Integer[]
     */
    private void storeColumnWidths(Object value) {
        // The array is only stored here. Nothing is written until applyColumnWidths runs at the
        // end of createRtfGroup.
        columnWidths = (Integer[]) value;
    }

    /**
     *
     * @param value Class Boolean
     */
    private void writeLineBetweenCols(Object value) {
        // The boolean goes to RtfExportUtil.toggleBooleanProp with the linebetcol key.
        RtfExportUtil.toggleBooleanProp(currentElement, ((Boolean) value).booleanValue(), "linebetcol");
    }

    /**
     * apply the members of columnWidths to the column areas
     */
    private void applyColumnWidths() {
        // 一共有几列
        if (columnWidths == null || columnWidths.length == 0) return;

        // This runs only when widths were stored and the array is not empty. "cols" is read back
        // from the section, so it reflects writeColumns or its absence.
        Object value = currentElement.getValue("cols");
        // A missing "cols" means one column, matching writeColumns removing the key for a count of
        // 1.
        int columnCount = value != null ? ((Integer) value).intValue() : 1;
        if (columnCount > 0) {
            // This loop ends only if each new Column raises docArea.getColumnCount(). Columns the
            // section already has are kept, and only the shortfall is added.
            while (docArea.getColumnCount() < columnCount) {
                Column col = new Column(docArea, writer.getWriter());
                // colno takes the count read after the column is constructed, so the numbers
                // follow creation order.
                col.getProps().setInt("colno", docArea.getColumnCount());
            }
            // With a single width, the columns are created but no per-column widths are written.
            if (columnWidths.length == 1) {
                return;
            }
            // widthIndex moves through the array in width, spacing pairs. For [3000, 720, 3000]:
            // column 0 gets colw 3000 and colsr 720, column 1 gets colw 3000, and the index then
            // reaches 3, the array length, so no colsr is written.
            int widthIndex = 0;
            for (int i = 0; i < docArea.getColumnCount(); i++) {
                Column col = docArea.getColumn(i);
                col.getProps().setInt("colw", columnWidths[widthIndex++].intValue());

                // Spacing is written only while values remain, so the last column has a width but
                // no spacing to its right.
                if (widthIndex < columnWidths.length) {
                    // if col is not last
                    col.getProps().setInt("colsr", columnWidths[widthIndex++].intValue());
                }
            }
        }
    }

    /**
     * write whether the section has a different first page header.
     *
     * @param value Class Boolean
     */
    private void writeTitlePage(Object value) {
        // Only true is written. false leaves titlepg unset, without removing a value set earlier.
        if (((Boolean) value).booleanValue()) {
            currentElement.setNull("titlepg");
        }
    }

    /**
     * write how to use line grid.
     *
     * @param value Integer
     */
    private void writeLineGrid(Object value) {
        // The grid type is written unchanged as an integer.
        int lineGridType = ((Integer) value).intValue();
        currentElement.setInt("sectlinegrid", lineGridType);
    }

    /**
     * write how to expand the character width horizontally on lines in the section for justification.
     *
     * @param value Integer
     */
    private void writeTextExpand(Object value) {
        int expand = ((Integer) value).intValue();
        // 0 is not specified.
        if (expand != 0) {
            currentElement.setInt("sectexpand", expand);
        }
    }

    /**
     * write the document grid type; also sets or removes "lnongrid" on the section context.
     *
     * @param value Integer
     */
    private void writeDocGrid(Object value) {
        // Each known type sets one section flag. Types 0 and 2 also change "lnongrid" on the
        // section context's properties, which every section shares, so the last section converted
        // decides that value.
        int docGridType = ((Integer) value).intValue();
        switch (docGridType) {
            case 0:
                currentElement.setNull("sectdefaultcl");
                writer.getDocArea().getSectionContext().getProps().removeKey("lnongrid");
                break;
            case 1:
                currentElement.setNull("sectspecifycl");
                break;
            case 2:
                // Type 2 is the only case that sets the shared "lnongrid" flag; type 0 removes it,
                // and types 1 and 3 leave it as it is.
                currentElement.setNull("sectspecifyl");
                writer.getDocArea().getSectionContext().getProps().setNull("lnongrid");
                break;
            case 3:
                currentElement.setNull("sectspecifygenN");
                break;
            // An unknown type writes nothing and is reported only when debugging is enabled.
            default:
                if (RtfDebug.enabled) {
                    RtfDebug.printError("invalid docGridType : " + docGridType);
                }
        }
    }

    /**
     * write PageSetup including paper width, paper height paper margin bottom, paper margin top
     * paper margin left, paper margin right, gutter, orientation, headerY, footerY, which is
     * contained by PageLayout.
     *
     * @param value PageLayout
     */
    private void writePageSetup(Object value) {
        // paperWidth and paperHeight are read once for the override comparisons below. The
        // layout-mode branch reads the same getters again.
        PageLayout pl = (PageLayout) value;
        int paperWidth = pl.getPaperWidth();
        int paperHeight = pl.getPaperHeight();
        Insets paperMargins = pl.getMargins();

        // layout mode
        SectionContext sc = writer.getDocArea().getSectionContext();
        RtfAttributes sectionAttributes = sc.getProps();
        // In layout mode 1, the page size, margins and gutter are written to the section context
        // as document-wide values, and the section gets no overrides for them.
        if (sc.getLayoutMode() == 1) {
            sectionAttributes.setInt("paperw", pl.getPaperWidth());
            sectionAttributes.setInt("paperh", pl.getPaperHeight());
            sectionAttributes.setInt("margl", paperMargins.left);
            sectionAttributes.setInt("margr", paperMargins.right);
            sectionAttributes.setInt("margt", paperMargins.top);
            sectionAttributes.setInt("margb", paperMargins.bottom);
            sectionAttributes.setInt("gutter", pl.getGutter());
        } else {
            // In other modes, a section value is written only when a document-wide value exists
            // and differs from it. For example, document paperw 12240 and section width 15840 give
            // pgwsxn 15840, while equal widths write nothing.
            if (sectionAttributes.getValue("paperw") != null
                    && paperWidth != ((Integer) sectionAttributes.getValue("paperw")).intValue()) {
                currentElement.setInt("pgwsxn", paperWidth);
            }
            if (sectionAttributes.getValue("paperh") != null
                    && paperHeight != ((Integer) sectionAttributes.getValue("paperh")).intValue()) {
                currentElement.setInt("pghsxn", paperHeight);
            }
            // Each margin follows the same rule: no document value means no section override, even
            // when the section has a margin.
            if (sectionAttributes.getValue("margl") != null) {
                int margL = ((Integer) sectionAttributes.getValue("margl")).intValue();
                if (paperMargins.left != margL) {
                    currentElement.setInt("marglsxn", paperMargins.left);
                }
            }
            if (sectionAttributes.getValue("margr") != null) {
                int margR = ((Integer) sectionAttributes.getValue("margr")).intValue();
                if (paperMargins.right != margR) {
                    currentElement.setInt("margrsxn", paperMargins.right);
                }
            }
            if (sectionAttributes.getValue("margt") != null) {
                int margT = ((Integer) sectionAttributes.getValue("margt")).intValue();
                if (paperMargins.top != margT) {
                    currentElement.setInt("margtsxn", paperMargins.top);
                }
            }
            if (sectionAttributes.getValue("margb") != null) {
                int margB = ((Integer) sectionAttributes.getValue("margb")).intValue();
                if (paperMargins.bottom != margB) {
                    currentElement.setInt("margbsxn", paperMargins.bottom);
                }
            }
            // The gutter is read through RtfExportUtil.toInt, while the other values are cast to
            // Integer directly.
            if (sectionAttributes.getValue("gutter") != null) {
                int gutter = RtfExportUtil.toInt(
                        sectionAttributes.getValue("gutter"));
                if (pl.getGutter() != gutter) {
                    currentElement.setInt("guttersxn", pl.getGutter());
                }
            }
        }
        // 1 is landscape
        if (pl.getOrientation() == 1) {
            currentElement.setNull("lndscpsxn");
        }
        // The header and footer distances are written for every section in both layout modes.
        currentElement.setInt("headery", pl.getHeaderY());
        currentElement.setInt("footery", pl.getFooterY());
    }

    /**
     * set section break
     *
     * @param value Integer
     */
    private void writeSectionBreak(Object value) {
        // Each value from 1 to 4 sets one sbk flag, and 0 writes nothing.
        int sectionBreak = ((Integer) value).intValue();
        switch (sectionBreak) {
            case 0:
                // page break is the default
                break;
            case 1:
                // The break flags are only ever set here and never removed, so each section's set
                // holds at most the one flag chosen for that value.
                currentElement.setNull("sbknone");
                break;
            case 2:
                currentElement.setNull("sbkeven");
                break;
            case 3:
                currentElement.setNull("sbkodd");
                break;
            case 4:
                currentElement.setNull("sbkcol");
                break;
            // Any value outside 0 to 4 writes nothing and is reported only when debugging is
            // enabled.
            default:
                if (RtfDebug.enabled) {
                    RtfDebug.printError("invalid section break type : "
                            + sectionBreak);
                }
        }
    }

    /**
     * undefine or true(1)
     *
     * @param value Class Boolean
     */
    private void writeSpaceJustify(Object value) {
        // Only true is written; false leaves jsksu absent.
        if (((Boolean) value).booleanValue()) {
            currentElement.setNull("jsksu");
        }
    }

    /**
     * write footnote start number, restart type, position and number format;
     * the document properties are set too when the section supports notes.
     *
     * @param value FootnoteProperties
     */
    private void writeFootnoteProperties(Object value) {
        // Each footnote setting is written as a section flag, with an "s" prefix on its name. When
        // docArea.isNoteSupported() is true, the same setting without the prefix goes to the
        // shared document properties.
        FootnoteProperties fpr = (FootnoteProperties) value;
        int startNumber = fpr.getStartNumber();
        int restartType = fpr.getRestartType();
        int position = fpr.getPosition();
        String numberFormat = fpr.getNumberFormat();
        RtfAttributes docProps = writer.getDocArea().getSectionContext().getProps();

        // A start number of 1 writes nothing; any other value, such as 5, writes sftnstart 5.
        if (startNumber != 1) {
            currentElement.setInt("sftnstart", startNumber);
            if (docArea.isNoteSupported()) {
                docProps.setInt("ftnstart", startNumber);
            }
        }

        // 0 writes nothing, 1 writes the restart flags, and 2 writes the per-page restart flags.
        // Any other value is reported only when debugging is enabled.
        switch (restartType) {
            case 0:
                // default
                break;
            case 1:
                currentElement.setNull("sftnrestart");
                if (docArea.isNoteSupported()) {
                    docProps.setNull("ftnrestart");
                }
                break;
            case 2:
                currentElement.setNull("sftnrstpg");
                if (docArea.isNoteSupported()) {
                    docProps.setNull("ftnrstpg");
                }
                break;
            default:
                if (RtfDebug.enabled) {
                    RtfDebug.printError("invalid footnotePr numRestart : "
                            + restartType);
                }
        }

        // 0: bottom, 1: top
        if (position == 0) {
            // Position 0 sets the bottom flag. Position 1 removes ftnbj from the shared properties
            // before setting ftntj, so that a bottom setting left by an earlier section does not
            // sit alongside the top setting.
            currentElement.setNull("sftnbj");
            if (docArea.isNoteSupported()) {
                docProps.setNull("ftnbj");
            }
        } else if (position == 1) {
            currentElement.setNull("sftntj");
            if (docArea.isNoteSupported()) {
                docProps.removeKey("ftnbj");
                docProps.setNull("ftntj");
            }
        } else {
            if (RtfDebug.enabled) {
                RtfDebug.printError("invalid footnotePr pos : " + position);
            }
        }

        // The format is matched case-sensitively with equals, so numberFormat must be non-null. A
        // name such as "Decimal" falls through to the unsupported branch.
        if (numberFormat.equals("decimal")) {
            currentElement.setNull("sftnnar");
            if (docArea.isNoteSupported()) {
                docProps.setNull("ftnnar");
            }
        } else if (numberFormat.equals("decimal-full-width")) {
            currentElement.setNull("sftnndbar");
            if (docArea.isNoteSupported()) {
                docProps.setNull("ftnndbar");
            }
        } else if (numberFormat.equals("upper-letter")) {
            currentElement.setNull("sftnnauc");
            if (docArea.isNoteSupported()) {
                docProps.setNull("ftnnauc");
            }
        } else if (numberFormat.equals("lower-letter")) {
            currentElement.setNull("sftnnalc");
            if (docArea.isNoteSupported()) {
                docProps.setNull("ftnnalc");
            }
        } else if (numberFormat.equals("upper-roman")) {
            currentElement.setNull("sftnnruc");
            if (docArea.isNoteSupported()) {
                docProps.setNull("ftnnruc");
            }
        } else if (numberFormat.equals("lower-roman")) {
            currentElement.setNull("sftnnrlc");
            if (docArea.isNoteSupported()) {
                docProps.setNull("ftnnrlc");
            }
        } else if (numberFormat.equals("ideograph-traditional")) {
            currentElement.setNull("sftnnzodiac");
            if (docArea.isNoteSupported()) {
                docProps.setNull("ftnnzodiac");
            }
        } else if (numberFormat.equals("ideograph-zodiac")) {
            currentElement.setNull("sftnnzodiacd");
            if (docArea.isNoteSupported()) {
                docProps.setNull("ftnnzodiacd");
            }
        } else if (numberFormat.equals("ideograph-zodiac-traditional")) {
            currentElement.setNull("sftnnzodiacl");
            if (docArea.isNoteSupported()) {
                docProps.setNull("ftnnzodiacl");
            }
        } else if (numberFormat.equals("decimal-enclosed-fullstop")) {
            currentElement.setNull("sftnngbnum");
            if (docArea.isNoteSupported()) {
                docProps.setNull("ftnngbnum");
            }
        } else if (numberFormat.equals("decimal-enclosed-paren")) {
            currentElement.setNull("sftnngbnumd");
            if (docArea.isNoteSupported()) {
                docProps.setNull("ftnngbnumd");
            }
        } else if (numberFormat.equals("decimal-enclosed-circle-chinese")) {
            currentElement.setNull("sftnngbnuml");
            if (docArea.isNoteSupported()) {
                docProps.setNull("ftnngbnuml");
            }
        } else if (numberFormat.equals("ideograph-enclosed-circle")) {
            currentElement.setNull("sftnngbnumk");
            if (docArea.isNoteSupported()) {
                docProps.setNull("ftnngbnumk");
            }
        } else if (numberFormat.equals("chicago")) {
            currentElement.setNull("sftnnchi");
            if (docArea.isNoteSupported()) {
                docProps.setNull("ftnnchi");
            }
        } else if (numberFormat.equals("Chosung")) {
            currentElement.setNull("sftnnchosung");
            if (docArea.isNoteSupported()) {
                docProps.setNull("ftnnchosung");
            }
        } else if (numberFormat.equals("Ganada")) {
            currentElement.setNull("sftnnganada");
            if (docArea.isNoteSupported()) {
                docProps.setNull("ftnnganada");
            }
        } else if (numberFormat.equals("decimal-enclosed-circle")) {
            currentElement.setNull("sftnncnum");
            if (docArea.isNoteSupported()) {
                docProps.setNull("ftnncnum");
            }
        } else if (numberFormat.equals("korean-digital")) {
            currentElement.setNull("sftnndbnum");
            if (docArea.isNoteSupported()) {
                docProps.setNull("ftnndbnum");
            }
        } else if (numberFormat.equals("korean-counting")) {
            currentElement.setNull("sftnndbnumd");
            if (docArea.isNoteSupported()) {
                docProps.setNull("ftnndbnumd");
            }
        } else {
            // An unrecognised format writes no number-format flag; the start, restart and position
            // settings above are still written.
            if (RtfDebug.enabled) {
                RtfDebug.printError("unsupported number format : " + numberFormat);
            }
        }
    }

    /**
     * write endnote start number, restart type and number format;
     * the document properties are set too when the section supports notes.
     * The position is not exported.
     *
     * @param value EndnoteProperties
     */
    private void writeEndnoteProperties(Object value) {
        // The endnote settings follow the footnote pattern with "saftn" and "aftn" names, but no
        // position flag is written.
        EndnoteProperties epr = (EndnoteProperties) value;
        int startNumber = epr.getStartNumber();
        int restartType = epr.getRestartType();
        epr.getPosition();
        String numberFormat = epr.getNumberFormat();
        RtfAttributes docProps = writer.getDocArea().getSectionContext()
                .getProps();

        // As with footnotes, only a start number other than 1 is written.
        if (startNumber != 1) {
            currentElement.setInt("saftnstart", startNumber);
            if (docArea.isNoteSupported()) {
                writer.getDocArea().getSectionContext().getProps()
                        .setInt("aftnstart", startNumber);
            }// endif (aftn is supported)
        }

        // Only restart type 1 is written. Any other nonzero value writes nothing and is reported
        // only when debugging is enabled.
        if (restartType != 0) {
            if (restartType == 1) {
                currentElement.setNull("saftnrestart");
                if (docArea.isNoteSupported()) {
                    writer.getDocArea().getSectionContext().getProps()
                            .setNull("aftnrestart");
                }
            } else {
                if (RtfDebug.enabled) {
                    RtfDebug.printError("invalid endnote numRestart : "
                            + restartType);
                }
            }// endif (restartType == section)
        }

        // This is the same case-sensitive format table as the footnotes, ending in the same
        // unsupported-format branch.
        if (numberFormat.equals("decimal")) {
            currentElement.setNull("saftnnar");
            if (docArea.isNoteSupported()) {
                docProps.setNull("aftnnar");
            }
        } else if (numberFormat.equals("decimal-full-width")) {
            currentElement.setNull("saftnndbar");
            if (docArea.isNoteSupported()) {
                docProps.setNull("aftnndbar");
            }
        } else if (numberFormat.equals("upper-letter")) {
            currentElement.setNull("saftnnauc");
            if (docArea.isNoteSupported()) {
                docProps.setNull("aftnnauc");
            }
        } else if (numberFormat.equals("lower-letter")) {
            currentElement.setNull("saftnnalc");
            if (docArea.isNoteSupported()) {
                docProps.setNull("aftnnalc");
            }
        } else if (numberFormat.equals("upper-roman")) {
            currentElement.setNull("saftnnruc");
            if (docArea.isNoteSupported()) {
                docProps.setNull("aftnnruc");
            }
        } else if (numberFormat.equals("lower-roman")) {
            currentElement.setNull("saftnnrlc");
            if (docArea.isNoteSupported()) {
                docProps.setNull("aftnnrlc");
            }
        } else if (numberFormat.equals("ideograph-traditional")) {
            currentElement.setNull("saftnnzodiac");
            if (docArea.isNoteSupported()) {
                docProps.setNull("aftnnzodiac");
            }
        } else if (numberFormat.equals("ideograph-zodiac")) {
            currentElement.setNull("saftnnzodiacd");
            if (docArea.isNoteSupported()) {
                docProps.setNull("aftnnzodiacd");
            }
        } else if (numberFormat.equals("ideograph-zodiac-traditional")) {
            currentElement.setNull("saftnnzodiacl");
            if (docArea.isNoteSupported()) {
                docProps.setNull("aftnnzodiacl");
            }
        } else if (numberFormat.equals("decimal-enclosed-fullstop")) {
            currentElement.setNull("saftnngbnum");
            if (docArea.isNoteSupported()) {
                docProps.setNull("aftnngbnum");
            }
        } else if (numberFormat.equals("decimal-enclosed-paren")) {
            currentElement.setNull("saftnngbnumd");
            if (docArea.isNoteSupported()) {
                docProps.setNull("aftnngbnumd");
            }
        } else if (numberFormat.equals("decimal-enclosed-circle-chinese")) {
            currentElement.setNull("saftnngbnuml");
            if (docArea.isNoteSupported()) {
                docProps.setNull("aftnngbnuml");
            }
        } else if (numberFormat.equals("ideograph-enclosed-circle")) {
            currentElement.setNull("saftnngbnumk");
            if (docArea.isNoteSupported()) {
                docProps.setNull("aftnngbnumk");
            }
        } else if (numberFormat.equals("chicago")) {
            currentElement.setNull("saftnnchi");
            if (docArea.isNoteSupported()) {
                docProps.setNull("aftnnchi");
            }
        } else if (numberFormat.equals("Chosung")) {
            currentElement.setNull("saftnnchosung");
            if (docArea.isNoteSupported()) {
                docProps.setNull("aftnnchosung");
            }
        } else if (numberFormat.equals("Ganada")) {
            currentElement.setNull("saftnnganada");
            if (docArea.isNoteSupported()) {
                docProps.setNull("aftnnganada");
            }
        } else if (numberFormat.equals("decimal-enclosed-circle")) {
            currentElement.setNull("saftnncnum");
            if (docArea.isNoteSupported()) {
                docProps.setNull("aftnncnum");
            }
        } else if (numberFormat.equals("korean-digital")) {
            currentElement.setNull("saftnndbnum");
            if (docArea.isNoteSupported()) {
                docProps.setNull("aftnndbnum");
            }
        } else if (numberFormat.equals("korean-counting")) {
            currentElement.setNull("saftnndbnumd");
            if (docArea.isNoteSupported()) {
                docProps.setNull("aftnndbnumd");
            }
        } else {
            if (RtfDebug.enabled) {
                RtfDebug.printError("unsupported number format : " + numberFormat);
            }
        }
    }

    /**
     * write Property PAGE_NUM_FORMAT
     *
     * @param value String
     */
    private void writePageNumberFormat(Object value) {
        String numberFormat = (String) value;
        // Page-number formats are matched case-insensitively with equalsIgnoreCase, so "Decimal"
        // and "decimal" both give pgndec.
        if (numberFormat.equalsIgnoreCase("decimal")) {
            currentElement.setNull("pgndec");
        } else if (numberFormat.equalsIgnoreCase("upper-roman")) {
            currentElement.setNull("pgnucrm");
        } else if (numberFormat.equalsIgnoreCase("lower-roman")) {
            currentElement.setNull("pgnlcrm");
        } else if (numberFormat.equalsIgnoreCase("upper-letter")) {
            currentElement.setNull("pgnucltr");
        } else if (numberFormat.equalsIgnoreCase("lower-letter")) {
            currentElement.setNull("pgnlcltr");
        } else if (numberFormat.equalsIgnoreCase("decimal-full-width")) {
            currentElement.setNull("pgndecd");
        } else if (numberFormat.equalsIgnoreCase("Ganada")) {
            currentElement.setNull("pgnganada");
        } else if (numberFormat.equalsIgnoreCase("Chosung")) {
            currentElement.setNull("pgnchosung");
        } else if (numberFormat.equalsIgnoreCase("number-in-dash")) {
            currentElement.setNull("pgnid");
        } else if (numberFormat.equalsIgnoreCase("decimal-enclosed-circle")) {
            currentElement.setNull("pgncnum");
        } else if (numberFormat.equalsIgnoreCase("korean-digital")) {
            currentElement.setNull("pgndbnum");
        } else if (numberFormat.equalsIgnoreCase("korean-counting")) {
            currentElement.setNull("pgndbnumd");
        } else if (numberFormat.equalsIgnoreCase("none")) {
        } else {
            // "none" is matched above and deliberately writes nothing. Only names missing from the
            // list reach this debug report.
            if (RtfDebug.enabled) {
                RtfDebug.printError("be not yet handled.... (page number format : " + numberFormat + ")");
            }
        }
    }

    /**
     * write Property PAGE_NUM_RESTART
     * \pgnrestart(这之后页码重编号)，与命令\pgnstarts<n>(<n>成为新的起始编号)一起使用。
     *
     * @param value Integer
     */
    private void writePageNumberRestart(Object value) {
        // A restart always writes both values. The model value becomes the new first page number,
        // so 3 gives pgnrestart with pgnstarts 3.
        currentElement.setNull("pgnrestart");
        currentElement.setInt("pgnstarts", ((Integer) value).intValue());
    }

    /**
     * write Property PAGE_NUM_HEADER
     *
     * @param value Integer
     */
    private void writePageNumberHeader(Object value) {
        // The value goes through RtfExportUtil.toInt, so it need not be an Integer instance.
        currentElement.setInt("pgnhn", RtfExportUtil.toInt(value));
    }

    /**
     *  - means "hyphen",
     *  . means "period",
     *  : means "colon",
     *  - means "em dash",
     *  - means "en dash"
     *  @param value String
     */
    private void writePageNumberSeparator(Object value) {
        // Names are matched case-insensitively. An unknown separator writes nothing and, unlike
        // the other writers, is not reported.
        String separator = (String) value;
        if (separator.equalsIgnoreCase("hyphen")) {
            currentElement.setNull("pgnhnsh");
        } else if (separator.equalsIgnoreCase("period")) {
            currentElement.setNull("pgnhnsp");
        } else if (separator.equalsIgnoreCase("colon")) {
            currentElement.setNull("pgnhnsc");
        } else if (separator.equalsIgnoreCase("em-dash")) {
            currentElement.setNull("pgnhnsm");
        } else if (separator.equalsIgnoreCase("en-dash")) {
            currentElement.setNull("pgnhnsn");
        }
    }

    /**
     * write Property PAGE_BORDERS
     *
     * @param value PageBorders
     */
    private void writePageBorders(Object value) {
        // The model order of the borders array is top, left, bottom, right. Each border is built
        // by RtfExportUtil.buildBorder with the writer.
        PageBorders pb = (PageBorders) value;
        currentElement.setElement("pgbrdrt", RtfExportUtil.buildBorder(pb.borders[0], writer));
        currentElement.setElement("pgbrdrl", RtfExportUtil.buildBorder(pb.borders[1], writer));
        currentElement.setElement("pgbrdrb", RtfExportUtil.buildBorder(pb.borders[2], writer));
        currentElement.setElement("pgbrdrr", RtfExportUtil.buildBorder(pb.borders[3], writer));

        // bopt gathers option bits: 32 for offset-from 0, 8 for display mode 1, and 1 or 2 for
        // surround types 1 or 2. For example, offset-from 0 with surround type 1 gives 33.
        int bopt = 0;   // header, footer, displayMode
        if (pb.getOffsetFrom() == 0) {
            bopt |= 32;
        }
        if (pb.getDisplayMode() == 1) {
            bopt |= 8;
        }
        int surroundType = pb.getSurroundType();
        if (surroundType == 1) {
            bopt |= 1;
        } else if (surroundType == 2) {
            bopt |= 2;
        }

        // pgbrdropt is written only when at least one bit is set, so 0 leaves the key absent.
        if (bopt != 0) {
            currentElement.setInt("pgbrdropt", bopt);
        }
    }

    /**
     * write Property VERT_ALIGN
     * 0: top, 1: center, 2: justified, 3: bottom
     *
     * @param value vertical alignment
     */
    private void writeVerticalAlignment(Object value) {
        // Values outside 0 to 3 match no case and write nothing, without a debug report.
        switch (RtfExportUtil.toInt(value)) {
            case 0:
                currentElement.setNull("vertalt");
                break;
            case 1:
                currentElement.setNull("vertalc");
                break;
            case 2:
                currentElement.setNull("vertalj");
                break;
            case 3:
                currentElement.setNull("vertalb");
                break;
        }
    }

    /**
     * write Property TEXT_FLOW
     *
     * @param value Integer
     */
    private void writeTextFlow(Object value) {
        // The model value is mapped to a different stextflow number: 0 to 2, 1 to 1, 2 to 3, 3 to
        // 4 and 4 to 1. For example, model 2 writes stextflow 3.
        int textFlow = ((Integer) value).intValue();
        switch (textFlow) {
            case 0:
                currentElement.setInt("stextflow", 2);
                break;
            case 1:
                currentElement.setInt("stextflow", 1);
                break;
            case 2:
                currentElement.setInt("stextflow", 3);
                break;
            case 3:
                currentElement.setInt("stextflow", 4);
                break;
            case 4:
                currentElement.setInt("stextflow", 1);
                break;
            default:
                // Out-of-range values write nothing and are reported only when debugging is
                // enabled.
                if (RtfDebug.enabled) {
                    RtfDebug.printError("text flow값이 잘못었습니다. (value : "
                            + textFlow + ")");
                }
        }
    }

    /**
     * write Property LINE_MOD
     *
     * @param value Integer
     */
    private void writeLineNumberModulo(Object value) {
        // The modulo is written unchanged, with no check for zero.
        currentElement.setInt("linemod", ((Integer) value).intValue());
    }

    /**
     * write Property LINE_DISTANCE
     *
     * @param value Integer
     */
    private void writeLineNumberDistance(Object value) {
        int distance = ((Integer) value).intValue();
        // Zero keeps the linex 0 from writeDefaults; any other value overwrites it.
        if (distance != 0) {
            currentElement.setInt("linex", distance);
        }
    }

    /**
     * write Property LINE_START
     *
     * @param value Integer
     */
    private void writeLineNumberStart(Object value) {
        // The model value is shifted by one, so a stored 0 writes linestarts 1.
        currentElement.setInt("linestarts", ((Integer) value).intValue() + 1);
    }

}
