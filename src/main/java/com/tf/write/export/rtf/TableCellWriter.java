/*
 * Turns a table-cell element into an RtfTableCell appended to the row on top of the writer's
 * container stack, or, when built around a given group, converts cell properties into that group.
 * createRtfElement adds the cell, runs createRtfGroup to stage each converted attribute in
 * cellProps and copy them onto the cell's attributes. It then computes the cell's right edge from
 * the row's column grid, and for rows flagged with brdrtbl it replaces the side borders with that
 * flag. The right-edge step depends on the span recorded during conversion and on the previous
 * cell's cellx, so cells must be processed left to right and conversion must come first. process
 * clears the per-cell state between cells.
 */
package com.tf.write.export.rtf;

import com.tf.write.export.ExportException;
import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.RtfElement;
import com.tf.write.export.rtf.rtflib.docarea.RtfDocAreaGroup;
import com.tf.write.export.rtf.rtflib.docarea.RtfTableCell;
import com.tf.write.export.rtf.rtflib.docarea.RtfTableRow;
import com.tf.write.export.rtf.rtflib.header.RtfColorTable;
import com.tf.write.model.Attributes;
import com.tf.write.model.BorderProperties;
import com.tf.write.model.ColorValue;
import com.tf.write.model.Element;
import com.tf.write.model.MeasureValue;
import com.tf.write.model.SectionProperty;

import java.util.Enumeration;

public class TableCellWriter extends AbstractRtfExporter {
    
    /**
     * Row handler taken from the writer's container stack; process does not clear it.
     */
    private RtfTableRow currentRow;
    private RtfTableCell currentCell;
    /**
     * Staging set that converters write into before it is copied onto the cell; when it is null at
     * conversion time it becomes currentElement itself.
     */
    private RtfAttributes cellProps;
    
    /**
     * Position of this cell among the model row's children, found from the cell's start offset.
     */
    private int cellIndex;

    public TableCellWriter(RtfWriter writer) {
        super(writer);
    }

    public TableCellWriter(RtfWriter writer, RtfAttributes group) {
        super(writer, group);
    }

    public RtfAttributes getCellProps() {
        return cellProps;
    }

    public RtfElement createRtfElement(Element current) throws ExportException {
        // A runtype of 7 is treated as the end of the row: the row is popped from the writer's
        // stack and no cell is created.
        Object runtypeObject = current.getAttributes().getAttribute("runtype");
        if (runtypeObject != null){
            int runtype = RtfExportUtil.toInt(runtypeObject);
            if (runtype == 7){
                writer.popTableRow();
                
                return null;
            }
        }
        
        current.getAttributes().getAttribute(SectionProperty.STYLE_CODE);
          
        try {
            // The stack top must be a row; any other handler fails the cast and is reported as an
            // ExportException.
            currentRow = (RtfTableRow)writer.getCurrentHandler();
            currentCell = currentRow.addCell();
            
            currentElement = currentCell.getAttributes();
            cellProps = new RtfAttributes();
            
            Element curRow = writer.peekTableRow();
            cellIndex = curRow.getElementIndex(current.getStartOffset());
        }
        catch(ClassCastException ex){
            throw new ExportException("container stack top\uc774 table row\uac00 \uc544\ub2c8\ubbc0\ub85c cell\uc744 \ucd94\uac00\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
        }
        
        // Conversion must run before computeCellX, since the horizontal-merge attribute sets the
        // span that computeCellX adds up.
        createRtfGroup(current.getAttributes());
        computeCellX(current);
        
        // A row flagged with brdrtbl overrides the cell's own side borders, as the defaults are
        // written after conversion.
        if (currentRow.getAttributes().hasKey("brdrtbl")){
            applyDefaultBorders();
        }

        return currentCell;
    }

    public RtfAttributes createRtfGroup(Attributes props) {
        // Both sets are created only when createRtfGroup is called without a preceding
        // createRtfElement; with a given group but no staging set, a fresh staging set is used.
        if (currentElement == null){
            currentElement = new RtfAttributes();
            cellProps = new RtfAttributes();
        }
        else if (cellProps == null)
            cellProps = new RtfAttributes();

        if (RtfDebug.enabled){
            RtfDebug.printSection("begin table cell property convert.");
        }
        
        for (Enumeration enu = props.getAttributeNames(); enu.hasMoreElements();){
            Object key = enu.nextElement();
            Object value = props.getAttribute(key);
            boolean result = convertAttribute(key, value);
            if (result)
                RtfDebug.trace(key.toString() + " - " + value.toString());
            else
                RtfDebug.trace(key.toString() + " - " + value.toString() + "------------------------------ unhandled.");
        }
        
        // Staged values go onto the cell only here, after every attribute has been seen.
        currentElement.copyFrom(cellProps);
        
        return currentElement;
    }

    /**
     * Keys are matched by identity against the constants; an unknown key returns false so a caller
     * such as the style writer can try other handling.
     */
    public boolean convertAttribute(Object key, Object value) {
        if (currentElement == null)     currentElement = new RtfAttributes();
        if (cellProps == null)          cellProps = currentElement;

        boolean result = true;

        if (key == SectionProperty.CELL_WIDTH){
            setCellWidth(value);
        }
        else if (key == SectionProperty.VERTICAL_MERGE){
            setVerticalMerge(value);
        }
        else if (key == SectionProperty.FIT_TEXT){
            setFitText(value);
        }
        else if (key == SectionProperty.NO_WRAP){
            setNoWrap(value);
        }
        else if (key == SectionProperty.CELL_VERTICAL_ALIGNMENT){
            setVerticalAlignment(value);
        }
        else if (key == SectionProperty.TEXT_FLOW){
            setTextFlow(value);
        }
        else if (key == SectionProperty.CELL_TOP_BORDER){
            setTopBorder(value);
        }
        else if (key == SectionProperty.CELL_LEFT_BORDER){
            setLeftBorder(value);
        }
        else if (key == SectionProperty.CELL_BOTTOM_BORDER){
            setBottomBorder(value);
        }
        else if (key == SectionProperty.CELL_RIGHT_BORDER){
            setRightBorder(value);
        }
        else if (key == SectionProperty.DIAGONAL_UP_BORDER){
            setDiagonalUp(value);
        }
        else if (key == SectionProperty.DIAGONAL_DOWN_BORDER){
            setDiagonalDown(value);
        }
        else if (key == SectionProperty.CELL_LEFT_PADDING){
            setLeftPadding(value);
        }
        else if (key == SectionProperty.CELL_TOP_PADDING){
            setTopPadding(value);
        }
        else if (key == SectionProperty.CELL_BOTTOM_PADDING){
            setBottomPadding(value);
        }
        else if (key == SectionProperty.CELL_RIGHT_PADDING){
            setRightPadding(value);
        }
        else if (key == SectionProperty.TABLE_CELL_SHADING){
            setShading(value);
        }
        else if (key == SectionProperty.HORIZONTAL_MERGE){
            setHorizontalMerge(value);
        }
        else
            result = false;
        
        return result;
    }

    public void finish() {
    }

    /**
     * Resets per-cell state; currentRow stays until the next cell reads it again from the writer.
     */
    public void process() {
        currentCell = null;
        currentElement = null;
        cellProps = null;
    }

    /**
     * Writes the width value and, through setTableWidth, the unit key that goes with it.
     */
    private void setCellWidth(Object value){
        MeasureValue width = (MeasureValue)value;
        cellProps.setInt("clwWidth", width.getValue());
        RtfExportUtil.setTableWidth(cellProps, "clftsWidth", width.getType());
    }

    private void setVerticalMerge(Object value){
        // RTF marks the first cell of a vertically merged range with clvmgf and later cells with
        // clvmrg; -1 writes neither, and any other value is only logged.
        int vmerge = RtfExportUtil.toInt(value);
        switch (vmerge){
        case -1:
            break;
        case 0:
            cellProps.setNull("clvmrg");
            break;
        case 1:
            cellProps.setNull("clvmgf");
            break;
        default:
            if (RtfDebug.enabled)
                RtfDebug.printError("invalid table cell vertical merge : " + vmerge);
        }
    }

    private void setFitText(Object value){
        RtfExportUtil.toggleBooleanProp(cellProps, (Boolean)value, "clFitText");
    }

    private void setNoWrap(Object value){
        RtfExportUtil.toggleBooleanProp(cellProps, (Boolean)value, "clNoWrap");
    }

    private void setVerticalAlignment(Object value){
        // Any alignment flag already present is removed first so at most one of top, center and
        // bottom remains; value 3 has no RTF counterpart here and is only logged.
        currentElement.removeKey("clvertalt");
        currentElement.removeKey("clvertalc");
        currentElement.removeKey("clvertalb");
        
        int align = RtfExportUtil.toInt(value);
        switch (align){
        case 0:
            cellProps.setNull("clvertalt");
            break;
        case 1:
            cellProps.setNull("clvertalc");
            break;
        case 2:
            cellProps.setNull("clvertalb");
            break;
        case 3:
            if (RtfDebug.enabled)
                RtfDebug.printError("invalid table cell vertical alignment in rtf : " + align);
            break;
        default:
            if (RtfDebug.enabled)
                RtfDebug.printError("invalid table cell vertical alignment : " + align);
        }
    }

    private void setTextFlow(Object value){
        // The five flow flags are exclusive and cleared first; values 0 to 4 pick one and any
        // other is only logged.
        currentElement.removeKey("cltxlrtb");
        currentElement.removeKey("cltxtbrl");
        currentElement.removeKey("cltxbtlr");
        currentElement.removeKey("cltxlrtbv");
        currentElement.removeKey("cltxtbrlv");
        
        int flow = RtfExportUtil.toInt(value);
        switch (flow){
        case 0:
            cellProps.setNull("cltxlrtb");
            break;
        case 1:
            cellProps.setNull("cltxtbrl");
            break;
        case 2:
            cellProps.setNull("cltxbtlr");
            break;
        case 3:
            cellProps.setNull("cltxlrtbv");
            break;
        case 4:
            cellProps.setNull("cltxtbrlv");
            break;
        default:
            if (RtfDebug.enabled)
                RtfDebug.printError("invalid table cell text flow : " + flow);
        }
    }
    
    private void setTopBorder(Object value){
        // Each side's border is built as a nested group from the model border.
        cellProps.setElement("clbrdrt", RtfExportUtil.buildBorder((BorderProperties)value, writer));
    }

    private void setLeftBorder(Object value){
        cellProps.setElement("clbrdrl", RtfExportUtil.buildBorder((BorderProperties)value, writer));
    }
        
    private void setBottomBorder(Object value){
        cellProps.setElement("clbrdrb", RtfExportUtil.buildBorder((BorderProperties)value, writer));
    }
        
    private void setRightBorder(Object value){
        cellProps.setElement("clbrdrr", RtfExportUtil.buildBorder((BorderProperties)value, writer));
    }

    private void setDiagonalUp(Object value){
        cellProps.setElement("cldglu", RtfExportUtil.buildBorder((BorderProperties)value, writer));
    }

    private void setDiagonalDown(Object value){
        cellProps.setElement("cldgll", RtfExportUtil.buildBorder((BorderProperties)value, writer));
    }
        
    private void setLeftPadding(Object value){
        MeasureValue padding = (MeasureValue)value;
        // Each padding writes its amount and a matching unit key.
        cellProps.setInt("clpadl", padding.getValue());
        RtfExportUtil.setTableWidth(cellProps, "clpadfl", padding.getType());
    }

    private void setTopPadding(Object value){
        MeasureValue padding = (MeasureValue)value;
        cellProps.setInt("clpadt", padding.getValue());
        RtfExportUtil.setTableWidth(cellProps, "clpadft", padding.getType());
    }
        
    private void setBottomPadding(Object value){
        MeasureValue padding = (MeasureValue)value;
        cellProps.setInt("clpadb", padding.getValue());
        RtfExportUtil.setTableWidth(cellProps, "clpadfb", padding.getType());
    }
        
    private void setRightPadding(Object value){
        MeasureValue padding = (MeasureValue)value;
        cellProps.setInt("clpadr", padding.getValue());
        RtfExportUtil.setTableWidth(cellProps, "clpadfr", padding.getType());
    }
    
    private void setHorizontalMerge(Object value){
        // The span goes onto the cell itself rather than cellProps; computeCellX adds up this many
        // grid columns for the cell.
        int count = RtfExportUtil.toInt(value);
        currentCell.setSpan(count);
    }

    private void setShading(Object value){
        ColorValue color = (ColorValue)value;
        
        RtfColorTable colorTable = writer.getColorTable();
        // Colors are turned into color-table indexes; a null color leaves its key unset.
        if (color.foregroundColor != null){
            int index = colorTable.getColorIndex(color.foregroundColor.getRGB());
            cellProps.setInt("clcfpat", index);
        }
        if (color.backgroundColor != null){
            int index = colorTable.getColorIndex(color.backgroundColor.getRGB());
            cellProps.setInt("clcbpat", index);
        }
        
        // Listed percentages are scaled to hundredths of a percent, so 25 gives clshdng 2500;
        // values 101 to 112 select a pattern flag, 113 writes only clshdrawnil, and any other
        // value is still scaled and logged.
        int shadingStyle = color.pattern;
        switch(shadingStyle){
        case 0:
        case 5:
        case 10:
        case 12:
        case 15:
        case 20:
        case 25:
        case 30:
        case 35:
        case 37:
        case 40:
        case 45:
        case 50:
        case 55:
        case 60:
        case 62:
        case 65:
        case 70:
        case 75:
        case 80:
        case 85:
        case 87:
        case 90:
        case 95:
        case 100:
            cellProps.setInt("clshdng", shadingStyle * 100);
            cellProps.setInt("clshdngraw", shadingStyle * 100);
            break;
        case 101:
            cellProps.setNull("clbgdkhor");
            cellProps.setNull("rawclbgdkhor");
            break;
        case 102:
            cellProps.setNull("clbgdkvert");
            cellProps.setNull("rawclbgdkvert");
            break;
        case 103:
            cellProps.setNull("clbgdkfdiag");
            cellProps.setNull("rawclbgdkfdiag");
            break;
        case 104:
            cellProps.setNull("clbgdkbdiag");
            cellProps.setNull("rawclbgdkbdiag");
            break;
        case 105:
            cellProps.setNull("clbgdkcross");
            cellProps.setNull("rawclbgdkcross");
            break;
        case 106:
            cellProps.setNull("clbgdkdcross");
            cellProps.setNull("rawclbgdkdcross");
            break;
        case 107:
            cellProps.setNull("clbghoriz");
            cellProps.setNull("rawclbghoriz");
            break;
        case 108:
            cellProps.setNull("clbgvert");
            cellProps.setNull("rawclbgvert");
            break;
        case 109:
            cellProps.setNull("clbgfdiag");
            cellProps.setNull("rawclbgfdiag");
            break;
        case 110:
            cellProps.setNull("clbgbdiag");
            cellProps.setNull("rawclbgbdiag");
            break;
        case 111:
            cellProps.setNull("clbgcross");
            cellProps.setNull("rawclbgcross");
            break;
        case 112:
            cellProps.setNull("clbgdcross");
            cellProps.setNull("rawclbgdcross");
            break;
        case 113:
            cellProps.setNull("clshdrawnil");
            break;
        default:
            cellProps.setInt("clshdng", shadingStyle * 100);
            cellProps.setInt("clshdngraw", shadingStyle * 100);
            if (RtfDebug.enabled)
                RtfDebug.printError("invalid shade style value : " + shadingStyle);
        }
    }    

    /**
     * cellx is the cell's right edge, measured cumulatively from the row's left. For grid widths
     * 1000, 2000, 1500, row start column 0 and no indent, a first cell with span 1 gets 1000; a
     * second cell spanning 2 starts at column 1 and gets 1000 + 2000 + 1500 = 4500.
     */
    private void computeCellX(Element current){
        Element table = writer.peekTable();
        Element row = writer.peekTableRow();

        // grid column where this cell starts: row start plus the spans of the preceding cells
        int col = currentRow.getStartColumn();
        int[] colPs = currentRow.getGrid().getColumnWidths();
        
        int cellx = 0;
        for (int i = 0; i < row.getElementIndex(current.getStartOffset()); i++){
            int horzMerge = RtfExportUtil.toInt(row.getElement(i).getAttributes().getAttribute(SectionProperty.HORIZONTAL_MERGE));
            // An unset or zero merge counts as one column.
            if (horzMerge == 0)     horzMerge = 1;
            col += horzMerge;
        }
        
        // The cell was just added, so a count of 1 means this is the row's first cell. Its edge
        // starts from the table indent, replaced by trleft when the row has one, plus the widths
        // of grid columns before the row's start column.
        if (currentRow.getCellCount() == 1){
            if (table.getAttributes().getAttribute(SectionProperty.TABLE_INDENT) != null)
                cellx = ((MeasureValue)table.getAttributes().getAttribute(SectionProperty.TABLE_INDENT)).getValue();
            if (currentRow.getAttributes().hasKey("trleft"))
                cellx = ((Integer)currentRow.getAttributes().getValue("trleft")).intValue();
            int lcol = currentRow.getStartColumn();
            
            if (lcol > 0){
                for (int i = 0; i < lcol; i++)
                    cellx += colPs[i];
            }
        }
        else {
            // Later cells start from the previous cell's cellx, which is the cell two back from
            // the end since the current one is already added.
            Integer prevCellXInt = (Integer)currentRow.getCell(currentRow.getCellCount()-2).getAttributes().getValue("cellx");
            if (prevCellXInt == null){
                if (RtfDebug.enabled)
                    RtfDebug.printError("\uc774\uc804 cell\uc5d0 \\cellx \uc815\ubcf4\uac00 \uc5c6\ub2e4\ub294 \uac74 \ub9d0\ub3c4 \uc548\ub41c\ub2e4!!!!");
            }
            cellx = prevCellXInt.intValue();
        }
        // Spans must stay within the grid's column count, as col indexes the column widths
        // directly.
        for (int i=0; i < currentCell.getSpan(); i++)
            cellx += colPs[col++];
        
        currentElement.setInt("cellx", cellx);
    }

    private void applyDefaultBorders(){
        // One group carrying only the brdrtbl flag is shared by all four sides.
        RtfDocAreaGroup dummy = new RtfDocAreaGroup(writer.getWriter());
        dummy.getAttributes().setNull("brdrtbl");
        
        currentElement.setElement("clbrdrt", dummy);
        currentElement.setElement("clbrdrl", dummy);
        currentElement.setElement("clbrdrb", dummy);
        currentElement.setElement("clbrdrr", dummy);
    }
}
