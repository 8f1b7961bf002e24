/*
 * Names the attribute keys of the document model and reads their values out of an Attributes set.
 * Each reader looks up one key and casts what it finds. Through the private helpers intValue,
 * isTrue, measure and border, it puts a fixed default in place of an absent value; readers that
 * cast directly return null instead. Nothing here writes to an Attributes set or keeps state, so
 * the readers can be called in any order. A value stored under a key with a type other than the
 * one cast to raises ClassCastException.
 */
package com.tf.write.model;

/**
 * The attribute keys of the document model, and readers of their values.
 */
public class SectionProperty {
    /** The key of an element's tag, an XML.Tag. */
    public static final String TAG = "tag";

    /**
     * A value is stored and found by the key's text, so a reader below finds only what was put
     * under the very same string.
     */
    public static final String ADJUST_RIGHT = "adjustRight";
    public static final String ALIGNMENT = "alignment";
    public static final String ALL_CAPS = "allCaps";
    public static final String ANSI_FONT = "ansiFont";
    public static final String APPLICATION = "application";
    /**
     * First choice of getFontFamily; getLatinFontName reads it with no fallback.
     */
    public static final String ASCII_FONT_FAMILY = "asciiFontFamily";
    public static final String AUTHOR = "author";
    public static final String AUTO_HYPHENATION = "autoHyphenation";
    public static final String AUTO_SPACE_AFTER = "autoSpaceAfter";
    public static final String AUTO_SPACE_BEFORE = "autoSpaceBefore";
    public static final String AUTO_SPACE_DE = "autoSpaceDe";
    public static final String AUTO_SPACE_DN = "autoSpaceDn";
    public static final String BACK_COLOR = "backColor";
    public static final String BASED_ON = "basedOn";
    public static final String BOLD = "bold";
    public static final String BOOK_FOLD = "bookFold";
    public static final String BOOK_FOLD_REVERSE = "bookFoldReverse";
    public static final String BOOK_FOLD_SHEETS = "bookFoldSheets";
    public static final String BORDERS = "borders";
    public static final String BORDER_SURROUNDS_FOOTER = "borderSurroundsFooter";
    public static final String BORDER_SURROUNDS_HEADER = "borderSurroundsHeader";
    public static final String CATEGORY = "category";
    /**
     * The four cell border keys are read by side index through CELL_BORDERS, and the four padding
     * keys are read together by getTableCellPadding.
     */
    public static final String CELL_BOTTOM_BORDER = "cellBottomBorder";
    public static final String CELL_BOTTOM_PADDING = "cellBottomPadding";
    public static final String CELL_LEFT_BORDER = "cellLeftBorder";
    public static final String CELL_LEFT_PADDING = "cellLeftPadding";
    public static final String CELL_RIGHT_BORDER = "cellRightBorder";
    public static final String CELL_RIGHT_PADDING = "cellRightPadding";
    public static final String CELL_TOP_BORDER = "cellTopBorder";
    public static final String CELL_TOP_PADDING = "cellTopPadding";
    /**
     * Holds an Integer read by getTableVertAlign, which gives 0 when it is absent.
     */
    public static final String CELL_VERTICAL_ALIGNMENT = "cellVerticalAlignment";
    public static final String CELL_WIDTH = "cellWidth";
    public static final String CHARACTERS = "characters";
    public static final String CHARACTERS_WITH_SPACES = "charactersWithSpaces";
    public static final String CHARACTER_SPACING = "characterSpacing";
    public static final String CHAR_BORDER = "charBorder";
    public static final String CHAR_GRID = "charGrid";
    public static final String CHAR_SCALE = "charScale";
    public static final String CHAR_SHADING = "charShading";
    public static final String CHAR_SPACING = "charSpacing";
    public static final String COLOR = "color";
    public static final String COLS = "cols";
    public static final String COL_SPACING = "colSpacing";
    public static final String COL_WIDTHS = "colWidths";
    public static final String COMPANY = "company";
    public static final String CREATED = "created";
    public static final String DEFAULT_TAB = "defaultTab";
    public static final String DESCRIPTION = "description";
    public static final String DIAGONAL_DOWN_BORDER = "diagonalDownBorder";
    public static final String DIAGONAL_UP_BORDER = "diagonalUpBorder";
    public static final String DOC_GRID = "docGrid";
    public static final String DOUBLE_STRIKE = "doubleStrike";
    public static final String DRAWING = "drawing";
    public static final String DRAWING_GRID_H_ORIGIN = "drawingGridHOrigin";
    public static final String DRAWING_GRID_H_SHOW = "drawingGridHShow";
    public static final String DRAWING_GRID_H_SPACE = "drawingGridHSpace";
    public static final String DRAWING_GRID_MARGIN = "drawingGridMargin";
    public static final String DRAWING_GRID_V_ORIGIN = "drawingGridVOrigin";
    public static final String DRAWING_GRID_V_SHOW = "drawingGridVShow";
    public static final String DRAWING_GRID_V_SPACE = "drawingGridVSpace";
    public static final String EMBOSS = "emboss";
    public static final String EMPHASIS = "emphasis";
    public static final String EMPHASIS_MARK = "emphasisMark";
    public static final String ENDNOTE_PR = "endnotePr";
    public static final String ENDNOTE_PROPERTIES = "endnoteProperties";
    public static final String EXPAND = "expand";
    public static final String FACING_PAGES = "facingPages";
    public static final String FAR_EAST_FONT_FAMILY = "farEastFontFamily";
    /**
     * isFieldChar treats any non-null value under this key as marking a field character, whatever
     * its type.
     */
    public static final String FIELD_CHAR = "fieldChar";
    public static final String FIRST_LINE_INDENT = "firstLineIndent";
    public static final String FIT_TEXT = "fitText";
    public static final String FOLLOWING_CHARS = "followingChars";
    public static final String FONT_SIZE = "fontSize";
    public static final String FOOTER_TYPE = "footerType";
    public static final String FOOTNOTE_PR = "footnotePr";
    public static final String FORE_COLOR = "foreColor";
    public static final String FORM_SHADE = "formShade";
    public static final String FRACTION_WIDTH = "fractionWidth";
    public static final String FRAME = "frame";
    public static final String GUTTER_POSITION = "gutterPosition";
    public static final String HANSI_FONT_FAMILY = "hansiFontFamily";
    public static final String HEADER_TYPE = "headerType";
    public static final String HIDDEN = "hidden";
    public static final String HIGHLIGHT = "highlight";
    /**
     * Holds an Integer count of grid columns a cell spans, which getGridSpan raises to at least 1.
     */
    public static final String HORIZONTAL_MERGE = "horizontalMerge";
    public static final String HYPERLINK_BASE = "hyperlinkBase";
    public static final String HYPHENATION_ZONE = "hyphenationZone";
    public static final String HYPHEN_CAPS = "hyphenCaps";
    public static final String HYPHEN_CONSECUTIVE = "hyphenConsecutive";
    public static final String IMPRINT = "imprint";
    public static final String ITALIC = "italic";
    public static final String KEEP_LINES = "keepLines";
    public static final String KEEP_NEXT = "keepNext";
    public static final String KERNING = "kerning";
    public static final String KERN_PUNCTUATION = "kernPunctuation";
    public static final String KEYWORDS = "keywords";
    public static final String KINSOKU = "kinsoku";
    public static final String LANGUAGE = "language";
    public static final String LAST_AUTHOR = "lastAuthor";
    public static final String LAST_PRINTED = "lastPrinted";
    public static final String LAST_SAVED = "lastSaved";
    public static final String LEADING_CHARS = "leadingChars";
    public static final String LEFT_INDENT = "leftIndent";
    public static final String LEVEL = "level";
    public static final String LINE_BETWEEN_COLS = "lineBetweenCols";
    public static final String LINE_DISTANCE = "lineDistance";
    public static final String LINE_GRID = "lineGrid";
    public static final String LINE_MOD = "lineMod";
    public static final String LINE_SPACING = "lineSpacing";
    public static final String LINE_SPACING_RULE = "lineSpacingRule";
    public static final String LINE_START = "lineStart";
    /**
     * Holds a SectionProperties giving the paragraph's list id and level; getNumbering casts it.
     */
    public static final String LIST = "list";
    public static final String MANAGER = "manager";
    public static final String MIRROR_MARGINS = "mirrorMargins";
    public static final String NON_BREAKING_HYPHEN = "nonBreakingHyphen";
    public static final String NO_WRAP = "noWrap";
    public static final String OPTIONAL_HYPHEN = "optionalHyphen";
    public static final String OUTLINE = "outline";
    public static final String OUTLINE_LEVEL = "outlineLevel";
    public static final String OVERFLOW_PUNCT = "overflowPunct";
    public static final String PAGES = "pages";
    public static final String PAGE_BORDERS = "pageBorders";
    public static final String PAGE_BREAK_BEFORE = "pageBreakBefore";
    public static final String PAGE_LAYOUT = "pageLayout";
    public static final String PAGE_NUM_FORMAT = "pageNumFormat";
    public static final String PAGE_NUM_HEADER = "pageNumHeader";
    public static final String PAGE_NUM_RESTART = "pageNumRestart";
    public static final String PAGE_NUM_SEP = "pageNumSep";
    public static final String PARAGRAPH = "paragraph";
    public static final String PARAGRAPHS = "paragraphs";
    public static final String POSITION = "position";
    public static final String PRIMARY_FONT = "primaryFont";
    public static final String REVISION = "revision";
    public static final String RIGHT_INDENT = "rightIndent";
    public static final String ROW_GRID_BEFORE = "rowGridBefore";
    public static final String ROW_HEADER = "rowHeader";
    public static final String ROW_HEIGHT = "rowHeight";
    public static final String ROW_HEIGHT_RULE = "rowHeightRule";
    public static final String ROW_KEEP_TOGETHER = "rowKeepTogether";
    public static final String ROW_WIDTH_AFTER = "rowWidthAfter";
    public static final String ROW_WIDTH_BEFORE = "rowWidthBefore";
    public static final String SCRIPT = "script";
    public static final String SECONDARY_FONT = "secondaryFont";
    public static final String SECTION_BREAK = "sectionBreak";
    public static final String SHADING = "shading";
    public static final String SHADOW = "shadow";
    public static final String SMALL_CAPS = "smallCaps";
    public static final String SNAP_TO_GRID = "snapToGrid";
    public static final String SPACE_AFTER = "spaceAfter";
    public static final String SPACE_BEFORE = "spaceBefore";
    public static final String SPACE_JUSTIFY = "spaceJustify";
    public static final String STRIKE = "strike";
    public static final String STYLE = "style";
    public static final String STYLE_CODE = "styleCode";
    public static final String SUBJECT = "subject";
    public static final String SUPPRESS_AUTO_HYPHENS = "suppressAutoHyphens";
    public static final String SUPPRESS_LINE_NUMBERS = "suppressLineNumbers";
    public static final String TABLE_AUTOFIT = "tableAutofit";
    /**
     * The table border keys are read through TABLE_BORDERS in the order top, left, bottom, right,
     * not in the order listed here.
     */
    public static final String TABLE_BORDER_BOTTOM = "tableBorderBottom";
    public static final String TABLE_BORDER_INSIDE_H = "tableBorderInsideH";
    public static final String TABLE_BORDER_INSIDE_V = "tableBorderInsideV";
    public static final String TABLE_BORDER_LEFT = "tableBorderLeft";
    public static final String TABLE_BORDER_RIGHT = "tableBorderRight";
    public static final String TABLE_BORDER_TOP = "tableBorderTop";
    public static final String TABLE_CELL_SHADING = "tableCellShading";
    public static final String TABLE_CELL_SPACING = "tableCellSpacing";
    public static final String TABLE_GRID = "tableGrid";
    public static final String TABLE_INDENT = "tableIndent";
    /**
     * Holds an Integer read by getTableAlign as 0 left, 1 center, 2 right.
     */
    public static final String TABLE_JUSTIFICATION = "tableJustification";
    public static final String TABLE_LOOK = "tableLook";
    public static final String TABLE_NO_OVERLAP = "tableNoOverlap";
    public static final String TABLE_PADDING_BOTTOM = "tablePaddingBottom";
    public static final String TABLE_PADDING_LEFT = "tablePaddingLeft";
    public static final String TABLE_PADDING_RIGHT = "tablePaddingRight";
    public static final String TABLE_PADDING_TOP = "tablePaddingTop";
    public static final String TABLE_POSITIONING = "tablePositioning";
    public static final String TABLE_PREFERRED_WIDTH = "tablePreferredWidth";
    public static final String TABLE_SHADING = "tableShading";
    public static final String TABLE_STYLE = "tableStyle";
    public static final String TABLE_WIDTH = "tableWidth";
    public static final String TABS = "tabs";
    public static final String TEMPLATE_ID = "templateId";
    public static final String TEXT_ALIGNMENT = "textAlignment";
    public static final String TEXT_EFFECT = "textEffect";
    public static final String TEXT_EXPAND = "textExpand";
    public static final String TEXT_FLOW = "textFlow";
    public static final String TITLE = "title";
    public static final String TITLE_PAGE = "titlePage";
    public static final String TOP_LINE_PUNCT = "topLinePunct";
    public static final String TOTAL_TIME = "totalTime";
    public static final String TWO_ON_ONE = "twoOnOne";
    public static final String UNDERLINE = "underline";
    public static final String UNDERLINE_COLOR = "underlineColor";
    /**
     * getUnderlineStyle reads an Integer here and gives 2 when it is absent.
     */
    public static final String UNDERLINE_TYPE = "underlineType";
    public static final String UNDERLINE_WIDTH = "underlineWidth";
    /**
     * getVerticalAlign reads this key, not VERT_ALIGN; the two names hold separate values.
     */
    public static final String VERTICAL_ALIGN = "verticalAlign";
    /**
     * Holds an Integer read by getVerticalMerge, where absence reads as -1.
     */
    public static final String VERTICAL_MERGE = "verticalMerge";
    public static final String VERT_ALIGN = "vertAlign";
    public static final String VIEW_KIND = "viewKind";
    public static final String VIEW_NO_BOUND = "viewNoBound";
    public static final String VIEW_SCALE = "viewScale";
    public static final String VIEW_ZOOM = "viewZoom";
    public static final String WIDOW_CONTROL = "widowControl";
    public static final String WORDS = "words";
    public static final String WORD_WRAP = "wordWrap";

    /**
     * Tells whether a field run is shown: its "field run" value is Boolean.TRUE.
     */
    public static boolean isFieldDisplayed(Attributes attrs) {
        // Only the exact value Boolean.TRUE counts; an absent value or Boolean.FALSE gives false.
        // Calling equals on the constant keeps a missing value from throwing. The key is a literal
        // with no constant above.
        return Boolean.TRUE.equals(attrs.getAttribute("field run"));
    }

    /**
     * Matched by isDefaultStyle with exact, case-sensitive equality, so "normal" is not a default
     * style.
     */
    private static final String[] DEFAULT_STYLES = {"Normal", "Default Paragraph Font", "Normal Table", "No List"};
    /**
     * Indexed by side as 0 top, 1 left, 2 bottom, 3 right, an order that differs from the top,
     * bottom, left, right order of the padding arrays.
     */
    private static final String[] CELL_BORDERS = {CELL_TOP_BORDER, CELL_LEFT_BORDER, CELL_BOTTOM_BORDER, CELL_RIGHT_BORDER};
    /**
     * Same side order as CELL_BORDERS, for getTableBorder.
     */
    private static final String[] TABLE_BORDERS = {TABLE_BORDER_TOP, TABLE_BORDER_LEFT, TABLE_BORDER_BOTTOM,
        TABLE_BORDER_RIGHT};

    /**
     * Gives unset when the key is absent, else unboxes the stored Integer; for example,
     * getGridSpan with nothing stored passes 1 through here and gets 1.
     */
    private static int intValue(Attributes a, String key, int unset) {
        Object v = a.getAttribute(key);
        return v == null ? unset : ((Integer)v).intValue();
    }

    /**
     * Only Boolean.TRUE gives true; a stored String "true" does not.
     */
    private static boolean isTrue(Attributes a, String key) {
        return Boolean.TRUE.equals(a.getAttribute(key));
    }

    /**
     * An absent key yields a new MeasureValue(0, 0), value 0 of type 0 (none), made afresh on each
     * call rather than shared.
     */
    private static MeasureValue measure(Attributes a, String key) {
        Object v = a.getAttribute(key);
        return v == null ? new MeasureValue(0, 0) : (MeasureValue)v;
    }

    /** Returns four widths in the order top, bottom, left, right; zero where unset. */
    private static MeasureValue[] measures(Attributes a, String top, String bottom, String left, String right) {
        // Fills the array in argument order, so callers must pass keys as top, bottom, left, right
        // for indexes 0 to 3 to mean those sides.
        return new MeasureValue[] {measure(a, top), measure(a, bottom), measure(a, left), measure(a, right)};
    }

    /**
     * An absent key yields a new BorderProperties of zeros and black, the border the side readers
     * document as none.
     */
    private static BorderProperties border(Attributes a, String key) {
        Object v = a.getAttribute(key);
        return v == null ? new BorderProperties(0, 0, 0, java.awt.Color.BLACK) : (BorderProperties)v;
    }

    /**
     * Tells whether a run is a field character or a run of the field's code ("field run" Boolean.FALSE).
     */
    public static boolean isFieldChar(Attributes a) {
        // True when FIELD_CHAR holds anything or "field run" is Boolean.FALSE. A run with "field
        // run" TRUE and no FIELD_CHAR is shown and not a field char, and one with neither set is
        // neither.
        return a.getAttribute(FIELD_CHAR) != null || Boolean.FALSE.equals(a.getAttribute("field run"));
    }

    /** Returns the run type ("runtype"): 0 text, 2 picture, 7 a merged-away cell ...; 0 if unset. */
    public static int getContentType(Attributes a) {
        // The key "runtype" is a literal; an absent value reads as 0, the same as text.
        return intValue(a, "runtype", 0);
    }

    /**
     * Returns the font name of a run: the ASCII font, else the far-east or high-ANSI font,
     * else Word's default font Times New Roman.
     */
    public static String getFontFamily(Attributes a) {
        // Falls back one key at a time while the value is null. For example, with ASCII unset,
        // far-east "F1" and high-ANSI "F2" the result is "F1", and with all three unset it is the
        // default name.
        Object v = a.getAttribute(ASCII_FONT_FAMILY);
        v = v != null ? v : a.getAttribute(FAR_EAST_FONT_FAMILY);
        v = v != null ? v : a.getAttribute(HANSI_FONT_FAMILY);
        return v != null ? (String)v : "Times New Roman";
    }

    public static String getLatinFontName(Attributes a) {
        // No fallback here: null when ASCII_FONT_FAMILY is unset, unlike getFontFamily.
        return (String)a.getAttribute(ASCII_FONT_FAMILY);
    }

    public static String getEastAsiaFontName(Attributes a) {
        // Also no fallback; null when FAR_EAST_FONT_FAMILY is unset.
        return (String)a.getAttribute(FAR_EAST_FONT_FAMILY);
    }

    /**
     * This and the style flag readers after it give true only for Boolean.TRUE, and false when the
     * key is absent.
     */
    public static boolean isBold(Attributes a) {
        return isTrue(a, BOLD);
    }

    public static boolean isItalic(Attributes a) {
        return isTrue(a, ITALIC);
    }

    /**
     * Reads only the UNDERLINE flag; the line's style and width come from getUnderlineStyle and
     * getUnderlineWidth.
     */
    public static boolean isUnderline(Attributes a) {
        return isTrue(a, UNDERLINE);
    }

    public static boolean isStrike(Attributes a) {
        return isTrue(a, STRIKE);
    }

    public static boolean isDoubleStrike(Attributes a) {
        return isTrue(a, DOUBLE_STRIKE);
    }

    /** Returns the underline line type (UNDERLINE_TYPE); 2 (single) if unset. */
    public static int getUnderlineStyle(Attributes a) {
        // With UNDERLINE_TYPE absent the result is 2 whatever UNDERLINE holds, since the two keys
        // are read separately.
        return intValue(a, UNDERLINE_TYPE, 2);
    }

    public static int getUnderlineWidth(Attributes a) {
        // 0 when no width is stored.
        return intValue(a, UNDERLINE_WIDTH, 0);
    }

    /** Returns 1 superscript, 2 subscript, 0 baseline. */
    public static int getVerticalAlign(Attributes a) {
        // 0 when unset; a stored 1 or 2 passes through unchanged.
        return intValue(a, VERTICAL_ALIGN, 0);
    }

    /** Returns the numbering of a paragraph (LIST) if its list is in the table, else null. */
    public static SectionProperties getNumbering(Attributes a, NumberingTable table) {
        // Throws ClassCastException if LIST holds something other than a SectionProperties.
        SectionProperties numbering = (SectionProperties)a.getAttribute(LIST);
        // Returns the stored numbering only when the table is non-null and holds a list under its
        // list id; for list id 5 and a table without id 5 the result is null. The level is not
        // checked against the list's levels.
        return ListUtil.getList(table, numbering) == null ? null : numbering;
    }

    public static MeasureValue getTableWidth(Attributes a) {
        // Casts directly, so an absent width is null here, unlike getTableCellSpacing, which gives
        // a zero measure.
        return (MeasureValue)a.getAttribute(TABLE_WIDTH);
    }

    /** Returns 0 left, 1 center, 2 right. */
    public static int getTableAlign(Attributes a) {
        // 0, left, when unset.
        return intValue(a, TABLE_JUSTIFICATION, 0);
    }

    public static MeasureValue getTableIndent(Attributes a) {
        // Null when unset, as is getTableShading.
        return (MeasureValue)a.getAttribute(TABLE_INDENT);
    }

    public static ColorValue getTableShading(Attributes a) {
        return (ColorValue)a.getAttribute(TABLE_SHADING);
    }

    public static MeasureValue getTableCellSpacing(Attributes a) {
        // A zero measure of type none when unset.
        return measure(a, TABLE_CELL_SPACING);
    }

    /** Returns the table's default cell padding: top, bottom, left, right. */
    public static MeasureValue[] getTableDefaultPadding(Attributes a) {
        // Indexes 0 to 3 hold top, bottom, left, right, each a zero measure if unset.
        return measures(a, TABLE_PADDING_TOP, TABLE_PADDING_BOTTOM, TABLE_PADDING_LEFT, TABLE_PADDING_RIGHT);
    }

    /** Returns a table border: 0 top, 1 left, 2 bottom, 3 right; a "none" border if unset. */
    public static BorderProperties getTableBorder(Attributes a, int side) {
        // A side outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return border(a, TABLE_BORDERS[side]);
    }

    public static TablePositioning getTablePositioning(Attributes a) {
        // Null when unset.
        return (TablePositioning)a.getAttribute(TABLE_POSITIONING);
    }

    /** Returns the table grid; an empty one if unset. */
    public static TableGrid getTableGrid(Attributes a) {
        Object v = a.getAttribute(TABLE_GRID);
        // When unset, a new empty TableGrid is made on each call and is not stored, so changing it
        // leaves the attributes as they were.
        return v == null ? new TableGrid() : (TableGrid)v;
    }

    public static int getRowHeight(Attributes a) {
        // 0 when no height is stored.
        return intValue(a, ROW_HEIGHT, 0);
    }

    public static boolean isCantSplit(Attributes a) {
        // Reads ROW_KEEP_TOGETHER; only Boolean.TRUE gives true.
        return isTrue(a, ROW_KEEP_TOGETHER);
    }

    public static boolean isHeader(Attributes a) {
        return isTrue(a, ROW_HEADER);
    }

    public static MeasureValue getBeforeWidth(Attributes a) {
        // Both row width readers give a zero measure of type none when unset.
        return measure(a, ROW_WIDTH_BEFORE);
    }

    public static MeasureValue getAfterWidth(Attributes a) {
        return measure(a, ROW_WIDTH_AFTER);
    }

    public static int getGridBefore(Attributes a) {
        // 0 when unset.
        return intValue(a, ROW_GRID_BEFORE, 0);
    }

    /** Returns the number of grid columns a cell spans (HORIZONTAL_MERGE); 1 if unset. */
    public static int getGridSpan(Attributes a) {
        // Clamps to at least 1, so a stored 0 or negative span reads as 1, and a stored 3 stays 3.
        return Math.max(1, intValue(a, HORIZONTAL_MERGE, 1));
    }

    /** Returns 1 where a vertical merge starts, 0 where it goes on, -1 for none. */
    public static int getVerticalMerge(Attributes a) {
        // -1, no merge, when unset; a stored 1 or 0 passes through unchanged.
        return intValue(a, VERTICAL_MERGE, -1);
    }

    public static MeasureValue getCellWidth(Attributes a) {
        // A zero measure when no cell width is stored.
        return measure(a, CELL_WIDTH);
    }

    /** Returns 0 top, 1 center, 2 bottom, 3 both. */
    public static int getTableVertAlign(Attributes a) {
        // 0, top, when unset.
        return intValue(a, CELL_VERTICAL_ALIGNMENT, 0);
    }

    public static boolean isFitText(Attributes a) {
        // Only Boolean.TRUE under FIT_TEXT counts.
        return isTrue(a, FIT_TEXT);
    }

    public static ColorValue getTableCellShading(Attributes a) {
        // Null when unset, like getTableShading.
        return (ColorValue)a.getAttribute(TABLE_CELL_SHADING);
    }

    /** Returns a cell border: 0 top, 1 left, 2 bottom, 3 right; a "none" border if unset. */
    public static BorderProperties getCellBorder(Attributes a, int side) {
        // Same side order and bounds as getTableBorder, reading the cell border keys.
        return border(a, CELL_BORDERS[side]);
    }

    /** Returns the cell padding: top, bottom, left, right. */
    public static MeasureValue[] getTableCellPadding(Attributes a) {
        // Uses the cell padding keys in the same top, bottom, left, right order as
        // getTableDefaultPadding.
        return measures(a, CELL_TOP_PADDING, CELL_BOTTOM_PADDING, CELL_LEFT_PADDING, CELL_RIGHT_PADDING);
    }

    /** Tells whether a style name (without its path) is one of the built-in default styles. */
    public static boolean isDefaultStyle(String name) {
        // Arrays.asList(...).contains compares with equals, so a null name gives false and the
        // match is exact; a new list view is made on each call.
        return java.util.Arrays.asList(DEFAULT_STYLES).contains(name);
    }

    /** Returns the styles that have a type (StyleAttribute.TYPE). */
    public static java.util.Vector getUserDefinedStyles(StyleManager styles) {
        // The raw Vector holds the matching styles in the order getStyles yields them.
        java.util.Vector<CharacterStyle> result = new java.util.Vector<CharacterStyle>();
        for (CharacterStyle s : styles.getStyles()) {
            // Keeps a style when its TYPE attribute is non-null, whatever the value.
            if (s.getAttribute(StyleAttribute.TYPE) != null) {
                result.add(s);
            }
        }
        // An empty Vector, not null, when no style has a type.
        return result;
    }
}
