/*
 * Converts one list level's style attributes into the RTF control words of a level group,
 * including the encoded level text and level numbers. createRtfGroup walks the attributes and
 * convertAttribute routes each key to a setter. A setter either writes into currentElement or
 * records a value (number format, template id, level text, font id) in a field. After the loop,
 * writeFont and writeLevelText combine those fields, so they rely on every attribute having been
 * seen first. The caller copies the returned attributes into its LevelGroup, and process clears
 * currentElement.
 */
package com.tf.write.export.rtf;

import com.tf.write.export.ExportException;
import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.RtfTextEscaper;
import com.tf.write.export.rtf.rtflib.docarea.TabList;
import com.tf.write.export.rtf.rtflib.docarea.RtfTab;
import com.tf.write.export.rtf.rtflib.header.LevelGroup;
import com.tf.write.export.rtf.rtflib.header.LevelNumbersHeader;
import com.tf.write.export.rtf.rtflib.header.LevelTextHeader;
import com.tf.write.model.Alignment;
import com.tf.write.model.Attributes;
import com.tf.write.model.CharacterStyle;
import com.tf.write.model.Element;
import com.tf.write.model.OldLevel;
import com.tf.write.model.SectionProperty;
import com.tf.write.model.XML;

import java.util.Enumeration;

/**
 * listTable안의 listDef라는 group의 내부에 있는 level group을 write한다.
 */
class ListLevelWriter extends AbstractRtfExporter {
    // model
    LevelGroup listLevel;

    int levelIndex;
    /**
     * Zero until a NUMBER_FORMAT attribute arrives; writeLevelText uses it to choose between its
     * two level-text encodings.
     */
    int numberFormat;
    /**
     * Written as leveltemplateid on the level text; stays 0 when no template id attribute is
     * present.
     */
    int templateId;
    String levelText;
    int fontId;

    private final ListTableWriter listWriter;

    public ListLevelWriter(ListTableWriter parentListWriter, RtfWriter _writer, LevelGroup lvl) {
        super(_writer);
        listWriter = parentListWriter;
        // -1 means no font was found in the paragraph properties, which makes writeFont write
        // nothing.
        fontId = -1;
        listLevel = lvl;
    }

    /**
     * @see com.tf.write.export.rtf.AbstractRtfExporter#createRtfElement(com.tf.write.model.Element)
     */
    public RtfElement createRtfElement(Element element) throws ExportException {
        return null;
    }

    /**
     * listTable안의 listDef라는 group의 내부에 있는 level group을 write한다.
     */
    public RtfAttributes createRtfGroup(Attributes listLevelProp) {

        // currentElement is kept across calls until process resets it, so a second call adds to
        // the same attributes.
        if (currentElement == null) {
            currentElement = new RtfAttributes();
        }

        if (RtfDebug.enabled) {
            RtfDebug.printSection("begin ListLevel property convert.");
        }

        Enumeration e = listLevelProp.getAttributeNames();
        while (e.hasMoreElements()) {
            Object key = e.nextElement();
            Object value = listLevelProp.getAttribute(key);
            boolean result = convertAttribute(key, value);

            if (RtfDebug.enabled) {
                if (result) {
                    RtfDebug.trace(key.toString() + " - " + value.toString());
                } else {
                    RtfDebug.trace(key.toString() + " - " + value.toString() + "------------------------------ unhandled.");
                }
            }
        }

        // Both run after the loop because they need levelText, numberFormat and fontId whatever
        // order the attributes came in.
        writeFont();
        writeLevelText();

        return currentElement;
    }

    public boolean convertAttribute(Object key, Object value) {
        boolean result = true;

        // All keys are compared by identity against the model constants.
        if (key == SectionProperty.LEVEL) {
            setLevelIndex(value);
        } else if (key == XML.Tag.START) {
            setStartAt(value);
        } else if (key == XML.Tag.NUMBER_FORMAT) {
            setNumberFormat(value);
        } else if (key == XML.Tag.ALIGNMENT) {
            setAlignment(value);
        } else if (key == SectionProperty.TEMPLATE_ID) {
            setTemplateIdValue(value);
        } else if (key == XML.Tag.LEVEL_TEXT) {
            setLevelText(value);
        } else if (key == XML.Tag.PARAGRAPH_PROPERTIES) {
            setParagraphProperties(value);
        } else if (key == XML.Tag.RUN_PROPERTIES) {
            convertRunProperties((CharacterStyle) value);
        } else if (key == XML.Tag.FOLLOW) {
            setFollow(value);
        } else if (key == XML.Tag.TAB) {
            setTabStop(value);
        } else if (key == SectionProperty.FIRST_LINE_INDENT) {
            setFirstLineIndent(value);
        } else if(key == SectionProperty.LEFT_INDENT) {
            setLeftIndent(value);
        } else if (key == XML.Tag.OLD_LEVEL) {
            setOldLevel(value);
        } else {
            result = false;
        }

        return result;
    }

    public void process() {
        currentElement = null;
    }

    private void setLevelIndex(Object index) {
        String indexStr = (String) index;
        // Only the last character is taken, e.g. "w:lvl7" gives 7.
        levelIndex = Integer.parseInt(indexStr.substring(indexStr.length() - 1));
    }

    private void setStartAt(Object start) {
        currentElement.setInt("levelstartat", RtfExportUtil.toInt(start));
    }

    private void setNumberFormat(Object format) {
        numberFormat = RtfExportUtil.toInt(format);
        // The same number goes to levelnfc and levelnfcn and is also kept in numberFormat for
        // writeLevelText.
        currentElement.setInt("levelnfc", RtfExportUtil.toInt(format));
        currentElement.setInt("levelnfcn", RtfExportUtil.toInt(format));
    }

    private void setAlignment(Object align) {
        String alignStr = (String) align;

        // The name's index in Alignment.NAMES becomes the value, the same for leveljc and
        // leveljcn.
        currentElement.setInt("leveljc", indexOf(alignStr, Alignment.NAMES));
        currentElement.setInt("leveljcn", indexOf(alignStr, Alignment.NAMES));
    }

    /**
     * alignment에 해당하는 index를 가져온다.
     *
     * @param alignment alignment
     * @param alignmentGroup alignmentGroup
     * @return alignment에 해당하는 index. 없으면 0.
     */
    private int indexOf(String alignment, String[] alignmentGroup) {
        // Returns 0 for null input or no match, which cannot be told apart from a match at index
        // 0.
        if (alignment == null || alignmentGroup == null) {
            return 0;
        }

        int length = alignmentGroup.length;
        for (int i = 0; i < length; i++) {
            if (alignment.equals(alignmentGroup[i])) {
                return i;
            }
        }

        return 0;
    }

    private void setTemplateIdValue(Object id) {
        // The hex string is parsed as a long and then cast to int.
        templateId = (int) Long.parseLong((String) id, 16);
    }

    private void setLevelText(Object leveltext) {
        levelText = (String) leveltext;
    }

    /**
     * levelText를 쓴다.
     */
    private void writeLevelText() {
        // The empty defaults let both headers still be written when no level text was given.
        String rtfLevelText = "";
        String rtfLevelNumbers = "";
        int bytes = 0;
        if (levelText != null) {
            // For every format except 0x17 the text is split at each percent sign. Literal runs
            // are escaped, and the digit after each percent sign becomes one byte holding that
            // digit minus one; the running offset of each placeholder goes into levelnumbers.
            // Example: "%1." gives text \'02\'00. and numbers \'01; "(%1)" gives \'03(\'00) and
            // numbers \'02. A percent sign must be followed by a digit or parsing throws.
            if (numberFormat != 0x17) {
                int prev_idx = -1;
                for (int idx = 0; idx < levelText.length(); idx++) {
                    if (levelText.charAt(idx) == ((char) 0x25)) {
                        // levelText
                        rtfLevelText += RtfTextEscaper.getInstance().escape(levelText.substring(prev_idx + 1,
                                idx));
                        // % 다음 글자가 포함된 지정된 열거형태 숫자
                        rtfLevelText += toHexEscape(Integer.parseInt(levelText.substring(idx + 1, idx + 2)) - 1);

                        // LevelNumbers
                        bytes += levelText.substring(prev_idx + 1, idx).length() + 1;
                        rtfLevelNumbers += toHexEscape(bytes);
                        // prev_idx skips the digit after the percent sign, so the next literal run
                        // starts after it.
                        prev_idx = idx + 1;
                    }
                }

                // rtfLevelText
                rtfLevelText += RtfTextEscaper.getInstance().escape(levelText.substring(prev_idx + 1));
                bytes += levelText.substring(prev_idx + 1).length();
                // The length byte counts raw literal characters plus one per placeholder, not the
                // escaped length.
                rtfLevelText = toHexEscape(bytes) + rtfLevelText; // 글자 수를 앞에 붙여준다.
            } else if (levelText.length() == 0) {
                // For format 0x17 only one character is used, and empty text gives a zero length
                // byte.
                rtfLevelText = "\\'00";
            } else {
                // A single character whose high byte is F0 is reduced to its low byte before
                // escaping; otherwise only the first character is written, with length 1.
                if (levelText.length() == 1 && ((int) levelText.charAt(0)) >> 8 == 0xf0) {
                    // In case of a symbol
                    rtfLevelText = "\\'01" + RtfTextEscaper.escapeUnicode((char) ((int) levelText.charAt(0) & 0xff));
                } else {
                    rtfLevelText = "\\'01" + RtfTextEscaper.escapeUnicode(levelText.charAt(0));
                }
            }
        }

        // The level text header is always created, with an empty text when levelText is null.
        LevelTextHeader _rlevelText = new LevelTextHeader(writer.getWriter(), rtfLevelText);
        _rlevelText.getAttributes().setInt("leveltemplateid", templateId);
        currentElement.setElement("leveltext", _rlevelText);

        // leveltext number는 별도로 쓴다.
        LevelNumbersHeader rLevelNumber = new LevelNumbersHeader(writer.getWriter());
        // The numbers stay empty for format 0x17 and for text without placeholders.
        rLevelNumber.setValue(rtfLevelNumbers);
        currentElement.setElement("levelnumbers", rLevelNumber);

    }

    private String toHexEscape(int num) {
        // Values of 255 and up are only logged; the output keeps the low eight bits, so 256
        // becomes \'00.
        if (num >= 0xff) if (RtfDebug.enabled) {
            RtfDebug.printError("list level text안에 255보다 더 큰 숫자는 올 수 없다..!! (number : " + num + ")");
        }

        String escape = new String();
        escape += "\\'";

        // Pads to two hex digits, e.g. 10 becomes \'0a.
        if ((num & 0xff) <= 0x0f) {
            escape += "0";
        }

        return (escape + Integer.toHexString(num & 0xff));
    }

    private void setParagraphProperties(Object paragraph) {
        Attributes paraProp = (Attributes) paragraph;

        // The LEVEL value is only traced here.
        Object startat = paraProp.getAttribute(SectionProperty.LEVEL);

        if (startat != null) {
            RtfDebug.trace(startat.toString());
        }

        String fontFamily = null;
        // The primary font is preferred over the secondary; the chosen font is registered with the
        // writer and its id kept for writeFont.
        if(paraProp.isDefined(SectionProperty.PRIMARY_FONT)) {
            fontFamily = (String)paraProp.getAttribute(SectionProperty.PRIMARY_FONT);
        } else if(paraProp.isDefined(SectionProperty.SECONDARY_FONT)) {
            fontFamily = (String)paraProp.getAttribute(SectionProperty.SECONDARY_FONT);
        }

        if(fontFamily != null) {
            fontId = RtfExportUtil.writeFont(fontFamily, writer);
        }

        // All paragraph properties also go through a run converter, and its result is merged into
        // this level's attributes.
        currentElement.copyFrom(new RtfRunConverter(writer).createRtfGroup(paraProp));
    }

    private void convertRunProperties(CharacterStyle run) {
        CharacterStyle bla = (CharacterStyle) run.getAttribute(SectionProperty.STYLE);

        StyleWriter styleWriter = new StyleWriter(writer);
        // The run properties are converted by a new StyleWriter and merged into the level's
        // attributes.
        currentElement.copyFrom(styleWriter.createRtfGroup(run));
    }

    private void setFollow(Object fl) {
        String follow = (String) fl;

        // Follow names map to 0 to 3; other names leave levelfollow unset.
        if (follow.equals("Tab")) {
            currentElement.setInt("levelfollow", 0);
        } else if (follow.equals("Space")) {
            currentElement.setInt("levelfollow", 1);
        } else if (follow.equals("Nothing")) {
            currentElement.setInt("levelfollow", 2);
        } else if (follow.equals("DontCompress")) {
            currentElement.setInt("levelfollow", 3);
        }
    }

    private void setTabStop(Object tabstop) {
        // The value must be an Integer.
        int tab = ((Integer) tabstop).intValue();


        TabList tabs = new TabList(writer.getWriter());
        // Each TAB attribute creates a new tab list under the same key, replacing the previous
        // one, holding one list tab at this position.
        currentElement.setElement("tabs", tabs);
        RtfTab tabStop = new RtfTab(tabs, writer.getWriter());
        RtfAttributes tabProps = tabStop.getAttributes();
        tabProps.setInt("tx", tab);
        tabProps.setNull("jclisttab");
    }

    private void setFirstLineIndent(Object indent) {

        // fi attribute
        currentElement.setInt("fi", RtfExportUtil.toInt(indent));

        // levelspace가 없으면 fi의 절대값을 넣어 준다.
        if(currentElement.getValue("levelspace") == null) {
            // Example: an fi of -360 sets levelspace to 360, but only if no levelspace was set
            // before, such as by an old-level attribute seen earlier.
            if(RtfExportUtil.toInt(indent) < 0) {
                currentElement.setInt("levelspace", -RtfExportUtil.toInt(indent));
            } else {
                currentElement.setInt("levelspace", RtfExportUtil.toInt(indent));
            }
        }

        // levelindent가 없으면 0으로 넣어 준다.
        if(currentElement.getValue("levelindent") == null) {
            // levelindent is given 0 only when nothing set it before.
            currentElement.setInt("levelindent", 0);
        }
    }

    private void setLeftIndent(Object indent) {
        // The same indent goes to both li and lin.
        currentElement.setInt("li", RtfExportUtil.toInt(indent));
        currentElement.setInt("lin", RtfExportUtil.toInt(indent));
    }

    private void setOldLevel(Object obj) {
        OldLevel oldLvl = (OldLevel)obj;
        RtfExportUtil.setBooleanProp(currentElement, oldLvl.isOld(), "levelold");
        // These overwrite levelindent and levelspace unconditionally, so they win over the
        // defaults from setFirstLineIndent whatever the attribute order.
        currentElement.setInt("levelindent", oldLvl.getIndent());
        currentElement.setInt("levelspace", oldLvl.getSpace());
    }

    private void writeFont() {
        // Nothing is written unless there is both a level text and a font from the paragraph
        // properties.
        if(levelText == null || fontId == -1) {
            return;
        }

        String fontRtfName = "f";
        int fbias = -1;

        for(int i=0; i<levelText.length(); i++) {
            char ch = levelText.charAt(i);

            // If any character of the level text is of type 2, the font id goes under dbch\af with
            // fbias 1; otherwise it goes under f with fbias -1.
            if(com.tf.writefilter.rtf.util.CharClassifier.getCharType(ch) == 2) {
                fontRtfName = "dbch\\af";
                fbias = 1;
            }
        }

        currentElement.setInt(fontRtfName, fontId);
        currentElement.setInt("fbias", fbias);
    }
}
