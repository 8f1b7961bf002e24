/*
 * Builds one row inside the table at the top of the writer's handler stack and fills its row-level
 * RTF attributes from the model's row properties. createRtfElement creates the row, copies the
 * table's row-scoped keys into it, pushes the element on the writer, and then calls
 * createRtfGroup. That method sends each attribute through convertAttribute into rowProps, then
 * derives the row height and left indent, and finally merges rowProps into the row's attributes.
 * The fields carry one row's values between these calls, and process clears them for the next row.
 */
package com.tf.write.export.rtf;

import com.tf.write.export.ExportException;
import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.RtfKeyMatcher;
import com.tf.write.export.rtf.rtflib.docarea.RtfTableArea;
import com.tf.write.export.rtf.rtflib.docarea.RtfTableRow;
import com.tf.write.model.Attributes;
import com.tf.write.model.Element;
import com.tf.write.model.MeasureValue;
import com.tf.write.model.SectionProperty;

import java.util.Enumeration;

public class TableRowWriter extends AbstractRtfExporter
{
    /**
     * Height rule value that turns off height output in applyRowHeight.
     */
    private static final int NO_RULE = -1;

    private RtfTableRow rowArea;
    private RtfAttributes rowProps;

    /**
     * Collected while converting and applied only after the attribute loop, so the order in which
     * the attributes arrive does not matter.
     */
    int heightRule = 0;
    int rowHeight = 0;
    int rowWidth = 0;

    public TableRowWriter(RtfWriter rtfWriter)
    {
        super(rtfWriter);
    }

    public TableRowWriter(RtfWriter rtfWriter, RtfAttributes rtfAttributes)
    {
        super(rtfWriter, rtfAttributes);
    }

    public RtfAttributes getProps()
    {
        return rowProps;
    }

    public RtfElement createRtfElement(Element element)
            throws ExportException
    {
        try
        {
            // If the current handler is not an RtfTableArea, the ClassCastException is turned into
            // an ExportException.
            RtfTableArea parentComp = (RtfTableArea)writer.getCurrentHandler();

            rowArea = parentComp.createRow();
            currentElement = rowArea.getAttributes();
            rowProps  = new RtfAttributes();

            // The table's keys matching TABLE_ROW are copied in before the row's own properties
            // are merged.
            currentElement.copyFrom(parentComp.getAttributes().filterKeys(RtfKeyMatcher.TABLE_ROW));
            writer.pushTableRow(element);
        }
        catch(ClassCastException e)
        {
            throw new ExportException("container stack top이 table이 아니므로 row를 추가할 수 없습니다.");
        }

        createRtfGroup(element.getAttributes());

        return rowArea;
    }

    public RtfAttributes createRtfGroup(Attributes attributes)
    {
        // Covers a direct call without createRtfElement; rowArea then stays null, and only
        // setGridBefore needs it.
        if(currentElement == null)
        {
            currentElement = new RtfAttributes();
            rowProps = new RtfAttributes();
        }
        else
        {
            if(rowProps == null)
                rowProps = new RtfAttributes();
        }

        if(RtfDebug.enabled)
            RtfDebug.printSection("begin table row property convert.");

        Enumeration e = attributes.getAttributeNames();

        while(e.hasMoreElements())
        {
            Object key = e.nextElement();
            Object value = attributes.getAttribute(key);

            if(convertAttribute(key, value))
                RtfDebug.trace(key.toString() + " - " + value.toString());
            else
                RtfDebug.trace(key.toString() + " - " + value.toString() + "------------------------------ unhandled.");
        }

        // Height and indent are derived after the loop because each depends on values from more
        // than one attribute.
        applyRowHeight();
        applyLeftIndent();

        // applyLeftIndent has just read trleft from currentElement, which still holds the value
        // copied from the table; this merge then stores the offset result.
        currentElement.copyFrom(rowProps);

        return currentElement;
    }

    public boolean convertAttribute(Object key, Object value)
    {
        if(currentElement == null)
            currentElement = new RtfAttributes();

        // With no separate rowProps, the setters write straight into currentElement.
        if(rowProps == null)
            rowProps = currentElement;

        // Keys are matched by reference against the SectionProperty constants, not by equals.
        if(key == SectionProperty.ROW_HEADER)
        {
            setHeader(value);
        }
        else if(key == SectionProperty.ROW_KEEP_TOGETHER)
        {
            setKeepTogether(value);
        }
        else if(key == SectionProperty.ROW_HEIGHT_RULE)
        {
            setHeightRule(value);
        }
        else if(key == SectionProperty.ROW_HEIGHT)
        {
            setRowHeight(value);
        }
        else if(key == SectionProperty.ROW_WIDTH_BEFORE)
        {
            setPreferredWidthBefore(value);
        }
        else if(key == SectionProperty.ROW_GRID_BEFORE)
        {
            setGridBefore(value);
        }
        else if(key == SectionProperty.ROW_WIDTH_AFTER)
        {
            setPreferredWidthAfter(value);
        }
        else
        {
            return false;
        }

        return true;
    }

    /**
     * Clears all per-row state so the same writer can be reused for the next row.
     */
    public void process()
    {
        rowArea = null;
        currentElement = null;
        rowProps = null;

        heightRule = 0;
        rowHeight = 0;
        rowWidth = 0;
    }

    private void setHeightRule(Object value)
    {
        heightRule = RtfExportUtil.toInt(value);
    }

    private void setRowHeight(Object value)
    {
        rowHeight = RtfExportUtil.toInt(value);
    }

    private void applyRowHeight()
    {
        // Example: rule 0 with height 400 writes trrh 400, rule 1 writes trrh -400, and rule -1 or
        // height 0 writes nothing; any other rule only logs an error.
        if((heightRule == NO_RULE) || (rowHeight == 0))
            return;

        if(heightRule == 0) /* HRL_MIN */
            rowProps.setInt("trrh", rowHeight);
        else if(heightRule == 1) /* HRL_EXACT */
            rowProps.setInt("trrh", -rowHeight);
        else
        {
            if(RtfDebug.enabled)
                RtfDebug.printError("invalid row height rule : " + heightRule);
        }
    }

    private void setHeader(Object value)
    {
        RtfExportUtil.toggleBooleanProp(rowProps, ((Boolean)value), "trhdr");
    }

    private void setKeepTogether(Object value)
    {
        RtfExportUtil.toggleBooleanProp(rowProps, ((Boolean)value), "trkeep");
    }

    private void setPreferredWidthBefore(Object value)
    {
        MeasureValue measureValue = (MeasureValue)value;

        // rowWidth는 table left position의 offset으로도 사용된다.
        rowWidth = measureValue.getValue();

        rowProps.setInt("trwWidthB", rowWidth);

        int widthType = measureValue.getType();
        RtfExportUtil.setTableWidth(rowProps, "trftsWidthB", widthType);
    }

    private void setGridBefore(Object value)
    {
        // The grid-before count goes onto rowArea itself rather than into rowProps.
        rowArea.setGridBefore(((Integer)value).intValue());
    }

    private void setPreferredWidthAfter(Object value)
    {
        MeasureValue measureValue = (MeasureValue)value;

        rowProps.setInt("trwWidthA", measureValue.getValue());

        int widthType = measureValue.getType();
        RtfExportUtil.setTableWidth(rowProps, "trftsWidthA", widthType);
    }


    private void applyLeftIndent()
    {
        // table left position에 rowWidth만큼 offset을 준다.
        if(rowWidth > 0)
        {
            // Example: if the table's trleft is -108 and width-before is 500, the row gets trleft
            // 392. A width of 0 or less leaves trleft alone.
            int offsetOfLeft = RtfExportUtil.toInt(currentElement.getValue("trleft"));
            rowProps.setInt("trleft", rowWidth + offsetOfLeft);
        }
    }
}
