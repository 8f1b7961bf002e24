/*
 * Turns a model table element into an RTF table area inside the current container and fills its
 * table-level RTF attributes. createRtfElement creates the table, pushes the element on the
 * writer, runs createRtfGroup, and then pushes the table style it found; finish pops both.
 * createRtfGroup first applies a table-type style. It then sends every attribute through
 * convertAttribute into tableProps, recording the width, left padding, spacing and zero-width
 * borders along the way. Afterwards it collapses fully empty borders, computes the gap and left
 * position, defaults autofit, and merges tableProps into the table's attributes. process resets
 * the per-table state.
 */
package com.tf.write.export.rtf;

import com.tf.write.export.ExportException;
import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.docarea.RtfContainer;
import com.tf.write.export.rtf.rtflib.docarea.RtfTableArea;
import com.tf.write.export.rtf.rtflib.header.RtfStyle;
import com.tf.write.model.Attributes;
import com.tf.write.model.Element;
import com.tf.write.model.TableGrid;
import com.tf.write.model.StyleAttribute;
import com.tf.write.model.TablePositioning;
import com.tf.write.model.BorderProperties;
import com.tf.write.model.CharacterStyle;
import com.tf.write.model.SectionProperty;
import com.tf.write.model.MeasureValue;

import java.util.Enumeration;

public class TableWriter extends AbstractRtfExporter
{
    /**
     * Half-gap (trgaph) used whenever no positive left padding was given.
     */
    private static final int DEFAULT_GAP = 99;
    private static final int ZERO_VALUE = 0;

    private RtfTableArea tableArea;
    private RtfAttributes tableProps;

    /**
     * Recorded during conversion and combined only in applyCellGapAndLeft.
     */
    int tableWidth = 0;
    int leftPadding = 0;
    int rowSpacing = 0;

    /**
     * Set only by applyTableStyle; it stays null when the table has no table-type style, and that
     * null is still pushed.
     */
    private RtfStyle tableStyle;

    /**
     * Each flag becomes true when that border was given with width 0.
     */
    private boolean topBorderSet = false;
    private boolean leftBorderSet = false;
    private boolean bottomBorderSet = false;
    private boolean rightBorderSet = false;
    private boolean insideHBorderSet = false;
    private boolean insideVBorderSet = false;

    public TableWriter(RtfWriter rtfWriter)
    {
        super(rtfWriter);
    }

    public TableWriter(RtfWriter rtfWriter, RtfAttributes rtfAttributes)
    {
        super(rtfWriter, rtfAttributes);
    }

    public RtfAttributes getProps()
    {
        return tableProps;
    }

    public RtfElement createRtfElement(Element element)
            throws ExportException
    {
        try
        {
            // A current handler that is not an RtfContainer causes a ClassCastException, which is
            // rethrown as an ExportException.
            tableArea = ((RtfContainer)writer.getCurrentHandler()).createTable();
            writer.pushTable(element);
            currentElement = tableArea.getAttributes();
            tableProps = new RtfAttributes();
        }
        catch(ClassCastException e)
        {
            throw new ExportException("현재 container에는 table을 추가할수 없습니다.");
        }

        createRtfGroup(element.getAttributes());
        // Pushed after createRtfGroup so that tableStyle reflects the style applied there; finish
        // pops it again.
        writer.pushTableStyle(tableStyle);

        return tableArea;
    }

    public RtfAttributes createRtfGroup(Attributes attributes)
    {
        if(currentElement == null)
        {
            currentElement = new RtfAttributes();
            tableProps = new RtfAttributes();
        }
        else
        {
            if(tableProps == null)
                tableProps = new RtfAttributes();
        }


        if(RtfDebug.enabled)
            RtfDebug.printSection("begin table property convert.");

        // The style is applied before the loop, so its attributes enter currentElement first and
        // the table's own values in tableProps are merged over them at the end. In the loop, the
        // TABLE_STYLE key itself returns false and is traced as unhandled.
        CharacterStyle style = (CharacterStyle)attributes.getAttribute(SectionProperty.TABLE_STYLE);

        if(style != null)
        {
            String styleType = (String)style.getAttribute(StyleAttribute.TYPE);

            if(styleType != null)
            {
                if(styleType.equals("table"))
                    applyTableStyle(style);
            }
        }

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

        // 모든 border가 없는 경우 brdrtbl을 설정하고 개별 border 설정은 지운다.
        if(topBorderSet && leftBorderSet && bottomBorderSet && rightBorderSet && insideHBorderSet && insideVBorderSet)
        {
            // This runs only when all six borders arrived with width 0; a border that never
            // appears keeps its flag false and prevents the collapse.
            tableProps.setNull("brdrtbl");

            currentElement.removeKey("trbrdrt");
            currentElement.removeKey("trbrdrl");
            currentElement.removeKey("trbrdrb");
            currentElement.removeKey("trbrdrr");
            currentElement.removeKey("trbrdrh");
            currentElement.removeKey("trbrdrv");

            tableProps.removeKey("trbrdrt");
            tableProps.removeKey("trbrdrl");
            tableProps.removeKey("trbrdrb");
            tableProps.removeKey("trbrdrr");

            tableProps.removeKey("trbrdrh");
            tableProps.removeKey("trbrdrv");
        }

        // Runs after the loop because it combines width, left padding and spacing, whatever order
        // they arrived in.
        applyCellGapAndLeft();

        // Example: with no autofit attribute, currentElement gets trautofit 1; an explicit value
        // from setAutofit stays in tableProps and is merged next.
        if(!tableProps.hasKey("trautofit"))
            currentElement.setInt("trautofit", 1);

        currentElement.copyFrom(tableProps);

        return currentElement;
    }

    public boolean convertAttribute(Object key, Object value)
    {
        if(currentElement == null)
            currentElement = new RtfAttributes();

        // With no separate tableProps, the setters write straight into currentElement.
        if(tableProps == null)
            tableProps = currentElement;

        if(key == SectionProperty.TABLE_PREFERRED_WIDTH)
        {
            setPreferredWidth(value);
        }
        else if(key == SectionProperty.TABLE_WIDTH)
        {
            setTableWidth(value);
        }
        else if(key == SectionProperty.TABLE_GRID)
        {
            setColumnWidths(value);
        }
        else if(key == SectionProperty.TABLE_BORDER_TOP)
        {
            setTopBorder(value);
        }
        else if(key == SectionProperty.TABLE_BORDER_LEFT)
        {
            setLeftBorder(value);
        }
        else if(key == SectionProperty.TABLE_BORDER_BOTTOM)
        {
            setBottomBorder(value);
        }
        else if(key == SectionProperty.TABLE_BORDER_RIGHT)
        {
            setRightBorder(value);
        }
        else if(key == SectionProperty.TABLE_BORDER_INSIDE_H)
        {
            setInsideHBorder(value);
        }
        else if(key == SectionProperty.TABLE_BORDER_INSIDE_V)
        {
            setInsideVBorder(value);
        }
        else if(key == SectionProperty.TABLE_PADDING_TOP)
        {
            setTopPadding(value);
        }
        else if(key == SectionProperty.TABLE_PADDING_LEFT)
        {
            setLeftPadding(value);
        }
        else if(key == SectionProperty.TABLE_PADDING_BOTTOM)
        {
            setBottomPadding(value);
        }
        else if(key == SectionProperty.TABLE_PADDING_RIGHT)
        {
            setRightPadding(value);
        }
        else if(key == SectionProperty.TABLE_CELL_SPACING)
        {
            setRowSpacing(value);
        }
        else if(key == SectionProperty.TABLE_LOOK)
        {
            setLookFlags(value);
        }
        else if(key == SectionProperty.TABLE_JUSTIFICATION)
        {
            setRowJustification(value);
        }
        else if(key == SectionProperty.TABLE_POSITIONING)
        {
            setFramePosition(value);
        }
        else if(key == SectionProperty.TABLE_NO_OVERLAP)
        {
            setNoOverlap(value);
        }
        else if(key == SectionProperty.TABLE_AUTOFIT)
        {
            setAutofit(value);
        }
        else
        {
            return false;
        }

        return true;
    }

    /**
     * Clears every per-table field, including the border flags and the style, so the writer can be
     * reused for the next table.
     */
    public void process()
    {
        tableArea = null;
        currentElement = null;
        tableProps = null;

        tableWidth = 0;
        leftPadding = 0;
        rowSpacing = 0;

        leftBorderSet = false;
        topBorderSet = false;
        bottomBorderSet = false;
        rightBorderSet = false;
        insideHBorderSet = false;
        insideVBorderSet = false;

        tableStyle = null;
    }

    public void finish()
    {
        // Pops the two entries pushed by createRtfElement: the table element and its style.
        writer.popTable();
        writer.popTableStyle();
    }

    private void applyCellGapAndLeft()
    {
        // Example: with width 0 and no padding, trgaph is 99 and trleft is 0-99-9 = -108. With
        // left padding 115 and spacing 20, trgaph is 115 and trleft is 0-115-(10+40) = -165.
        int gapHalf = DEFAULT_GAP;

        if(leftPadding > ZERO_VALUE)
            gapHalf = leftPadding;

        tableProps.setInt("trgaph", gapHalf);

        int left = tableWidth - gapHalf;

        // default gap인 경우 9twip을 추가로 보정한다.
        if(gapHalf == DEFAULT_GAP)
            left -= 9;

        // cell spacing이 있으면 left position을 그만큼 더 옮긴다.
        if(rowSpacing > ZERO_VALUE)
            left -= (10 + (2 * rowSpacing));

        tableProps.setInt("trleft", left); // left position
    }

    private void applyTableStyle(CharacterStyle style)
    {
        // An index of -1 is logged and skipped, so neither ts nor tableStyle is set; otherwise the
        // style's attributes are copied into currentElement.
        int styleIndex = RtfExportUtil.getStyleIndex(style, writer);

        RtfDebug.assertOrLog(styleIndex != -1, "해당 스타일에 대한 index가 -1이 나왔다. 버그!!");

        if(styleIndex != -1)
        {
            tableStyle = writer.getStyleHeader().getStyle(styleIndex);

            tableProps.setInt("ts", styleIndex);
            currentElement.copyFrom(tableStyle.getAttributes());
        }
    }

    private void setPreferredWidth(Object value)
    {
        MeasureValue measureValue = (MeasureValue)value;

        // A zero preferred width writes neither trwWidth nor its unit key.
        if(measureValue.getValue() != ZERO_VALUE)
        {
            tableProps.setInt("trwWidth", measureValue.getValue());

            int widthType = measureValue.getType();
            RtfExportUtil.setTableWidth(tableProps, "trftsWidth", widthType);
        }
    }

    private void setTableWidth(Object value)
    {
        MeasureValue measureValue = (MeasureValue)value;

        // Only recorded for the trleft calculation; no RTF key is written here.
        tableWidth = measureValue.getValue();
    }

    private void setTopBorder(Object value)
    {
        BorderProperties borderValue = (BorderProperties)value;

        // A zero-width border sets its flag and removes any matching key, such as one copied from
        // a table style, from currentElement; otherwise the built border is stored in tableProps.
        // The other five border setters follow the same pattern with their own key.
        if(borderValue.width == 0)
        {
            topBorderSet = true;
            currentElement.removeKey("trbrdrt");
        }
        else
        {
            tableProps.setElement("trbrdrt", RtfExportUtil.buildBorder(borderValue, writer));
        }

    }

    private void setLeftBorder(Object value)
    {
        BorderProperties borderValue = (BorderProperties)value;

        if(borderValue.width == 0)
        {
            leftBorderSet = true;
            currentElement.removeKey("trbrdrl");
        }
        else
            tableProps.setElement("trbrdrl", RtfExportUtil.buildBorder(borderValue, writer));
    }

    private void setBottomBorder(Object value)
    {
        BorderProperties borderValue = (BorderProperties)value;

        if(borderValue.width == 0)
        {
            bottomBorderSet = true;
            currentElement.removeKey("trbrdrb");
        }
        else
        {
            tableProps.setElement("trbrdrb", RtfExportUtil.buildBorder(borderValue, writer));
        }

    }

    private void setRightBorder(Object value)
    {
        BorderProperties borderValue = (BorderProperties)value;

        if(borderValue.width == 0)
        {
            rightBorderSet = true;
            currentElement.removeKey("trbrdrr");
        }
        else
            tableProps.setElement("trbrdrr", RtfExportUtil.buildBorder(borderValue, writer));
    }

    private void setInsideHBorder(Object value)
    {
        BorderProperties borderValue = (BorderProperties)value;

        if(borderValue.width == 0)
        {
            insideHBorderSet = true;
            currentElement.removeKey("trbrdrh");
        }
        else
        {
            tableProps.setElement("trbrdrh", RtfExportUtil.buildBorder(borderValue, writer));
        }

    }

    private void setInsideVBorder(Object value)
    {
        BorderProperties borderValue = (BorderProperties)value;

        if(borderValue.width == 0)
        {
            insideVBorderSet = true;
            currentElement.removeKey("trbrdrv");
        }
        else
        {
            tableProps.setElement("trbrdrv", RtfExportUtil.buildBorder(borderValue, writer));
        }
    }

    private void setTopPadding(Object value)
    {
        // Each padding setter writes the amount and then its unit type through setTableWidth,
        // under the matching key pair.
        MeasureValue measureValue = (MeasureValue)value;

        tableProps.setInt("trpaddt", measureValue.getValue());

        int widthType = measureValue.getType();
        RtfExportUtil.setTableWidth(tableProps, "trpaddft", widthType);
    }

    private void setLeftPadding(Object value)
    {
        MeasureValue measureValue = (MeasureValue)value;

        tableProps.setInt("trpaddl", measureValue.getValue());

        int widthType = measureValue.getType();
        RtfExportUtil.setTableWidth(tableProps, "trpaddfl", widthType);

        // trgaph 계산에 사용한다.
        leftPadding = measureValue.getValue();
    }

    private void setBottomPadding(Object value)
    {
        MeasureValue measureValue = (MeasureValue)value;

        tableProps.setInt("trpaddb", measureValue.getValue());

        int widthType = measureValue.getType();
        RtfExportUtil.setTableWidth(tableProps, "trpaddfb", widthType);
    }

    private void setRightPadding(Object value)
    {
        MeasureValue measureValue = (MeasureValue)value;

        tableProps.setInt("trpaddr", measureValue.getValue());

        int widthType = measureValue.getType();
        RtfExportUtil.setTableWidth(tableProps, "trpaddfr", widthType);
    }

    private void setRowSpacing(Object value)
    {
        MeasureValue measureValue = (MeasureValue)value;

        // Zero spacing returns early, so rowSpacing stays 0 and no trspd keys are written.
        if(measureValue.getValue() == 0)
            return;

        rowSpacing = measureValue.getValue();

        tableProps.setInt("trspdt", measureValue.getValue());
        tableProps.setInt("trspdl", measureValue.getValue());
        tableProps.setInt("trspdb", measureValue.getValue());
        tableProps.setInt("trspdr", measureValue.getValue());

        // The same unit type code 3 is written for all four sides.
        tableProps.setInt("trspdft", 3);
        tableProps.setInt("trspdfl", 3);
        tableProps.setInt("trspdfb", 3);
        tableProps.setInt("trspdfr", 3);
    }

    private void setLookFlags(Object value)
    {
        // The value is parsed as hexadecimal, and a non-hex string throws NumberFormatException.
        // Example: "04A0" is 0x4A0, which has bits 5, 7 and 10 set, so tbllkhdrrows and
        // tbllkhdrcols are written but tbllklastrow and tbllklastcol are not.
        int flag = Integer.parseInt((String)value, 16);

        if((flag & 0x0020) == 0x0020) // bit 5
            tableProps.setNull("tbllkhdrrows");

        if((flag & 0x0040) == 0x0040) // bit 6
            tableProps.setNull("tbllklastrow");

        if((flag & 0x0080) == 0x0080) // bit 7
            tableProps.setNull("tbllkhdrcols");

        if((flag & 0x0100) == 0x0100) // bit 8
            tableProps.setNull("tbllklastcol");
    }

    private void setRowJustification(Object value)
    {
        // 모두 clear시키고 시작한다.
        currentElement.removeKey("trql");
        currentElement.removeKey("trqc");
        currentElement.removeKey("trqr");

        // Keys are removed from currentElement, where a style may have put them, and the single
        // new key goes into tableProps; for example, 1 writes trqc.
        int justification = RtfExportUtil.toInt(value);

        switch(justification)
        {
            case 0 : // left
                tableProps.setNull("trql");
                break;

            case 1 : // center
                tableProps.setNull("trqc");
                break;

            case 2 : // right
                tableProps.setNull("trqr");
                break;

            default :
                if(RtfDebug.enabled)
                    RtfDebug.printError("invalid table row justification : " + justification);
                break;
        }
    }

    private void setFramePosition(Object value)
    {
        TablePositioning positioning = (TablePositioning)value;

        int[] gaps 				= positioning.getTextGaps();
        int		frameRelVert 	= positioning.getVerticalAnchor();
        int 	frameRelHrzn 	= positioning.getHorizontalAnchor();

        int 	frameAlignHrzn 	= positioning.getHorizontalAlignment();
        int 	framePosX 		= positioning.getPositionX(true);

        int 	frameAlignVert 	= positioning.getVerticalAlignment();
        int 	framePosY 		= positioning.getPositionY(true);

        // getTextGaps is read as top, bottom, left, right at indexes 0 to 3.
        tableProps.setInt("tdfrmtxtLeft"  , gaps[2]);
        tableProps.setInt("tdfrmtxtRight" , gaps[3]);
        tableProps.setInt("tdfrmtxtTop"   , gaps[0]);
        tableProps.setInt("tdfrmtxtBottom", gaps[1]);

        /** horizontal anchor */
        switch(frameRelHrzn)
        {
            case 0 :
                tableProps.setNull("tphcol");
                break;

            case 2 :
                tableProps.setNull("tphmrg");
                break;

            case 3 :
                tableProps.setNull("tphpg");
                break;

            default :
                if(RtfDebug.enabled)
                    RtfDebug.printError("invalid table position horizontal anchor : " + frameRelHrzn);
                break;
        }

        /** vertical anchor */
        switch(frameRelVert)
        {
            case 1 :
                tableProps.setNull("tpvpara");
                break;

            case 2 :
                tableProps.setNull("tpvmrg");
                break;

            case 3 :
                tableProps.setNull("tpvpg");
                break;

            default :
                if(RtfDebug.enabled)
                    RtfDebug.printError("invalid table position vertical anchor : " + frameRelVert);
                break;
        }

        if(positioning.hasPositionX())
        {
            // An explicit position is written one less than the model value; for example, 1440
            // becomes tposx 1439. Without one, an alignment keyword replaces any tposx.
            tableProps.setInt("tposx", framePosX -1);
        }
        else
        {
            switch(frameAlignHrzn)
            {
                case 0 :
                    tableProps.removeKey("tposx");
                    tableProps.setNull("tposxl");
                    break;

                case 1 :
                    tableProps.removeKey("tposx");
                    tableProps.setNull("tposxc");
                    break;

                case 2 :
                    tableProps.removeKey("tposx");
                    tableProps.setNull("tposxr");
                    break;

                case 5 :
                    tableProps.removeKey("tposx");
                    tableProps.setNull("tposxi");
                    break;

                case 6 :
                    tableProps.removeKey("tposx");
                    tableProps.setNull("tposxo");
                    break;

                default :
                    if(RtfDebug.enabled)
                        RtfDebug.printError("invalid table position horizontal alignment : " + frameAlignHrzn);
                    break;
            }
        }

        if(positioning.hasPositionY())
            tableProps.setInt("tposy", framePosY -1);
        else
        {
            switch(frameAlignVert)
            {
                // An undefined vertical alignment (-1) is only traced, while other unknown values
                // are logged as errors.
                case -1 : // Table Position vertical alignment is undefined.
                    if(RtfDebug.enabled)
                        RtfDebug.trace("invalid table position vertical alignment is undefined.. : " + frameAlignVert);
                    break;

                case 1 :
                    tableProps.removeKey("tposy");
                    tableProps.setNull("tposyc");
                    break;

                case 3 :
                    tableProps.removeKey("tposy");
                    tableProps.setNull("tposyt");
                    break;

                case 4 :
                    tableProps.removeKey("tposy");
                    tableProps.setNull("tposyb");
                    break;

                case 5 :
                    tableProps.removeKey("tposy");
                    tableProps.setNull("tposyin");
                    break;

                case 6 :
                    tableProps.removeKey("tposy");
                    tableProps.setNull("tposyout");
                    break;

                case 7 :
                    tableProps.removeKey("tposy");
                    tableProps.setNull("tposyil");
                    break;

                default :
                    if(RtfDebug.enabled)
                        RtfDebug.printError("invalid table position vertical alignment : " + frameAlignVert);
                    break;
            }
        }
    }

    private void setNoOverlap(Object value)
    {
        RtfExportUtil.toggleBooleanProp(tableProps, (Boolean)value, "tabsnoovrlp");
    }

    private void setAutofit(Object value)
    {
        int autoFitValue = RtfExportUtil.toInt(value);

        // The value must be a Boolean, or the cast throws ClassCastException.
        RtfExportUtil.setBooleanProp(tableProps, ((Boolean)value).booleanValue(), "trautofit");
    }

    private void setColumnWidths(Object value)
    {
        TableGrid tableGrid = (TableGrid)value;

        // tableArea is set only by createRtfElement, so this needs that call first.
        tableArea.setGridInfo(tableGrid.getColumnWidths());

        int[] cellBoundaries = new int[tableGrid.getColumnCount()];

        int cellBoundary = 0;

        // Boundaries are running sums; for example, widths 2000, 3000 and 1500 give 2000, 5000 and
        // 6500.
        for(int i=0; i<tableGrid.getColumnCount(); i++)
        {
            cellBoundary += tableGrid.getColumnWidth(i);
            cellBoundaries[i] = cellBoundary;
        }

        tableArea.setCellBoundaries(cellBoundaries);
    }
}
