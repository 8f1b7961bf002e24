/*
 * Names the WordprocessingML elements the document model works with, each as one XML.Tag constant
 * holding its qualified name with a namespace prefix (w:, wx:, aml:, v:, o:). The first block
 * names the parts of the element tree, such as the document, body, sections, paragraphs, runs,
 * text, tables and shapes. The rest, from ALIGNMENT on, name settings, property and style
 * elements. Code elsewhere uses the constants both as element tags and as attribute keys, for
 * example the font attributes set in XMLDocument.addFont.
 */
package com.tf.write.model;

/**
 * The WordprocessingML vocabulary of the document model.
 */
public class XML {

    /**
     * The tag of an element, named by its WordprocessingML element name.
     * Each tag is a single instance, so tags compare with ==.
     */
    public static final class Tag {
        /**
         * XMLDocument builds its root with DOCUMENT and gives it a MAIN_DOCUMENT child, which
         * getSection treats as number 0 and whose children it returns as sections 1, 2 and on.
         */
        public static final Tag DOCUMENT = new Tag("w:wordDocument");
        public static final Tag MAIN_DOCUMENT = new Tag("w:body");
        public static final Tag NOTES = new Tag("w:notes");
        public static final Tag SECTION = new Tag("wx:sect");
        public static final Tag HEADER = new Tag("w:hdr");
        public static final Tag FOOTER = new Tag("w:ftr");
        /**
         * TEXT elements are the leaves that XMLDocument.appendText makes, each covering the span
         * of the text store its string was appended to; getCharacterElement walks down the tree to
         * a leaf.
         */
        public static final Tag PARAGRAPH = new Tag("w:p");
        public static final Tag RUN = new Tag("w:r");
        public static final Tag TEXT = new Tag("w:t");
        /**
         * A table nests as w:tbl, then w:tr for each row, then w:tc for each cell.
         */
        public static final Tag TABLE = new Tag("w:tbl");
        public static final Tag TABLE_ROW = new Tag("w:tr");
        public static final Tag TABLE_CELL = new Tag("w:tc");
        public static final Tag CELL_CONTENT = new Tag("wx:cellContent");
        public static final Tag BLOCK = new Tag("wx:block");
        public static final Tag BOOKMARK = new Tag("aml:annotation");
        public static final Tag ANNOTATION = new Tag("aml:content");
        public static final Tag COMMENT = new Tag("w:comment");
        /**
         * The v: prefix is the VML namespace; TEXT_BOX names the w:txbxContent element that holds
         * a text box's content.
         */
        public static final Tag SHAPE = new Tag("v:shape");
        public static final Tag TEXT_BOX = new Tag("w:txbxContent");
        public static final Tag OBJECT_INFO = new Tag("wx:objectInfo");
        public static final Tag IGNORED_ELEMENT = new Tag("wx:ignored");
        /**
         * From here on the constants are sorted by their Java names, so a new tag goes in its
         * place by constant name rather than by element name.
         */
        public static final Tag ALIGNMENT = new Tag("w:jc");
        public static final Tag APPLY_BREAK_RULES = new Tag("w:applyBreakRules");
        public static final Tag ASIAN_BREAK_RULE = new Tag("w:asianBreakRule");
        public static final Tag BODY_BEFORE_HEADER = new Tag("w:bodyBeforeHeader");
        public static final Tag BORDER_RULES_WORD = new Tag("w:borderRulesWord");
        public static final Tag BREAK_FRAMES = new Tag("w:breakFrames");
        public static final Tag COMPATIBILITY = new Tag("w:compat");
        public static final Tag CONVERT_MAC_MERGE_ESCAPES = new Tag("w:convertMacMergeEscapes");
        public static final Tag DOC_FORMAT = new Tag("w:docPr");
        /**
         * DOC_INFO uses the o: prefix of the Office namespace rather than w:.
         */
        public static final Tag DOC_INFO = new Tag("o:DocumentProperties");
        public static final Tag FIELD_END_SELECTION = new Tag("w:fieldEndSelection");
        public static final Tag FOLLOW = new Tag("w:suff");
        public static final Tag FONTS = new Tag("w:fonts");
        public static final Tag FONT_CHARSET = new Tag("w:charset");
        public static final Tag FONT_FAMILY = new Tag("w:family");
        /**
         * FONT_NAME, FONT_FAMILY and FONT_PITCH are the attribute keys XMLDocument.addFont sets on
         * each "\\FONT\\" style, with FONT_NAME under the wx: prefix.
         */
        public static final Tag FONT_NAME = new Tag("wx:font");
        public static final Tag FONT_PITCH = new Tag("w:pitch");
        public static final Tag FOOTNOTE_LAYOUT_WORD = new Tag("w:footnoteLayoutWord");
        public static final Tag HTML_AUTO_SPACING = new Tag("w:htmlAutoSpacing");
        public static final Tag LANG = new Tag("w:lang");
        public static final Tag LAYOUT_EXACT_TOP = new Tag("w:layoutExactTop");
        public static final Tag LAYOUT_PRINTER_METRICS = new Tag("w:layoutPrinterMetrics");
        public static final Tag LEVEL_TEXT = new Tag("w:lvlText");
        public static final Tag LINE_BREAK_RULE = new Tag("w:lineBreakRule");
        public static final Tag LINE_TABLE_ALIGNMENT = new Tag("w:lineTableAlignment");
        public static final Tag LIST_DEF_ID = new Tag("w:listDefId");
        public static final Tag LIST_ID = new Tag("w:ilst");
        public static final Tag LIST_TEMPLATE_ID = new Tag("w:tmpl");
        public static final Tag LIST_TYPE = new Tag("w:plt");
        public static final Tag MAC_SMALL_CAPS = new Tag("w:macSmallCaps");
        /**
         * NAME is also the key under which XMLDocument stores the name of its default "Normal"
         * style.
         */
        public static final Tag NAME = new Tag("w:name");
        public static final Tag NEXT = new Tag("w:next");
        public static final Tag NO_BREAK_WRAPPED_TABLE = new Tag("w:noBreakWrappedTable");
        public static final Tag NO_COLUMN_BALANCE = new Tag("w:noColumnBalance");
        public static final Tag NO_EXTRA_SPACE_ROW_LINE = new Tag("w:noExtraSpaceRowLine");
        public static final Tag NO_GROW_AUTOFIT = new Tag("w:noGrowAutofit");
        public static final Tag NO_LEADING = new Tag("w:noLeading");
        public static final Tag NO_TAB_INDENT = new Tag("w:noTabIndent");
        public static final Tag NUMBER_FORMAT = new Tag("w:nfc");
        public static final Tag OLD_AUTO_SPACE = new Tag("w:oldAutoSpace");
        public static final Tag OLD_LEVEL = new Tag("w:legacy");
        public static final Tag OLD_LINE_WRAP = new Tag("w:oldLineWrap");
        public static final Tag OLD_TABLE_RULES = new Tag("w:oldTableRules");
        /**
         * PARAGRAPH_PROPERTIES and RUN_PROPERTIES name the property containers of a paragraph and
         * of a run.
         */
        public static final Tag PARAGRAPH_PROPERTIES = new Tag("w:pPr");
        public static final Tag PRINT_COLORS_BLACK = new Tag("w:printColorsBlack");
        public static final Tag RUN_PROPERTIES = new Tag("w:rPr");
        public static final Tag SBCS_DBCS_BALANCE = new Tag("w:sbcsDbcsBalance");
        public static final Tag SEMI_HIDDEN = new Tag("w:semiHidden");
        public static final Tag SHAPE_LAYOUT_WORD = new Tag("w:shapeLayoutWord");
        public static final Tag SHIFT_RETURN_EXPANSION = new Tag("w:shiftReturnExpansion");
        public static final Tag SNAP_TO_GRID_IN_CELL = new Tag("w:snapToGridInCell");
        public static final Tag START = new Tag("w:start");
        public static final Tag STYLES = new Tag("w:styles");
        public static final Tag SUBSTITUTE_FONT_BY_SIZE = new Tag("w:substituteFontBySize");
        public static final Tag SUPPRESS_BOTTOM_SPACE = new Tag("w:suppressBottomSpace");
        public static final Tag SUPPRESS_LINE_SPACING = new Tag("w:suppressLineSpacing");
        public static final Tag SUPPRESS_SPACE_BEFORE = new Tag("w:suppressSpaceBefore");
        public static final Tag SUPPRESS_TOP_SPACE = new Tag("w:suppressTopSpace");
        public static final Tag SUPPRESS_TOP_SPACE_MAC = new Tag("w:suppressTopSpaceMac");
        public static final Tag SWAP_BORDERS = new Tag("w:swapBorders");
        public static final Tag TAB = new Tag("w:tab");
        public static final Tag TABLE_INDENT_ALIGNMENT = new Tag("w:tableIndentAlignment");
        public static final Tag TABLE_LINE_HEIGHT_ADJUSTMENT = new Tag("w:tableLineHeightAdjustment");
        public static final Tag TABLE_ROW_LAYOUT = new Tag("w:tableRowLayout");
        public static final Tag TABLE_STYLE_RULES = new Tag("w:tableStyleRules");
        public static final Tag TABLE_WIDTH_CALCULATION = new Tag("w:tableWidthCalculation");
        public static final Tag TRAILING_SPACE_UNDERLINE = new Tag("w:trailingSpaceUnderline");
        public static final Tag TRANSPARENT_METAFILES = new Tag("w:transparentMetafiles");
        public static final Tag TRUNCATE_EXPANDED = new Tag("w:truncateExpanded");
        public static final Tag TRUNCATE_FONT_HEIGHT = new Tag("w:truncateFontHeight");
        public static final Tag UNDERLINE_SPACING = new Tag("w:underlineSpacing");
        public static final Tag WP_JUSTIFY = new Tag("w:wpJustify");
        public static final Tag WP_SPACE = new Tag("w:wpSpace");
        public static final Tag WRAP_PUNCTUATION = new Tag("w:wrapPunctuation");
        public static final Tag WRAP_TRAILING_SPACES = new Tag("w:wrapTrailingSpaces");
        public static final Tag YEN_TRANSLATION = new Tag("w:yenTranslation");

        /**
         * The qualified name, prefix included; it is final, so it never changes after
         * construction.
         */
        private final String name;

        /**
         * Being private, the constructor can be called only from within XML, so the constants
         * above are the whole set of tags. Tag keeps Object's equals and hashCode, so as a map key
         * it matches only the same constant.
         */
        private Tag(String name) {
            this.name = name;
        }

        /** Returns the WordprocessingML name, such as "w:p". */
        public String getName() {
            return name;
        }

        /**
         * toString gives the same name as getName, so a tag that is printed or joined to a string
         * reads as its element name, for example "w:tbl".
         */
        public String toString() {
            return name;
        }
    }
}
