/*
 * Builds one ListDefinition for the RTF list table from a list-definition attribute set. The
 * first, outer call to createRtfGroup creates the definition. It sends each attribute through
 * convertAttribute to set the id, template id and list type, and converts each w:lvl0 to w:lvl8
 * entry by looking up the named style and running a ListLevelWriter into a LevelGroup slot. A
 * STYLE attribute re-enters createRtfGroup with the linked style, adding attributes and levels to
 * the same definition, and only the outer call then attaches the collected levels in index order.
 * The owning ListTableWriter reads the result through getListDef.
 */
package com.tf.write.export.rtf;

import com.tf.write.export.ExportException;
import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.header.LevelGroup;
import com.tf.write.export.rtf.rtflib.header.ListDefinition;
import com.tf.write.model.Attributes;
import com.tf.write.model.CharacterStyle;
import com.tf.write.model.Element;
import com.tf.write.model.SectionProperty;
import com.tf.write.model.XML;

import java.util.Enumeration;

/**
 * listTable안의 listDef라는 group을 write한다.
 */
class ListDefWriter extends AbstractRtfExporter {
    // model
    private ListDefinition listDef;
    // defined level.
    private LevelGroup[] levels;
    /**
     * Passed on to each ListLevelWriter created in convertLevel; this class does not use it
     * otherwise.
     */
    private final ListTableWriter parentWriter;

    public ListDefWriter(ListTableWriter listTableWriter, RtfWriter rtfWriter) {
        super(rtfWriter);
        parentWriter = listTableWriter;
        // One slot per level index 0 to 8; a later entry for the same index replaces the earlier
        // group.
        levels = new LevelGroup[9];
    }

    /**
     * Null until createRtfGroup has run once on this instance.
     */
    public ListDefinition getListDef() {
        return listDef;
    }

    /**
     * @see com.tf.write.export.rtf.AbstractRtfExporter#createRtfElement(com.tf.write.model.Element)
     */
    public RtfElement createRtfElement(Element element) throws ExportException {
        // Always returns null; output is produced through createRtfGroup instead.
        return null;
    }

    /**
     * listTable안의 listDef라는 group을 write한다.
     */
    public RtfAttributes createRtfGroup(Attributes listProp) {
        // A null definition marks the outer call; the nested call made by setSimpleLevel finds it
        // already set and keeps writing into the same currentElement.
        boolean outer = listDef == null;
        if (outer) {
            listDef = new ListDefinition(writer.getWriter());
            currentElement = listDef.getAttributes();
        }

        if (RtfDebug.enabled) {
            RtfDebug.printSection("begin listDef property convert.");
        }

        Enumeration e = listProp.getAttributeNames();
        while (e.hasMoreElements()) {
            Object key = e.nextElement();
            Object value = listProp.getAttribute(key);
            boolean result = convertAttribute(key, value);

            if (RtfDebug.enabled) {
                if (result) {
                    RtfDebug.trace(key.toString() + " - " + value.toString());
                } else {
                    RtfDebug.trace(key.toString() + " - " + value.toString() + "------------------------------ unhandled.");
                }
            }
        }

        // levels를 쓴다.
        // The nested call for a linked definition leaves them to the outer call.
        if (outer) {
            writeLevels();
        }

        return currentElement;
    }

    public boolean convertAttribute(Object key, Object value) {
        boolean result = true;
        if (key.equals(XML.Tag.LIST_DEF_ID)) {
            setListId(value);
        } else if (key.equals(XML.Tag.LIST_TEMPLATE_ID)) {
            setTemplateId(value);
        } else if (key.equals(XML.Tag.LIST_TYPE)) {
            setListType(value);
        } else if (key.equals("w:lvl0")||
                key.equals("w:lvl1")||
                key.equals("w:lvl2")||
                key.equals("w:lvl3")||
                key.equals("w:lvl4")||
                key.equals("w:lvl5")||
                key.equals("w:lvl6")||
                key.equals("w:lvl7")||
                key.equals("w:lvl8")) {
            //list level : w:lvl0~w:lvl8
            String levelStr = (String)key;
            // The level digit is the key's last character, e.g. "w:lvl3" gives 3, which also
            // indexes levels.
            int level = Integer.parseInt(levelStr.substring(levelStr.length() - 1));
            convertLevel(level, value);
        } else if(key == SectionProperty.STYLE) {
            setSimpleLevel(value);
        } else {
            result = false;
        }
        return result;
    }

    public void process() {
    }

    /**
     * listId를 설정한다.
     */
    private void setListId(Object id) {
        String idStr = (String) id;
        // The hex string is parsed as a long and cast to int, so values above 7FFFFFFF keep their
        // bit pattern, e.g. "FFFFFFFF" becomes -1; a non-hex string throws NumberFormatException.
        listDef.setId((int) Long.parseLong(idStr, 16));
    }

    /**
     * listTemplate id를 설정한다.
     */
    private void setTemplateId(Object id) {
        String idStr = (String) id;
        // Same hex parsing as the list id, stored as a control word on the definition's
        // attributes.
        currentElement.setInt("listtemplateid", (int) Long.parseLong(idStr, 16));
    }

    /**
     * listType을 설정한다.
     */
    private void setListType(Object type) {
        String typeStr = (String) type;
        // Type strings other than these three set nothing.
        if (typeStr.equals("HybridMultilevel")) {
            currentElement.setNull("listhybrid");
        } else if (typeStr.equals("SingleLevel")) {
            currentElement.setInt("listsimple", 1);
        } else if (typeStr.equals("Multilevel")) {
            currentElement.setInt("listsimple", 0);
        }
    }

    /**
     * w:lvl0~8값을 가지고 있는 Attribute에 해당하는 처리.
     */
    private void convertLevel(int level, Object listLevel) {
        // A new group is created before the style is converted, so a repeated key for one level
        // replaces the earlier group rather than merging into it.
        levels[level] = new LevelGroup(writer.getWriter(), level);

        // 모든 attribute를 가져온다.
        String rStylePropName = (String) listLevel;
        // The value is a style name resolved through the writer's style manager; the level's
        // properties come from that style, not from the value itself.
        CharacterStyle levelStyle = writer.getStyleManager().getStyle(rStylePropName);

        ListLevelWriter listLevelWriter = new ListLevelWriter(this.parentWriter, writer, levels[level]);
        RtfAttributes levelAttrs = listLevelWriter.createRtfGroup(levelStyle);
        // The level writer builds its own attributes, which are copied into the group here.
        levels[level].getAttributes().copyFrom(levelAttrs);
    }

    /**
     * levels를 쓴다.
     */
    private void writeLevels() {
        // Empty slots are skipped, so a definition with levels 0 and 2 gets two levels added, in
        // that order.
        for (int i = 0; i < levels.length; i++) {
            if (levels[i] != null) {
                listDef.addLevel(levels[i]);
            }
        }
    }

    private void setSimpleLevel(Object styleObj) {

        CharacterStyle levelStyle = (CharacterStyle) styleObj;
        // The value must be a CharacterStyle; its attributes go through this same writer and
        // definition.
        createRtfGroup(levelStyle);
    }
}
