/*
 * Copies one drawing shape's model data into RTF shape properties. Each write* method reads one
 * property group from the shape (position, effects, text insets, picture, fill, line, text box,
 * text, extended properties or OLE object), converts it to a string, array or picture value, and
 * sets it on shapeWriter. Numbers go through shared formatters: plain integers, truncated longs,
 * or 16.16 fixed point. Colors go through ColorUtil.toRgb first. Picture and fill images are
 * loaded by id from the document's image store, placeable WMF headers are stripped, and the RTF
 * picture type is chosen from the image type. Subclasses supply the drawing element and must
 * assign shapeWriter before calling any write* method, because nothing in this class sets it.
 */
package com.tf.write.export.rtf;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.ContourPoint;
import com.tf.drawing.FillInfo;
import com.tf.drawing.GradientInfo;
import com.tf.drawing.LineInfo;
import com.tf.drawing.Picture;
import com.tf.drawing.PictureInfo;
import com.tf.drawing.ShapeText;
import com.tf.drawing.TextBoxInfo;
import com.tf.drawing.TextInsets;
import com.tf.drawing.filter.ColorUtil;
import com.tf.drawing.filter.PointList;
import com.tf.ole.compatibility.OleStream;
import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.drawing.RtfDrawingElement;
import com.tf.write.export.rtf.rtflib.drawing.OleObjectElement;
import com.tf.write.export.rtf.rtflib.drawing.RtfPicture;
import com.tf.write.export.rtf.rtflib.drawing.ShapeProperties;
import com.tf.write.model.OleObjectInfo;
import com.tf.writefilter.drawing.DrawingPropertyKeys;
import com.tf.writefilter.drawing.EffectList;
import com.tf.writefilter.rtf.RtfSerializable;
import com.tf.writefilter.rtf.drawing.ShapeArrayValue;
import com.tf.writefilter.rtf.drawing.ShapePropertyKey;
import com.tf.writefilter.rtf.drawing.ShapePropertyKeyTable;
import com.tf.writefilter.rtf.drawing.ShapePropertyKeys;

import java.awt.Point;
import java.util.Iterator;
import java.util.Map;

/**
 * Common routines for writing the properties of a drawing shape.
 */
public abstract class AbstractDrawingExporter implements RtfSerializable, ShapePropertyKeys {

    /**
     * Number of bytes removed from the front of a WMF whose first four bytes match the placeable
     * signature, so the data written starts at index 22.
     */
    protected static final int PLACEABLE_HEADER_SIZE = 22;
    /**
     * Destination index for System.arraycopy when the stripped WMF bytes are copied into a fresh
     * array.
     */
    protected static final int ZERO_OFFSET = 0;
    
    /**
     * Supplies the output stream for new RTF elements, the image store, OLE streams and the object
     * info lookup.
     */
    protected RtfWriter writer = null;
    
    /**
     * Target of every setProperty call in this class; it stays null until a subclass assigns it.
     */
    protected ShapeProperties shapeWriter = null;
    /**
     * Written only by writeOleObject, which replaces it with a new element each time an OLE info
     * record is found.
     */
    protected OleObjectElement oleWriter = null;
    
    /**
     * Source of every property written; it is set once by the constructor.
     */
    protected Picture shape = null;
    
    
    /**
     * Only stores the two collaborators; no property is written until a write* method is called.
     */
    AbstractDrawingExporter(RtfWriter writer, Picture shape) {
        this.writer = writer;
        this.shape = shape;
        
    }
    
    
    protected abstract RtfDrawingElement createDrawingElement();
    
    
    protected void writePositionProperties() {
        shapeWriter.setProperty(BLACK_WHITE_MODE, intToString(shape.getBlackWhiteMode()));
        shapeWriter.setProperty(GOAL_WIDTH, doubleToFixedString(shape.getGoalWidth()));
        shapeWriter.setProperty(VERTICAL_POSITION, intToString(shape.getVerticalPosition()));
        shapeWriter.setProperty(HORIZONTAL_POSITION, intToString(shape.getHorizontalPosition()));
        shapeWriter.setProperty(HORIZONTAL_RELATION, intToString(shape.getHorizontalRelation()));
        shapeWriter.setProperty(VERTICAL_RELATION, intToString(shape.getVerticalRelation()));
        shapeWriter.setProperty(RELATION_FLAGS, intToString(shape.getRelationFlags()));
        // Wrap values are read by index 0 through 7, and each index is tied to one fixed key, so
        // reordering the indices would write values under the wrong keys.
        shapeWriter.setProperty(WRAP_DIST_LEFT, intToString(shape.getWrapValue(0)));
        shapeWriter.setProperty(WRAP_DIST_TOP, intToString(shape.getWrapValue(1)));
        shapeWriter.setProperty(WRAP_DIST_RIGHT, intToString(shape.getWrapValue(2)));
        shapeWriter.setProperty(WRAP_DIST_BOTTOM, intToString(shape.getWrapValue(3)));
        shapeWriter.setProperty(EDITED_WRAP, intToString(shape.getWrapValue(4)));
        shapeWriter.setProperty(BEHIND_DOCUMENT, intToString(shape.getWrapValue(5)));
        shapeWriter.setProperty(LIMIT_WRAP_LEFT, intToString(shape.getWrapValue(6)));
        shapeWriter.setProperty(LIMIT_WRAP_RIGHT, intToString(shape.getWrapValue(7)));
        
        // Relative points are optional and nothing is written when they are absent. Otherwise each
        // Point becomes an {x, y} row, e.g. (10,20),(30,40) becomes {{10,20},{30,40}}.
        if (shape.getRelativePoints() != null) {
            Point[] pointTable = shape.getRelativePoints();
            int[][] ai = new int[pointTable.length][2];
            for (int i = 0; i < pointTable.length; i++) {
                ai[i][0] = pointTable[i].x;
                ai[i][1] = pointTable[i].y;
            }
            shapeWriter.setProperty(RELATIVE_POINTS, new ShapeArrayValue(8, ai));
        }
        
        // Each edge of the absolute rectangle passes through UnitConverter.convert before it is
        // formatted as an integer.
        shapeWriter.setProperty(ABSOLUTE_LEFT, intToString(com.tf.drawing.util.UnitConverter.convert(shape.getAbsoluteRect().left)));
        shapeWriter.setProperty(ABSOLUTE_TOP, intToString(com.tf.drawing.util.UnitConverter.convert(shape.getAbsoluteRect().top)));
        shapeWriter.setProperty(ABSOLUTE_RIGHT, intToString(com.tf.drawing.util.UnitConverter.convert(shape.getAbsoluteRect().right)));
        shapeWriter.setProperty(ABSOLUTE_BOTTOM, intToString(com.tf.drawing.util.UnitConverter.convert(shape.getAbsoluteRect().bottom)));
    }
    
    
    protected void writeEffectProperties() {
        // Assumes the EFFECTS property is present; a null value fails at the first getter call.
        EffectList effectList = (EffectList) shape.getProperty(DrawingPropertyKeys.EFFECTS);
        
        shapeWriter.setProperty(FIRST_EFFECT, intToString(effectList.getFirstEffect()));
        shapeWriter.setProperty(THIRD_EFFECT, intToString(effectList.getThirdEffect()));
        shapeWriter.setProperty(SECOND_EFFECT, intToString(effectList.getSecondEffect()));
        shapeWriter.setProperty(FOURTH_EFFECT, intToString(effectList.getFourthEffect()));
        shapeWriter.setProperty(FIFTH_EFFECT, intToString(effectList.getFifthEffect()));
        shapeWriter.setProperty(SIXTH_EFFECT, intToString(effectList.getSixthEffect()));
    }
    
    
    protected void writeTextInsets() {
        TextInsets textInsets = (TextInsets) shape.getProperty(Picture.TEXT_INSETS);
        
        // LEFT_MARGIN is written only when the margin is positive. Zero and negative margins leave
        // the key unset, e.g. -5 writes nothing.
        if (textInsets.getLeftMargin() != 0) {
            if (textInsets.getLeftMargin() > 0) {
                shapeWriter.setProperty(LEFT_MARGIN, intToString(textInsets.getLeftMargin()));
            }
        }
        
        // Inset edges are converted with UnitConverter.convert, while the flow, direction and flag
        // values below are written unconverted.
        shapeWriter.setProperty(INSET_LEFT, intToString(com.tf.drawing.util.UnitConverter.convert(textInsets.getRect().left)));
        shapeWriter.setProperty(INSET_TOP, intToString(com.tf.drawing.util.UnitConverter.convert(textInsets.getRect().top)));
        shapeWriter.setProperty(INSET_RIGHT, intToString(com.tf.drawing.util.UnitConverter.convert(textInsets.getRect().right)));
        shapeWriter.setProperty(INSET_BOTTOM, intToString(com.tf.drawing.util.UnitConverter.convert(textInsets.getRect().bottom)));
        
        shapeWriter.setProperty(TEXT_FLOW, intToString(textInsets.getTextFlow()));
        shapeWriter.setProperty(TEXT_DIRECTION, intToString(textInsets.getTextDirection()));
        shapeWriter.setProperty(SELECT_TEXT, intToString(textInsets.getSelectText()));
        shapeWriter.setProperty(AUTO_TEXT, intToString(textInsets.getAutoText()));
        shapeWriter.setProperty(ROTATE_TEXT, intToString(textInsets.getRotateText()));
    }
    
    
    protected void writePictureProperties() {
        PictureInfo myPicture = (PictureInfo) shape.getProperty(Picture.PICTURE);
        
        shapeWriter.setProperty(PICTURE_ID, intToString(myPicture.getPictureId()));
        // Colors pass through ColorUtil.toRgb, so the integer written is the RGB form rather than
        // the model's color value.
        shapeWriter.setProperty(TRANSPARENT_COLOR, intToString(ColorUtil.toRgb(myPicture.getTransparentColor())));
        // Brightness, contrast and gain are written as 16.16 fixed point via doubleToFixedString,
        // e.g. 0.5 becomes "32768".
        shapeWriter.setProperty(BRIGHTNESS, doubleToFixedString(myPicture.getBrightness()));
        shapeWriter.setProperty(RECOLOR, intToString(ColorUtil.toRgb(myPicture.getRecolor())));
        shapeWriter.setProperty(CONTRAST, doubleToFixedString(myPicture.getContrast()));
        shapeWriter.setProperty(GAIN, doubleToFixedString(myPicture.getGain()));
        shapeWriter.setProperty(PICTURE_MODE, intToString(myPicture.getPictureMode()));
        shapeWriter.setProperty(SUPPRESS_DISPLAY, intToString(myPicture.getSuppressDisplay()));
        
        // The four gradient keys are written only when the picture carries gradient info;
        // otherwise all of them are omitted.
        GradientInfo gradientInfo = myPicture.getGradientInfo();
        if (gradientInfo != null) {
            shapeWriter.setProperty(GRADIENT_START, doubleToFixedString(gradientInfo.getStart()));
            shapeWriter.setProperty(GRADIENT_END, doubleToFixedString(gradientInfo.getEnd()));
            shapeWriter.setProperty(GRADIENT_START_OFFSET, doubleToFixedString(gradientInfo.getStartOffset()));
            shapeWriter.setProperty(GRADIENT_END_OFFSET, doubleToFixedString(gradientInfo.getEndOffset()));
        }
        
        // Each contour point becomes an {rgb, position} row. The position is scaled by 0x10000 and
        // truncated toward zero, e.g. 0.25 gives 16384.
        if (myPicture.getContour() != null) {
            ContourPoint[] contour = myPicture.getContour();
            int[][] contourTable = new int[contour.length][2];
            for (int i = 0; i < contour.length; i++) {
                contourTable[i][0] = ColorUtil.toRgb(contour[i].getColor());
                contourTable[i][1] = (int) (contour[i].getPosition() * 0x10000);
            }
            shapeWriter.setProperty(CONTOUR, new ShapeArrayValue(8, contourTable));
        }
        
        // An image id of 0 means there is no embedded picture, so PICTURE_BLIP is not set.
        if (myPicture.getImageId() != 0) {
            RtfPicture pictureData = new RtfPicture(writer.getWriter());
            
            int imgIdx = myPicture.getImageId();
            
            ImageData imgInfo = loadImage(imgIdx);
            // If the image store returns null for the id, the blip is skipped without error.
            if (imgInfo != null) {
                byte[] imgBytes = imgInfo.getBytes();

                // 0xd7, 0xcd, 0xc6, 0x9a is the Header of placeable WMF 
                if (imgInfo.getType() == ImageData.WMF
                        && ((imgBytes[0] & 0xff) == 0xd7)
                        && ((imgBytes[1] & 0xff) == 0xcd)
                        && ((imgBytes[2] & 0xff) == 0xc6)
                        && ((imgBytes[3] & 0xff) == 0x9a)) {

                    // A placeable WMF loses its first 22 bytes here, e.g. a 122-byte file is
                    // written as the 100 bytes starting at index 22. Every other image goes
                    // through the else branch unchanged.
                    byte[] convertedBytes = new byte[imgBytes.length - PLACEABLE_HEADER_SIZE];
                    System.arraycopy(imgBytes, PLACEABLE_HEADER_SIZE, convertedBytes, ZERO_OFFSET, imgBytes.length - PLACEABLE_HEADER_SIZE);
                    pictureData.setData(convertedBytes);

                } else {
                    pictureData.setData(imgBytes);
                }
                
                // Image Type에 따라 Blip Type 결정
                writeImageBlip(pictureData.getAttributes(), imgInfo);

                // The blip is attached only after its data and its picture-type attributes have
                // both been set.
                shapeWriter.setProperty(PICTURE_BLIP, pictureData);
            }
        }
        
    }
    
    
    protected void writeFillProperties() {
        FillInfo fillInfo = (FillInfo) shape.getProperty(Picture.FILL);
        
        shapeWriter.setProperty(FILL_COLOR, intToString(ColorUtil.toRgb(fillInfo.getFillColor())));
        shapeWriter.setProperty(FILL_BACK_COLOR, intToString(ColorUtil.toRgb(fillInfo.getFillBackColor())));
        shapeWriter.setProperty(FILL_TYPE, intToString(fillInfo.getFillType()));
        // Fill width and height are multiplied by 12700.0 and truncated to a whole number, e.g.
        // 2.5 gives "31750". FILL_SCALE below uses 16.16 fixed point instead.
        shapeWriter.setProperty(FILL_WIDTH, doubleToIntString(fillInfo.getFillWidth() * 12700.0));
        shapeWriter.setProperty(FILL_HEIGHT, doubleToIntString(fillInfo.getFillHeight() * 12700.0));
        shapeWriter.setProperty(FILL_ANGLE, intToString(fillInfo.getFillAngle()));
        shapeWriter.setProperty(FILL_FOCUS, intToString(fillInfo.getFillFocus()));
        shapeWriter.setProperty(FILL_SHAPE, intToString(fillInfo.getFillShape()));
        shapeWriter.setProperty(FILL_TO_RIGHT, intToString(fillInfo.getFillToRight()));
        shapeWriter.setProperty(FILL_TO_TOP, intToString(fillInfo.getFillToTop()));
        shapeWriter.setProperty(FILL_TO_BOTTOM, intToString(fillInfo.getFillToBottom()));
        shapeWriter.setProperty(FILL_OPACITY, intToString(fillInfo.getFillOpacity()));
        shapeWriter.setProperty(FILL_ID, intToString(fillInfo.getFillId()));
        shapeWriter.setProperty(FILL_FLAGS, intToString(fillInfo.getFillFlags()));
        shapeWriter.setProperty(FILL_SCALE, doubleToFixedString(fillInfo.getFillScale()));
        // writeShapeText sets FILLED again, to "1", when the shape has text, so whichever of the
        // two methods runs later sets the final value.
        shapeWriter.setProperty(FILLED, intToString(fillInfo.getFilled()));
        
        // Follows the same image path as writePictureProperties but attaches the result under
        // FILL_BLIP. An id of 0 or a null image leaves FILL_BLIP unset.
        if (fillInfo.getImageId() != 0) {
            RtfPicture pictureData = new RtfPicture(writer.getWriter());
            
            int uid = fillInfo.getImageId();
            
            ImageData imgInfo = loadImage(uid);
            if (imgInfo != null) {
                byte[] imgBytes = imgInfo.getBytes();

                // 0xd7, 0xcd, 0xc6, 0x9a is the Header of placeable WMF 
                if (imgInfo.getType() == ImageData.WMF
                        && ((imgBytes[0] & 0xff) == 0xd7)
                        && ((imgBytes[1] & 0xff) == 0xcd)
                        && ((imgBytes[2] & 0xff) == 0xc6)
                        && ((imgBytes[3] & 0xff) == 0x9a)) {

                    // Header stripping here matches the picture path, so any change to the WMF
                    // handling must be made in both places.
                    byte[] convertedBytes = new byte[imgBytes.length - PLACEABLE_HEADER_SIZE];
                    System.arraycopy(imgBytes, PLACEABLE_HEADER_SIZE, convertedBytes, ZERO_OFFSET, imgBytes.length - PLACEABLE_HEADER_SIZE);
                    pictureData.setData(convertedBytes);

                } else {
                    pictureData.setData(imgBytes);
                }
                
                // Image Type에 따라 Blip Type 결정
                writeImageBlip(pictureData.getAttributes(), imgInfo);

                shapeWriter.setProperty(FILL_BLIP, pictureData);
            }
        }
    }
    
    
    protected void writeLineProperties() {
        LineInfo lineInfo = (LineInfo) shape.getProperty(Picture.LINE);
        
        // LINE_WIDTH and the fill geometry values go through doubleToFixedString, while style,
        // dashing, arrow and enabled values are written as plain integers.
        shapeWriter.setProperty(LINE_STYLE, intToString(lineInfo.getLineStyle()));
        shapeWriter.setProperty(LINE_COLOR, intToString(ColorUtil.toRgb(lineInfo.getLineColor())));
        shapeWriter.setProperty(LINE_BACK_COLOR, intToString(ColorUtil.toRgb(lineInfo.getLineBackColor())));
        shapeWriter.setProperty(LINE_WIDTH, doubleToFixedString(lineInfo.getLineWidth()));
        shapeWriter.setProperty(LINE_DASHING, intToString(lineInfo.getLineDashing()));
        shapeWriter.setProperty(LINE_END_ARROW_HEAD, intToString(lineInfo.getEndArrowHead()));
        shapeWriter.setProperty(LINE_END_ARROW_WIDTH, intToString(lineInfo.getEndArrowWidth()));
        shapeWriter.setProperty(LINE_END_ARROW_LENGTH, intToString(lineInfo.getEndArrowLength()));
        shapeWriter.setProperty(LINE_FILL_WIDTH, doubleToFixedString(lineInfo.getFillWidth()));
        shapeWriter.setProperty(LINE_FILL_HEIGHT, doubleToFixedString(lineInfo.getFillHeight()));
        shapeWriter.setProperty(LINE_FILL_DEPTH, doubleToFixedString(lineInfo.getFillDepth()));
        shapeWriter.setProperty(LINE_FILL_SHAPE, doubleToFixedString(lineInfo.getFillShape()));
        shapeWriter.setProperty(LINE_FILL_OFFSET_X, doubleToFixedString(lineInfo.getFillOffsetX()));
        shapeWriter.setProperty(LINE_FILL_OFFSET_Y, doubleToFixedString(lineInfo.getFillOffsetY()));
        shapeWriter.setProperty(LINE_WIDTH_FILL, doubleToFixedString(lineInfo.getWidthFill()));
        shapeWriter.setProperty(LINE_SHAPE_FILL, doubleToFixedString(lineInfo.getShapeFill()));
        shapeWriter.setProperty(LINE_ENABLED, intToString(lineInfo.getLineEnabled()));
    }
    
    
    protected void writeTextBoxProperties() {
        TextBoxInfo textBox = (TextBoxInfo) shape.getProperty(Picture.TEXT_BOX);
                
        // Text box edges are written as plain integers with no unit conversion, unlike the inset
        // edges in writeTextInsets.
        shapeWriter.setProperty(TEXT_BOX_LEFT, intToString(textBox.getLeft()));
        shapeWriter.setProperty(TEXT_BOX_TOP, intToString(textBox.getTop()));
        shapeWriter.setProperty(TEXT_BOX_RIGHT, intToString(textBox.getRight()));
        shapeWriter.setProperty(TEXT_BOX_BOTTOM, intToString(textBox.getBottom()));
    }
    
    
    protected void writeShapeText() {
        ShapeText shapeText = shape.getShapeText();
        
        String txStr = shapeText.getText();
        // Text is optional. When present it is written together with FILLED "1"; when null,
        // neither key is set.
        if(txStr != null) {
            shapeWriter.setProperty(TEXT, txStr);
            shapeWriter.setProperty(FILLED, "1");
        }
        
        // The remaining text metrics are written whether or not any text exists.
        shapeWriter.setProperty(TEXT_ID, intToString(shapeText.getTextId()));
        shapeWriter.setProperty(TEXT_HEIGHT, doubleToFixedString(shapeText.getTextHeight()));
        shapeWriter.setProperty(TEXT_TOP, doubleToFixedString(shapeText.getTextTop()));
        shapeWriter.setProperty(REVERSE_ROWS, intToString(shapeText.getReverseRows()));
        shapeWriter.setProperty(SAME_ROW, intToString(shapeText.getSameRow()));
        shapeWriter.setProperty(AUTO_SHRINK, intToString(shapeText.getAutoShrink()));
        shapeWriter.setProperty(DEFAULT_AUTO_SIZE, intToString(shapeText.getDefaultAutoSize()));

        
        String fnnmStr = shapeText.getFontName();
        // The font name is likewise written only when it is non-null.
        if (fnnmStr != null) {
            shapeWriter.setProperty(FONT_NAME, fnnmStr);
        }
    }
    
    
    protected void writeExtendedProperties() {
        Map shapeInfoList = shape.getExtendedProperties();
        
        // A shape without extended properties writes nothing here.
        if(shapeInfoList == null){
            return;
        }
        
        Iterator shapeIter = shapeInfoList.keySet().iterator();
        
        while (shapeIter.hasNext()) {
            // Keys must be Integer instances. The map is read again with a new Integer, which
            // finds the entry through equals.
            int key = ((Integer) shapeIter.next()).intValue();
            ShapePropertyKey shapeInfoKey = ShapePropertyKeyTable.getKey(key);
            Object value = shapeInfoList.get(new Integer(key));
            
            // Keys with no entry in ShapePropertyKeyTable are skipped, so only properties known to
            // the table reach the output.
            if (shapeInfoKey == null) {
                continue;
            }
            
            // packed flag and point properties are written by DrawingFilterWriter
            switch(key){
                // Inside this switch, continue moves to the next map entry and skips the generic
                // setProperty below, while break falls through to it. So keys 319, 325, 639, 703
                // and 767 are written only by DrawingFilterWriter, and 326 and all other keys are
                // written directly.
                case 319:
                    DrawingFilterWriter.writeFlagGroup(shapeWriter, (Integer) value);
                    continue;

                case 325:
                    DrawingFilterWriter.writePathPoints(shapeWriter, (PointList) value);
                    continue;

                case 326:
                    if (RtfDebug.enabled) {
                        RtfDebug.logTodo("Arc의 경우 pSegmentInfo 정보 유지하기!!", getClass().getName());
                    }
                    // After the optional debug note, the 326 value is still written unchanged
                    // through the generic path.
                    break;

                case 639:
                    DrawingFilterWriter.writeLockFlag(shapeWriter, (Integer) value);
                    continue;

                case 703:
                    DrawingFilterWriter.writeBorderFlags(shapeWriter, (Integer) value);
                    continue;

                case 767:
                    DrawingFilterWriter.writeTextFlags(shapeWriter, (Integer) value);
                    continue;
                    
                default: 
                    break;
            }
            // Generic path: the raw map value is passed on with no string formatting.
            shapeWriter.setProperty(shapeInfoKey, value);
        }
    }
    
    
    protected void writeOleObject() {
        // The OLE info is looked up by the shape's OLE id. If none is found, nothing is written
        // and oleWriter keeps its previous value.
        OleObjectInfo oleInfo = (OleObjectInfo) writer.findObjectInfo(shape.getOleId());
        
        if (oleInfo != null) {
            OleStream strm  = writer.getOleObject(oleInfo.getStorageId());
            oleWriter = new OleObjectElement(writer.getWriter());
            // Only types 0 and 7 add a control word (objemb or objocx); types 1 to 6 and unknown
            // types add none. Every type still gets its object data and result below.
            switch (oleInfo.getType()) {
                
                case 0:
                    oleWriter.getAttributes().setNull("objemb");
                    System.err.println("embed");
                    break;
                    
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    if (RtfDebug.enabled) {
                        // Types 1 to 6 index TYPE_NAMES directly, so this message relies on that
                        // array having at least seven entries.
                        RtfDebug.logTodo("OLE Object의 다른 타입들 export 할것!! (" + OleObjectInfo.TYPE_NAMES[oleInfo.getType()] + ")", getClass().getName());
                    }
                    break;

                case 7:
                    oleWriter.getAttributes().setNull("objocx");
                    System.err.println("ocx");
                    break;

                default:
                    if (RtfDebug.enabled) {
                        RtfDebug.logTodo("OLE Object의 타입 확인할 것!!!", getClass().getName());
                    }
                    break;              
            }
            
            try{
                // Any failure while reading the stream reaches the caller as a RuntimeException
                // that wraps the cause.
                oleWriter.setObjectData(strm.getObjectData(1));
                oleWriter.setResult(strm.getResult());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
    
    
    protected String intToString(int value) {
        // Plain decimal text, e.g. -12 becomes "-12".
        return new Integer(value).toString();
    }
    
    
    protected String doubleToIntString(double value) {
        // longValue truncates toward zero, e.g. 31750.9 becomes "31750" and -1.7 becomes "-1".
        return Long.toString(new Double(value).longValue());
    }
    
    
    // writes the value as 16.16 fixed point
    protected String doubleToFixedString(double arg1) {
        // Scales the value to 16.16 fixed point, e.g. 1.5 × 65536 = 98304.0 gives "98304", and 0.1
        // gives 6553.6, written as "6553".
        String text = Double.toString(arg1 * 65536.0);

        String result = "";
        // Double.toString switches to E notation for magnitudes of 10^7 and above or below 10^-3.
        // This branch rebuilds the number by shifting the mantissa by the exponent, e.g. 200.0
        // gives "1.31072E7", then 1.31072 × 10^7 gives "13107200".
        if (text.indexOf("E") != -1 || text.indexOf("e") != -1) {
            String tmp = text.substring(0, text.indexOf("E"));
            int pow = Integer.valueOf(text.substring(text.indexOf("E") + 1)).intValue();
            double mantissa = Double.valueOf(tmp).doubleValue();
            while (pow > 0) {
                mantissa *= 10;
                pow--;
            }
            while (pow < 0) {
                mantissa /= 10;
                pow++;
            }
            // The int cast truncates toward zero, so a tiny product such as 6.5536E-4 gives "0".
            // Values beyond the int range are clamped to Integer.MAX_VALUE or Integer.MIN_VALUE.
            text = Integer.toString((int) mantissa);
            result = text;
        } else {
            // For finite values without an exponent, Double.toString always includes a decimal
            // point, so everything from it onward is dropped, e.g. "-32768.0" becomes "-32768".
            result = text.substring(0, text.indexOf("."));
        }

        return result;
    }
    
    
    protected String booleanToString(boolean value) {
        String result;
        // true gives "1" and false gives "0", the same strings the flag writers use.
        if (value) {
            result = Integer.toString(1);
        } else {
            result = Integer.toString(0);
        }

        return result;
    }
    
    
    protected ImageData loadImage(int imgUID) {
        // Images are fetched by id from the document's image store. Both callers treat a null
        // result as no image.
        return writer.getXmlDocument().getImageStore().getImage(imgUID);
    }
    
    
    protected void writeImageBlip(RtfAttributes blip, ImageData pictureData) {
        // Maps the image type to RTF picture-type control words on the blip attributes. WMF is set
        // with the value 8 and DIB/BMP with 0; the other types are set through setNull.
        int imageType = pictureData.getType();
        
        switch(imageType){
            case ImageData.WMF:
                blip.setInt("wmetafile", 8);
                break;
                
            case ImageData.DIB:
            case ImageData.BMP:
                blip.setInt("dibitmap", 0);
                break;
                
            case ImageData.JPEG:
                blip.setNull("jpegblip");
                break;
                
            case ImageData.PNG:
                blip.setNull("pngblip");
                break;
                                
            case ImageData.EMF:
                blip.setNull("emfblip");
                break;

            case ImageData.PICT:
                blip.setNull("macpict");
                break;
                
            default:
                // For an unrecognized type, a last byte of 0xFF selects macpict plus picscaled,
                // and anything else is labeled pngblip. The debug message prints in both cases.
                if (hasTerminator(pictureData.getBytes()) == true) {
                    blip.setNull("macpict");
                    blip.setNull("picscaled");
                } else {
                    blip.setNull("pngblip");
                }
                if (RtfDebug.enabled) {
                    RtfDebug.printError("not yet handled (image type : " + imageType + ")");
                }
            break;
        }
    }
    
    
    protected boolean hasTerminator(byte[] strm) {
        // Null and empty arrays count as having no terminator. Otherwise only the last byte is
        // checked against -1, which is 0xFF as a signed byte.
        if (strm == null) {
            return false;
        }
        if (strm.length == 0) {
            return false;
        }
        if (strm[strm.length - 1] == -1) {
            return true;
        }
        return false;
    }
    
}
