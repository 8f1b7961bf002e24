/*
 * Converts one list's attributes into an RTF list override entry and registers the matching list
 * definition with the writer's info header. createRtfGroup makes a fresh ListDefWriter and walks
 * the attributes: a STYLE value builds the list definition, and each w:lvl0 to w:lvl8 entry builds
 * an override level through ListLevelWriter. It then writes the override count and the
 * definition's id. The listTable header is created once in the constructor and shared by all calls
 * on this instance, while overrideLevels collects levels until writeOverrideCount adds them.
 */
package com.tf.write.export.rtf;

import com.tf.write.export.ExportException;
import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.header.LevelGroup;
import com.tf.write.export.rtf.rtflib.header.ListDefinition;
import com.tf.write.export.rtf.rtflib.header.ListLevel;
import com.tf.write.export.rtf.rtflib.header.ListOverrideHeader;
import com.tf.write.model.Attributes;
import com.tf.write.model.CharacterStyle;
import com.tf.write.model.Element;
import com.tf.write.model.SectionProperty;
import com.tf.write.model.XML;

import java.util.Enumeration;

public class ListTableWriter extends AbstractRtfExporter {
    /**
     * Created in the constructor and kept for the instance's lifetime; getListTable exposes it.
     */
    private ListOverrideHeader listTable;
    private ListDefWriter listDefWriter;
    private int currentListId;
    /**
     * Indexed by level 0 to 8; the entries persist across createRtfGroup calls on this instance.
     */
    private ListLevel[] overrideLevels = new ListLevel[9];

    /**
     * @param writer writer
     */
    public ListTableWriter(RtfWriter writer) {
        super(writer);
        listTable = new ListOverrideHeader(writer.getWriter());
    }

    /**
     * @see com.tf.write.export.rtf.AbstractRtfExporter#createRtfElement(com.tf.write.model.Element)
     */
    public RtfElement createRtfElement(Element element) throws ExportException {
        return null;
    }

    /**
     * list 내의 attribute를 convert한다.
     */
    public RtfAttributes createRtfGroup(Attributes listProp) {

        // Attributes are written straight into the list table header's attributes, and these are
        // also what the method returns.
        currentElement = listTable.getAttributes();
        // A new definition writer per call, so each list gets its own definition.
        listDefWriter = new ListDefWriter(this, writer);

        if (RtfDebug.enabled) {
            RtfDebug.printSection("begin list property convert.");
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

        // Override count를 등록한다.
        writeOverrideCount();
        // List Id를 등록한다.
        writeListId();

        return currentElement;
    }

    public boolean convertAttribute(Object key, Object value) {
        // Covers calls made before createRtfGroup has set currentElement.
        if(currentElement == null) currentElement = new RtfAttributes();

        boolean result = true;
        if(key == SectionProperty.STYLE) {
            setListDefProperty(value);
        } else if(key == XML.Tag.LIST_ID) {
            setCurrentListId(value);
        } else if(key.equals("w:lvl0")||
                  key.equals("w:lvl1")||
                  key.equals("w:lvl2")||
                  key.equals("w:lvl3")||
                  key.equals("w:lvl4")||
                  key.equals("w:lvl5")||
                  key.equals("w:lvl6")||
                  key.equals("w:lvl7")||
                  key.equals("w:lvl8")) {
            //list level : w:lvl0~w:lvl8
            String lvlkey = (String)key;
            // The level digit is the key's last character, e.g. "w:lvl5" gives 5.
            int level = Integer.parseInt(lvlkey.substring(lvlkey.length() - 1));
            convertLevel(level, value);
        }
        else {
            result = false;
        }
        return result;
    }

    public void process() {
        currentElement = null;
    }


    private void setCurrentListId(Object value) {
        // Parsed as decimal, unlike the hex ids in ListDefWriter; a non-numeric string throws
        // NumberFormatException.
        currentListId = Integer.parseInt((String) value);
    }

    private void setListDefProperty(Object value) {
        CharacterStyle listDef = (CharacterStyle) value;
        listDefWriter.createRtfGroup(listDef);
    }

    /**
     * w:lvl0~8값을 가지고 있는 Attribute에 해당하는 처리.
     */
    private void convertLevel(int level, Object listLevel) {
        // Each level is wrapped in a ListLevel so it can later be added to the override header.
        ListLevel _listLevel = new ListLevel(writer.getWriter());
        LevelGroup _lvl = new LevelGroup(writer.getWriter(), level);
        _listLevel.setLevel(_lvl);

        // 모든 attribute를 가져온다.
        String rStylePropName = (String) listLevel;
        CharacterStyle levelStyle = writer.getStyleManager()
                .getStyle(rStylePropName);

        ListLevelWriter listLevelWriter = new ListLevelWriter(this, writer, _lvl);
        RtfAttributes levelAttrs = listLevelWriter.createRtfGroup(levelStyle);
        _lvl.getAttributes().copyFrom(levelAttrs);

        if (level < 9) {
            // A repeated key for the same level replaces the earlier entry.
            overrideLevels[level] = _listLevel;
        }
    }

    private void writeListId() {
        // Requires that a STYLE attribute was seen; otherwise getListDef returns null and getId
        // throws NullPointerException.
        ListDefinition _listNumberTemplate = listDefWriter.getListDef();

        int _did = _listNumberTemplate.getId();
        currentElement.setInt("listid", _did);

        // The definition is registered with the info header under the same id that was written as
        // listid.
        writer.getInfoHeader().addList(_did, listDefWriter.getListDef());
    }

    private void writeOverrideCount() {
        int count = 0;
        // Non-null slots are added in index order and counted, e.g. levels 0 and 4 give a count of
        // 2.
        for (int i = 0; i < overrideLevels.length; i++) {
            if (overrideLevels[i] != null) {
                listTable.addLevel(overrideLevels[i]);
                count++;
            }
        }
        currentElement.setInt("listoverridecount", count); // override level수만큼 override에 등록되어 있다.
    }

    /**
     * @return listTable
     */
    public ListOverrideHeader getListTable() {
        return listTable;
    }
}
