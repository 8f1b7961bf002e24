/*
 * Exports an inline picture shape as an RTF picture drawing. The constructor builds the drawing,
 * its picture and the picture's shape, and keeps their attribute sets and property writer in
 * fields that the write steps fill. createDrawingElement first works out pictureBounds, swapping
 * width and height for near-vertical rotations. It then runs the write steps in a fixed order and
 * returns the drawing, wrapped in oleWriter when one was set. writePictureData stores the blip
 * bytes and sizes the picture, enlarging the goal size when the fill is cropped.
 */
package com.tf.write.export.rtf;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.CropRect;
import com.tf.drawing.FillFormat;
import com.tf.drawing.Picture;
import com.tf.drawing.filter.ColorUtil;
import com.tf.write.export.rtf.rtflib.RtfAttributes;
import com.tf.write.export.rtf.rtflib.drawing.RtfDrawingElement;
import com.tf.write.export.rtf.rtflib.drawing.RtfPicture;
import com.tf.write.export.rtf.rtflib.drawing.RtfPictureDrawing;
import com.tf.write.export.rtf.rtflib.drawing.RtfPictureShape;
import com.tf.writefilter.drawing.PictureInfo;
import com.tf.write.export.rtf.rtflib.drawing.ShapeProperties;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

/**
 * Exports an inline picture.
 */
public class PictureExporter extends AbstractDrawingExporter {

    /* drawing and shape description */
    private RtfPictureDrawing pictureBuilder;

    /**
     * The picture inside pictureBuilder; its attributes receive the goal size and crop keywords.
     */
    private RtfPicture pictureData;

    /**
     * The shape description of the picture; its property writer becomes the inherited shapeWriter.
     */
    private RtfPictureShape pictureMeta;

    /**
     * The attributes of pictureMeta; in this class only shplid is written to them.
     */
    private RtfAttributes shapeProps;

    private RtfAttributes pictureProps;

    /**
     * Bounds after rotation handling, set by createDrawingElement and read by
     * writePositionProperties and writePictureData, so they must be set before those steps run.
     */
    private PictureInfo pictureBounds;

    //===================================================================//
    // Constructor
    //===================================================================//

    /** Construct an instance. */
    PictureExporter (RtfWriter writer, Picture drawing) {
        super (writer, drawing);

        // create picture element.        
        pictureBuilder = new RtfPictureDrawing(writer.getWriter());
        pictureData = pictureBuilder.getPicture ();
        pictureMeta = pictureData.getPictureShape ();

        pictureProps = pictureData.getAttributes ();
        shapeProps = pictureMeta.getAttributes ();

        // writePictureData, and each inherited step that uses shapeWriter, then writes into
        // pictureMeta.
        shapeWriter = pictureMeta.getPropertyWriter ();
    }

    //===================================================================//
    // Implements Methods
    //===================================================================//

    //-------------------------------------------------------------------//
    // create drawing element
    //-------------------------------------------------------------------//

    protected RtfDrawingElement createDrawingElement() {

        // recalc shape bounds.
        double rotation = shape.getRotation ();
        // Only negative angles are lifted, e.g. -30 becomes 330, so the range tests below see a
        // non-negative value.
        while (rotation < 0) {
            rotation += 360;
        }

        // get bounds
        Rectangle bounds = ((PictureInfo) shape.getAnchor ()).getRectangle ();
        pictureBounds = new PictureInfo (bounds);

        // Angles from 45 up to 135 and from 225 up to 315 count as quarter turns. The bounds are
        // turned 90 degrees about their centre, e.g. (0,0,200,100) becomes (50,-50,100,200), which
        // swaps width and height and keeps the centre.
        if ((rotation >= 45 && rotation < 135) || (rotation >= 225 && rotation < 315)) {
            // swap width & height
            AffineTransform transform = AffineTransform.getRotateInstance (
            		Math.PI / 2, bounds.getCenterX (), bounds.getCenterY ());
            // path changed.
            GeneralPath path = new GeneralPath (bounds.getBounds ());
            path.transform (transform);

            // path changed width and height, then conv to Rectangle2D
            pictureBounds.setRect (path.getBounds2D ());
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
        // 8.bitmap
        writePictureData ();
        // 9.text
        writeShapeText ();
        // 10.etc extended properties
        writeExtendedProperties();
        // 11.add ole object
        writeOleObject();

        // 12.if an outer writer was set, return it wrapping the picture
        if (oleWriter != null) {
        	oleWriter.setDrawing(pictureBuilder);
        	return oleWriter;
        }
        return pictureBuilder;
    }

    protected void writePositionProperties () {
        // The base position is written first, then the shape id and the goal size from
        // pictureBounds, so a rotated picture gets the swapped width and height.
        super.writePositionProperties ();

        // 1.shape id
        shapeProps.setInt ("shplid", (int) shape.getId ());

        PictureInfo bounds = (PictureInfo) shape.getAnchor ();

        // 2.picture size
        pictureProps.setInt ("picwgoal", pictureBounds.getWidth ());
        pictureProps.setInt ("pichgoal", pictureBounds.getHeight ());
    }

    protected void writePictureData () {
        FillFormat shapeFill = shape.getFill ();

        // worst case. log this situation.
        if (shapeFill.getBlipId () == 0) {
            if (RtfDebug.enabled) {
                RtfDebug.printError ("inline picture에 blip정보가 없을리가 없당....");
            }
            // With no blip id nothing more is written: the crop, direction, rotate, shape and
            // colour steps below are all skipped.
            return;
        }

        PictureInfo bounds = (PictureInfo) shape.getAnchor ();

        // inline picture handling
        ImageData image = loadImage (shapeFill.getBlipId ());

        if (image != null) {
        	byte[] buf = image.getBytes();
        	// For WMF data whose first four bytes match this fixed signature, the first
        	// PLACEABLE_HEADER_SIZE bytes are dropped before storing; other WMF data is stored
        	// whole.
        	if(image.getType() == ImageData.WMF && (buf[0]&0xff) == 0xd7 && (buf[1]&0xff) == 0xcd && (buf[2]&0xff) == 0xc6 && (buf[3]&0xff) == 0x9a) {
        		//for wmf
        		byte[] newbuf = new byte[buf.length - PLACEABLE_HEADER_SIZE];
        		System.arraycopy(buf, PLACEABLE_HEADER_SIZE, newbuf, 0, buf.length - PLACEABLE_HEADER_SIZE);
        		pictureData.setData(newbuf);
        	} else if (image.getType() == ImageData.BMP) {
        		// \dibitmap takes the bitmap without the 14-byte header of the BMP file
        		pictureData.setData(java.util.Arrays.copyOfRange(buf, 14, buf.length));
        	} else {
        		// Any other image type is stored as loaded.
        		pictureData.setData(buf);
        	}

            writeImageBlip (pictureProps, image);

            // Written again after writeImageBlip, so the picture bounds replace any goal size that
            // call set; a crop below replaces them once more.
            pictureProps.setInt ("picwgoal", pictureBounds.getWidth ());
            pictureProps.setInt ("pichgoal", pictureBounds.getHeight ());
        }

        // fill crop
        CropRect fillCrop = shapeFill.getCrop();

		// In CropRect, right and bottom are edge positions, so 1 - right and 1 - bottom are the
		// amounts cut from those sides.
		if (fillCrop != null) {
	        // enlarge the goal size so that the cropped part keeps the shape size
	        int picwgoal = (int)(pictureBounds.getWidth() / (1.0 - (fillCrop.getLeft() + 1.0 - fillCrop.getRight())));
	        int pichgoal = (int)(pictureBounds.getHeight() / (1.0 - (fillCrop.getTop() + 1.0 - fillCrop.getBottom())));
	        pictureProps.setInt("picwgoal", picwgoal);
	        pictureProps.setInt("pichgoal", pichgoal);
	        pictureProps.setInt("piccropl", (int)(fillCrop.getLeft() * picwgoal));
	        pictureProps.setInt("piccropr", (int)((1 - fillCrop.getRight()) * picwgoal));
	        pictureProps.setInt("piccropt", (int)(fillCrop.getTop() * pichgoal));
	        pictureProps.setInt("piccropb", (int)((1 - fillCrop.getBottom()) * pichgoal));

	        // The same crop also goes to the shape properties, but only for sides whose value is
	        // not zero, with right and bottom written as 1 minus their value.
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
	        // The colour is written only when the fill has one; ColorUtil.toRgb packs the
	        // channels, with 0 as its last argument, and the packed int goes out through
	        // intToString.
	        Color color = shapeFill.getColor ();
	        int rgb = ColorUtil.toRgb (color.getRed (), color.getGreen (),color.getBlue (),0);
	        shapeWriter.setProperty(ShapeProperties.FILL_COLOR, intToString (rgb));
	    }
    }

    protected void writeShapeText () {
        super.writeShapeText();

        // A wrap polygon gives the picture wmetafile 8; without one, the key is not set here.
        if (shape.getWrapInfo().getPolygon() != null) {
            pictureProps.setInt ("wmetafile", 8);
        }
    }
}
