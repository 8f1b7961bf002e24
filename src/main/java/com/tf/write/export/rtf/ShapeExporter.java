/*
 * Exports an auto shape or a group shape as an RTF shape drawing. createDrawingElement picks the
 * drawing type and takes the shape's attribute set and property writer into fields. It then
 * computes shapeBounds, from the anchor or through the enclosing groups for a child shape,
 * swapping width and height for quarter-turn rotations, and runs the write steps in a fixed order
 * since each reads those fields. Shapes inside a group get relative coordinates instead of
 * absolute ones, and the placement and wrap keywords are written only when the writer's depth is
 * zero. Geometry goes out as vertex and segment arrays plus, for custom types, descriptor and
 * value data texts.
 */
package com.tf.write.export.rtf;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.AutoShape;
import com.tf.drawing.ChildAnchor;
import com.tf.drawing.CropRect;
import com.tf.drawing.FillFormat;
import com.tf.drawing.Geometry;
import com.tf.drawing.GroupShape;
import com.tf.drawing.Picture;
import com.tf.drawing.filter.ArrayData;
import com.tf.drawing.filter.ColorUtil;
import com.tf.drawing.util.ShapeTypes;
import com.tf.drawing.vml.VmlGeometry;
import com.tf.drawing.vml.VmlPath;
import com.tf.drawing.vml.util.ArrayDataConverter;
import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.drawing.RtfDrawing;
import com.tf.write.export.rtf.rtflib.drawing.RtfDrawingElement;
import com.tf.write.export.rtf.rtflib.drawing.RtfGroupDrawing;
import com.tf.write.export.rtf.rtflib.drawing.RtfPicture;
import com.tf.write.export.rtf.rtflib.drawing.RtfShape;
import com.tf.write.export.rtf.rtflib.drawing.RtfShapeDrawing;
import com.tf.writefilter.drawing.PictureInfo;
import com.tf.writefilter.drawing.ShapeAttributeKeys;
import com.tf.writefilter.drawing.ShapePosition;
import com.tf.writefilter.drawing.ShapeWrap;
import com.tf.writefilter.rtf.drawing.PathConverter;
import com.tf.writefilter.rtf.drawing.ShapeArrayValue;
import com.tf.writefilter.rtf.drawing.ShapePath;
import com.tf.write.export.rtf.rtflib.drawing.ShapeProperties;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

public class ShapeExporter extends AbstractDrawingExporter {

    /* drawing and shape description */
    private RtfDrawing drawingWriter = null;

    /**
     * The shape part of drawingWriter; its property writer and attributes are taken into
     * shapeWriter and shapeProps.
     */
    private RtfShape shapeObject = null;


    private RtfAttributes shapeProps = null;

    /**
     * Bounds used for each coordinate and picture goal size this exporter writes; set before the
     * first write step.
     */
    private PictureInfo shapeBounds;

    //===================================================================//
    // Constructors
    //===================================================================//

    ShapeExporter (RtfWriter writer, Picture drawing) {
        super (writer, drawing);
    }

    //===================================================================//
    // Implement Methods
    //===================================================================//

    //-------------------------------------------------------------------//
    // export drawings
    //-------------------------------------------------------------------//

    /** Create drawing element from the shape. */
    protected RtfDrawingElement createDrawingElement() {

    	// Only auto shapes and groups are exported; any other picture returns null before a field
    	// is set, so no write step runs.
    	if (shape instanceof AutoShape) {
    		drawingWriter = new RtfShapeDrawing(writer.getWriter());
        } else if (shape instanceof GroupShape) {
            drawingWriter = new RtfGroupDrawing(writer.getWriter());
        } else {
            if (RtfDebug.enabled) {
                RtfDebug.printError("AutoShape도 GroupShape도 아니면 도대체 무엇이란 말이쥐??");
            }
            return null;
        }

        // These three fields feed the later write steps, so they are set before any of them runs.
        shapeObject = drawingWriter.getShape ();
        shapeWriter = shapeObject.getPropertyWriter ();
        shapeProps = shapeObject.getAttributes ();

        // recalc shape bounds.
        double rotation = shape.getRotation ();
        // Only negative angles are lifted, e.g. -90 becomes 270, which falls in the swap range
        // below.
        while (rotation < 0)
        	rotation += 360;

        // get bounds
        Rectangle bounds;
        // A top-level shape has a PictureInfo anchor; any other anchor is resolved through the
        // chain of enclosing groups.
        if (shape.getAnchor () instanceof PictureInfo) {
            bounds = ((PictureInfo) shape.getAnchor ()).getRectangle ();
        } else {
            bounds = getGroupBounds (shape);
        }
        shapeBounds = new PictureInfo (bounds);

        // Quarter-turn angles swap width and height about the centre: bounds (0,0,200,100) at 90
        // degrees become (50,-50,100,200).
        if ((rotation >= 45 && rotation < 135) || (rotation >= 225 && rotation < 315)) {
            // swap width & height
            AffineTransform transform = AffineTransform.getRotateInstance (
            		Math.PI / 2, bounds.getCenterX (), bounds.getCenterY ());
            // path changed.
            GeneralPath path = new GeneralPath (bounds.getBounds ());
            path.transform (transform);

            // path changed width and height, then conv to Rectangle2D
            shapeBounds.setRect (path.getBounds2D ());
        }

        // 1.position property
        writePositionProperties ();
        // 2.effects
        writeEffectProperties ();
        // 3.text box margin
        writeTextInsets ();
        // 4.picture specific
        writePictureProperties ();
        // 5.fill property
        writeFillProperties ();
        // 6.line property
        writeLineProperties ();
        // 7.textbox property
        writeTextBoxProperties ();

        // wrapping
        writeWrapping();
        // fill2
        writeFillProperties2();
        // geometory
        writeGeometry();
        // 8.text
        writeShapeText ();
        // 9.etc extended properties
        writeExtendedProperties();
        // 10.add ole object;
        writeOleObject();

        // 11.if an outer writer was set, return it wrapping the drawing writer
        if (oleWriter != null) {
        	oleWriter.setDrawing(drawingWriter);
        	return oleWriter;
        }
        return drawingWriter;
    }

    /**
     * Each ChildAnchor maps its group's rectangle to the child's rectangle. The method recurses up
     * through nested groups until it reaches one whose anchor is a PictureInfo.
     */
    private Rectangle getGroupBounds(Picture group) {

    	RtfDebug.assertOrLog(group.getContainer() instanceof GroupShape, "그룹 안에 속한 shape이 아닙니다.");

        Rectangle bounds;
        GroupShape groupShape = (GroupShape) group.getContainer();
        if (groupShape.getAnchor() instanceof PictureInfo) {
            // Whenever the container is a group, the child's anchor is cast to ChildAnchor.
            bounds = ((ChildAnchor) group.getAnchor()).transform(((PictureInfo) groupShape.getAnchor()).getRectangle());
        } else {
            bounds = ((ChildAnchor) group.getAnchor()).transform(getGroupBounds(groupShape));
        }
        return bounds;
    }

    /**
     * replace VML based position property to RTF based position.
     */
    protected void writePositionProperties () {
        super.writePositionProperties ();

        // 1.shape id
        shapeProps.setInt ("shplid", (int) shape.getId ());

        // [shpleft,shptop,shpright,shpbottom] must noexist when in a group.
        if (shape.getContainer() instanceof GroupShape) {
            // In a group, the coordinates go out as relative shape properties; e.g. x 100, y 50,
            // width 200 and height 80 give left 100, right 300, top 50 and bottom 130.
            shapeWriter.setProperty(ShapeProperties.REL_LEFT, intToString(shapeBounds.getX()));
            shapeWriter.setProperty(ShapeProperties.REL_RIGHT, intToString(shapeBounds.getX() + shapeBounds.getWidth()));
            shapeWriter.setProperty(ShapeProperties.REL_TOP, intToString(shapeBounds.getY()));
            shapeWriter.setProperty(ShapeProperties.REL_BOTTOM, intToString(shapeBounds.getY() + shapeBounds.getHeight()));
        } else {
            shapeProps.setInt ("shpleft", shapeBounds.getX ());
            shapeProps.setInt ("shptop", shapeBounds.getY ());
            shapeProps.setInt ("shpright", shapeBounds.getX () + shapeBounds.getWidth ());
            shapeProps.setInt ("shpbottom", shapeBounds.getY () + shapeBounds.getHeight ());
        }

        // 2.[right,left,top,bottom].
        if (shape instanceof GroupShape) {
    		// these properties are set only when the group.
            shapeWriter.setProperty(ShapeProperties.GROUP_LEFT, intToString(shapeBounds.getX()));
            // A group also gets its own extent as group coordinates, so a group nested in another
            // group gets both the relative set and the group set.
            shapeWriter.setProperty(ShapeProperties.GROUP_RIGHT, intToString(shapeBounds.getX() + shapeBounds.getWidth()));
            shapeWriter.setProperty(ShapeProperties.GROUP_TOP, intToString(shapeBounds.getY()));
            shapeWriter.setProperty(ShapeProperties.GROUP_BOTTOM, intToString(shapeBounds.getY() + shapeBounds.getHeight()));
        }
    }

    protected void writeEffectProperties () {
        super.writeEffectProperties ();

        // nested shapes do not get the relative position properties.
        if(writer.getDepth() > 0) {
        	// This also leaves out shpbxignore and shpbyignore for nested shapes.
        	return;
        }

        // [shpbxxxx]..absolute horizontal position.
        ShapePosition posRel = (ShapePosition)shape.getProperty(ShapeAttributeKeys.POSITION);
        // Horizontal relation 0 sets shpbxmargin, 1 sets shpbxpage, and 2 and 3 both set
        // shpbxcolumn; any other value sets no anchor keyword, but shpbxignore is still written.
        switch (posRel.getHorizontalRelation ()) {
            case 0:
                shapeProps.setNull("shpbxmargin");
                break;
            case 1:
                shapeProps.setNull("shpbxpage");
                break;
            case 2:
                shapeProps.setNull("shpbxcolumn");
                break;
            case 3:
                shapeProps.setNull("shpbxcolumn");
                break;
            default:
                if (RtfDebug.enabled) {
                    RtfDebug.printError("invalid shape horizontal relative value : " + posRel.getHorizontalRelation ());
                }
        }
        shapeProps.setNull("shpbxignore");

        // [shpbyxxxx]..absolute vertical position.
        switch (posRel.getVerticalRelation ()) {
            // Vertical relation 0 sets shpbymargin, 1 sets shpbypage, and 2 and 3 both set
            // shpbypara; other values set no anchor keyword, but shpbyignore still follows.
            case 0:
                shapeProps.setNull("shpbymargin");
                break;
            case 1:
                shapeProps.setNull("shpbypage");
                break;
            case 2:
                shapeProps.setNull("shpbypara");
                break;
            case 3:
                shapeProps.setNull("shpbypara");
                break;
            default:
                if (RtfDebug.enabled) {
                    RtfDebug.printError("invalid shape vertical relative value : " + posRel.getVerticalRelation ());
                }
        }
        shapeProps.setNull("shpbyignore");
    }

    protected void writeWrapping() {
        // [shplockanchor]..toggle 속성
        ShapeWrap shapeWrap = (ShapeWrap) shape.getProperty(ShapeAttributeKeys.WRAP);
        // shplockanchor follows the anchor-lock flag; for an unwrapped top-level shape it is set
        // again with setNull below.
        RtfExportUtil.toggleBooleanProp(shapeProps, shapeWrap.isAnchorLocked (), "shplockanchor");
    	shapeWriter.setProperty(ShapeProperties.NO_WRAP, booleanToString( ! shapeWrap.isWrapped()));

        // group내의 shape에는 wrapping affect가 적용되지 않음.
        if (shape.getContainer () instanceof GroupShape) {
        	// A child shape drawing gets its no-wrap flag cleared even when the wrap says
        	// unwrapped; a group drawing inside a group is left as it is.
        	if(drawingWriter instanceof RtfShapeDrawing) {
        		((RtfShapeDrawing)drawingWriter).setNoWrap(false);
        	}

        // wrap none process
        } else if (!shapeWrap.isWrapped()) {
        	// For an unwrapped top-level drawing, a group also gets GROUP_WRAP false, and each
        	// drawing is marked no-wrap; it is placed outside a field only when the writer has no
        	// field open.
        	if (drawingWriter instanceof RtfGroupDrawing) {
                shapeWriter.setProperty(ShapeProperties.GROUP_WRAP, booleanToString(false));
            }
        	drawingWriter.setNoWrap(true);

        	if (!writer.hasOpenField()) {
        		drawingWriter.setOutsideField(true);
        	}
        	shapeProps.setNull("shplockanchor");
        }

        // Nested drawings stop here, so the z-order keywords, the wrap keywords and registration
        // with the writer happen only at depth zero.
        if(writer.getDepth() > 0) {
        	return;
        }

        // [shpfblwtxt]..z-order
        if (shapeWrap.isBehindText()) {
            shapeProps.setInt("shpfblwtxt", 1);
            shapeWriter.setProperty(ShapeProperties.BEHIND_TEXT, booleanToString(true));
        } else {
            shapeProps.setInt("shpfblwtxt", 0);
            shapeWriter.setProperty(ShapeProperties.BEHIND_TEXT, booleanToString(false));
        }

        // [shpwr]..wrapping type
        int wrap = 0;
        // [shpwrk]..wrapping side
        int side = 0;

        // Wrap types 0, 3, 4 and 7 all become shpwr 3, 1 becomes 2, 2 becomes 4, 5 stays 5 and 6
        // becomes 1; any other type writes 0 after the debug error.
        switch (shapeWrap.getWrapType()) {
            case 0:
            case 3:
            case 4:
            case 7:
                wrap = 3;
                break;
            case 1:
                wrap = 2;
                break;
            case 2:
                wrap = 4;
                break;
            case 5:
                wrap = 5;
                break;
            case 6:
                wrap = 1;
                break;
            default:
                wrap = 0;
                if (RtfDebug.enabled) {
                    RtfDebug.printError("invalid wrap type value : " + shapeWrap.getWrapType());
                }
        }

        shapeProps.setInt ("shpwr", wrap);

        // Sides 0 to 3 pass through unchanged; any other value is written as 0.
        switch (shapeWrap.getWrapSide()) {
            case 0:
                side = 0;
                break;
            case 1:
                side = 1;
                break;
            case 2:
                side = 2;
                break;
            case 3:
                side = 3;
                break;
            default:
                side = 0;
                if (RtfDebug.enabled) {
                    RtfDebug.printError("invalid wrap side value : " + shapeWrap.getWrapSide());
                }
        }

        shapeProps.setInt ("shpwrk", side);

        // The drawing is registered with the writer, keyed by the shape's index in its container's
        // shape list.
        int shpNo = shape.getContainer().getShapes().indexOf(shape);
        writer.putShape(shpNo, drawingWriter);
    }

    // 1. BLIP
    // 2. fill crop
    // 3. fill direction
    // 4. fill flag
    // 5. fill color
    protected void writeFillProperties2() {
	    // handle fill info
	    FillFormat shapeFill = shape.getFill();

	    // fill with image
	    ImageData image = loadImage(shapeFill.getBlipId());
	    // The fill picture is built only when the blip id yields an image; its goal size is the
	    // shape's bounds, and it is handed to the shape as FILL_BLIP.
	    if (image != null) {

	    	// BLIP
	    	RtfPicture picture = new RtfPicture(writer.getWriter());
	    	RtfAttributes imgProp = picture.getAttributes();
	    	// image via stream.
        	byte[] buf = image.getBytes();
        	// Matching WMF data loses its first PLACEABLE_HEADER_SIZE bytes; every other type, BMP
        	// included, is stored as loaded.
        	if(image.getType() == ImageData.WMF && (buf[0]&0xff) == 0xd7 && (buf[1]&0xff) == 0xcd && (buf[2]&0xff) == 0xc6 && (buf[3]&0xff) == 0x9a) {
        		//for wmf
        		byte[] newbuf = new byte[buf.length - PLACEABLE_HEADER_SIZE];
        		System.arraycopy(buf, PLACEABLE_HEADER_SIZE, newbuf, 0, buf.length - PLACEABLE_HEADER_SIZE);
        		picture.setData(newbuf);
        	} else {
        		picture.setData(buf);
        	}
	        writeImageBlip(imgProp, image);

            // image bounds via property
	    	imgProp.setInt ("picwgoal", shapeBounds.getWidth());
	    	imgProp.setInt ("pichgoal", shapeBounds.getHeight());
		    shapeWriter.setProperty(ShapeProperties.FILL_BLIP, picture);
	    }

	    // fill crop
		CropRect fillCrop = shapeFill.getCrop();
		// Here the crop goes only to the shape properties, with no picture crop keywords and no
		// enlarged goal size; zero sides are left out, and right and bottom are written as 1 minus
		// their value.
		if (fillCrop != null) {
	        if (fillCrop.getLeft() != 0) {
	            shapeWriter.setProperty(ShapeProperties.FILL_CROP_LEFT, doubleToFixedString(fillCrop.getLeft()));
	        }
	        if (fillCrop.getRight() != 0) {
	            shapeWriter.setProperty(ShapeProperties.FILL_CROP_RIGHT, doubleToFixedString(1 - fillCrop.getRight()));
	        }
	        if (fillCrop.getTop() != 0) {
	            shapeWriter.setProperty(ShapeProperties.FILL_CROP_TOP, doubleToFixedString(fillCrop.getTop()));
	        }
	        if (fillCrop.getBottom() != 0) {
	            shapeWriter.setProperty(ShapeProperties.FILL_CROP_BOTTOM, doubleToFixedString(1 - fillCrop.getBottom()));
	        }
		}

	    // fill direction
		shapeWriter.setProperty(ShapeProperties.FILL_DIRECTION_X, doubleToFixedString(shapeFill.getDirectionX()));
		shapeWriter.setProperty(ShapeProperties.FILL_DIRECTION_Y, doubleToFixedString(shapeFill.getDirectionY()));

	    // fill rotate
		shapeWriter.setProperty(ShapeProperties.FILL_ROTATE, booleanToString(shapeFill.isRotated()));

	    // fill shape
		shapeWriter.setProperty(ShapeProperties.FILL_SHAPE, booleanToString(shapeFill.isShaped()));

	    // fill color
	    if (shapeFill.has(FillFormat.COLOR)) {
	    	// The colour is written only when the fill has one, packed by ColorUtil.toRgb with 0
	    	// as its last argument.
	    	Color color = shapeFill.getColor();
	    	int rgb = ColorUtil.toRgb(color.getRed(), color.getGreen(), color.getBlue(),0);
	    	shapeWriter.setProperty(ShapeProperties.FILL_COLOR, intToString(rgb));
	    }
    }

    /**
     * Writes the preset type and, for VML geometry, the path as vertex and segment arrays, then
     * the descriptor and value data texts for custom types. The AutoShape casts hold because
     * createDrawingElement proceeds only for auto shapes and groups, and groups return at the
     * start.
     */
    protected void writeGeometry(){

    	// group에서는 삽입하지 않는다.
    	if (shape instanceof GroupShape)
    		return;

    	// the preset geometry
    	shapeWriter.setProperty(SHAPE_TYPE, intToString(shape.getShapeType()));

    	Geometry info = ((AutoShape) shape).getGeometry();
        if (info != null) {
	        if (info instanceof VmlGeometry) {
	            VmlPath path = ((VmlGeometry) info).getPath();
	            // A VML geometry without a path ends the method, so the descriptor and value data
	            // are not written either.
	            if (path == null) {
	                return;
	            }
	            ShapePath v = PathConverter.convert(path.getCommands());

	        	int autoShapeType = ((AutoShape)shape).getShapeType();
                // Vertices and segments are written only for non-primitive, freeform and custom
                // types and for type 19; other preset shapes carry just their type.
                if (autoShapeType == ShapeTypes.NOT_PRIMITIVE || ShapeTypes.isFreeformType(autoShapeType) || ShapeTypes.isCustomType(autoShapeType) || autoShapeType == 19) {
	                shapeWriter.setProperty(ShapeProperties.VERTICES, new ShapeArrayValue(2, v.getVertices()));
	                shapeWriter.setProperty(ShapeProperties.SEGMENTS, new ShapeArrayValue(8, v.getSegments()));
	        	}
	        }
        }

	    // The descriptor and value texts need both a custom type and descriptor data; the value
	    // data is then read as well.
	    if (ShapeTypes.isCustomType(((AutoShape) shape).getShapeType()) && ((AutoShape) shape).getDescriptorData() != null) {
	        ArrayData descriptorData = ArrayDataConverter.convert(((AutoShape) shape).getDescriptorData());
	        int[] descriptorBytes = descriptorData.getData();

	        // The text starts with the entry count and the element size, and the count leaves out
	        // 6 header positions: length 14 and element size 4 give 2;4;.
	        String descriptorText = "" + ((descriptorData.getLength() - 6) / descriptorData.getElementSize()) + ";" +
	                          descriptorData.getElementSize() + ";";

	        for (int i = 0; i < descriptorBytes.length; i++) {
	          // Each entry is written in hex, with values up to 0x0f padded to two digits, e.g. 10
	          // gives 0a and 171 gives ab.
	          if (descriptorBytes[i] <= 0x000f) {
	        	  descriptorText += '0';
	          }
	          descriptorText += Integer.toHexString(descriptorBytes[i]);
	        }
            shapeWriter.setProperty(ShapeProperties.DESCRIPTOR_DATA, descriptorText);

	        ArrayData valueData = ArrayDataConverter.convert(((AutoShape) shape).getValueData());
	        int[] valueBytes = valueData.getData();

	        // Same count-and-size header, without a trailing semicolon, because each pair below
	        // brings its own.
	        String valueText = "" + ((valueData.getLength() - 6) / valueData.getElementSize()) + ";" +
	                          valueData.getElementSize();

	        // each entry is two little-endian 32-bit values
	        for (int i = 6; i < valueBytes.length; i += 8) {
	          // Entries from position 6 on are read eight at a time; for example 16,0,0,0,32,0,0,0
	          // appends ;(16,32).
	          int x = (valueBytes[i] & 0xFF) |
	                  ( (valueBytes[i + 1] & 0xFF) << 8) |
	                  ( (valueBytes[i + 2] & 0xFF) << 16) |
	                  ( (valueBytes[i + 3] & 0xFF) << 24);

	          int y = (valueBytes[i + 4] & 0xFF) |
	                  ( (valueBytes[i + 5] & 0xFF) << 8) |
	                  ( (valueBytes[i + 6] & 0xFF) << 16) |
	                  ( (valueBytes[i + 7] & 0xFF) << 24);

	          valueText += (";(" + x + "," + y + ")");
	        }
            shapeWriter.setProperty(ShapeProperties.VALUE_DATA, valueText);
	    }
    }
}
