/*
 * Splits packed integer shape properties into separate RTF shape keys and flattens point lists
 * into array values. Each flag writer takes a shortcut for the values 0 and 1, setting the Integer
 * itself under a single key. Any other value is split into separate "1"/"0" strings read from
 * fixed bit positions. The methods are static, keep no state, and write directly into the
 * ShapeProperties passed in.
 */
package com.tf.write.export.rtf;

import com.tf.drawing.filter.PointList;
import com.tf.drawing.util.BitUtils;
import com.tf.write.export.rtf.rtflib.drawing.ShapeProperties;
import com.tf.writefilter.rtf.drawing.ShapeArrayValue;
import com.tf.writefilter.rtf.drawing.ShapePropertyKey;
import com.tf.writefilter.rtf.drawing.ShapePropertyKeys;

import java.awt.Point;

/**
 * Writes shape properties whose value packs several boolean flags.
 */
public class DrawingFilterWriter implements ShapePropertyKeys {

    public static void writeFlagGroup(ShapeProperties shapeWriter, Integer value) {
        int intValue = value.intValue();
        // Only 0 and 1 take the shortcut, e.g. 1 is stored as an Integer under HIT_TEST_FILL
        // alone, while 3 or 5 takes the bit path and writes all three keys.
        if (intValue == 0 || intValue == 1) {
            // shortcut
            shapeWriter.setProperty(HIT_TEST_FILL, value);
        } else {
            writeBooleanFlag(shapeWriter, HIT_TEST_LINE, BitUtils.getBit(intValue, 2));
            writeBooleanFlag(shapeWriter, HIT_TEST_SHAPE, BitUtils.getBit(intValue, 1));
            writeBooleanFlag(shapeWriter, HIT_TEST_FILL, BitUtils.getBit(intValue, 0));
        }
    }
    
    
    public static void writeLockFlag(ShapeProperties shapeWriter, Integer value) {
        int intValue = value.intValue();
        if (intValue == 0 || intValue == 1) {
            // shortcut
            shapeWriter.setProperty(LOCK_FLAG, value);
        } else {
            writeBooleanFlag(shapeWriter, LOCK_FLAG, BitUtils.getBit(intValue, 0));
        }
    }
    
    
    public static void writeBorderFlags(ShapeProperties shapeWriter, Integer value) {
        int intValue = value.intValue();
        if (intValue == 0 || intValue == 1) {
            // shortcut
            shapeWriter.setProperty(NO_FILL_HIT_TEST, value);
        } else {
            writeBooleanFlag(shapeWriter, FILL_OK, BitUtils.getBit(intValue, 3));
            writeBooleanFlag(shapeWriter, FILL_ENABLED, BitUtils.getBit(intValue, 2));
            // SHARED_FLAG is read from bit 1 here but from bit 2 in writeTextFlags, and both write
            // the same key.
            writeBooleanFlag(shapeWriter, SHARED_FLAG, BitUtils.getBit(intValue, 1));
            writeBooleanFlag(shapeWriter, NO_FILL_HIT_TEST, BitUtils.getBit(intValue, 0));
        }
    }
    
    
    public static void writeTextFlags(ShapeProperties shapeWriter, Integer value) {
        int intValue = value.intValue();
        if (intValue == 0 || intValue == 1) {
            // shortcut
            shapeWriter.setProperty(AUTO_TEXT_MARGIN, value);
        } else {
            writeBooleanFlag(shapeWriter, FIT_TEXT_TO_SHAPE, BitUtils.getBit(intValue, 4));
            writeBooleanFlag(shapeWriter, LOCK_TEXT, BitUtils.getBit(intValue, 3));
            writeBooleanFlag(shapeWriter, SHARED_FLAG, BitUtils.getBit(intValue, 2));
            writeBooleanFlag(shapeWriter, SCALE_TEXT, BitUtils.getBit(intValue, 1));
            writeBooleanFlag(shapeWriter, AUTO_TEXT_MARGIN, BitUtils.getBit(intValue, 0));
        }
    }
    
    
    public static void writePathPoints(ShapeProperties shapeWriter, PointList aiTable) {
        // Each list entry must be a Point. Coordinates are truncated to int and stored as {x, y}
        // rows under PATH_POINTS.
        int[][] ai = new int[aiTable.size()][2];
        for (int i = 0; i < aiTable.size(); i++) {
            Point p = (Point) aiTable.get(i);
            ai[i][0] = (int) p.getX();
            ai[i][1] = (int) p.getY();
        }
        shapeWriter.setProperty(PATH_POINTS, new ShapeArrayValue(8, ai));
    }
    
    
    // only the bit values 1 and 0 are written
    private static void writeBooleanFlag(ShapeProperties shapeWriter, ShapePropertyKey filterProperty, int bitValue) {
        // A bit value other than 0 or 1 writes nothing for that key.
        if (bitValue == 1) {
            shapeWriter.setProperty(filterProperty, "1");
        } else if (bitValue == 0) {
            shapeWriter.setProperty(filterProperty, "0");
        }
    }
    
}
