package com.tf.drawing;

import com.tf.common.imageutil.ImageData;
import com.tf.writefilter.drawing.DrawingAnchor;
import com.tf.writefilter.drawing.DrawingLayout;
import com.tf.writefilter.drawing.DrawingPropertyKeys;
import com.tf.writefilter.drawing.EffectList;
import com.tf.writefilter.drawing.ShapeAttributeKeys;
import com.tf.writefilter.drawing.ShapePosition;
import com.tf.writefilter.drawing.ShapeWrap;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

/**
 * A drawing shape: a picture, and the base of autoshapes and groups. Lengths in twips.
 */
public class Picture {

    /** Property keys; more in DrawingPropertyKeys and ShapeAttributeKeys. */
    public static final Object TEXT_INSETS = "textInsets";
    /**
     * All keys share one map, so each must differ from the keys in DrawingPropertyKeys and
     * ShapeAttributeKeys.
     */
    public static final Object PICTURE = "picture";
    public static final Object FILL = "fill";
    public static final Object LINE = "line";
    public static final Object TEXT_BOX = "textBox";

    private final long id;
    private final int shapeType;
    private final Object anchor;
    /**
     * The constructor fills every key. getImageInfo, getWrapInfo and the position getters cast the
     * values, so putting another type under those keys makes them throw ClassCastException.
     */
    private final Map<Object, Object> properties = new HashMap<>();
    /**
     * This is separate from the FILL property (FillInfo); setFillColor writes both.
     */
    private final FillFormat fill = new FillFormat();
    private final ShapeText shapeText = new ShapeText();
    /**
     * This stays null until DrawingModel.add sets it; getBounds needs it for child anchors.
     */
    DrawingModel container;
    double rotation;
    long oleId;
    int blackWhiteMode;
    double goalWidth;
    int relationFlags;
    /**
     * This stays null until assigned.
     */
    Point[] relativePoints;
    /** Drawing property values by property id. */
    Map<Integer, Object> extendedProperties;
    /** Wrap distances left, top, right, bottom (EMU) and wrap limits (6, 7); 4 and 5 come from the ShapeWrap. */
    int[] wrapValues = {114300, 0, 114300, 0, 0, 0, 0, 0};

    /** A shape of the type at the anchor: a DrawingAnchor, or a ChildAnchor in a group. */
    public Picture(long id, int shapeType, Object anchor) {
        this.id = id;
        this.shapeType = shapeType;
        this.anchor = anchor;
        // Each shape gets its own property objects, so changing one shape's defaults never touches
        // another's. A fresh shape is filled white with its outline off.
        properties.put(TEXT_INSETS, new TextInsets());
        properties.put(PICTURE, new PictureInfo());
        properties.put(FILL, new FillInfo());
        properties.put(LINE, new LineInfo());
        properties.put(TEXT_BOX, new TextBoxInfo());
        properties.put(DrawingPropertyKeys.EFFECTS, new EffectList());
        properties.put(DrawingPropertyKeys.LAYOUT, new DrawingLayout(0));
        properties.put(ShapeAttributeKeys.POSITION, new ShapePosition(0, 2, 0, 2));
        properties.put(ShapeAttributeKeys.WRAP, new ShapeWrap(0, 0, false, false));
    }

    public long getId() {
        return id;
    }

    public int getShapeType() {
        return shapeType;
    }

    public Object getAnchor() {
        return anchor;
    }

    /** The group or the document drawings the shape is in. */
    public DrawingModel getContainer() {
        return container;
    }

    public double getRotation() {
        return rotation;
    }

    public long getOleId() {
        return oleId;
    }

    /** Shows the embedded object of the id; ObjectInfos of an OBJECT_INFO element map it. */
    public void setOleId(long oleId) {
        this.oleId = oleId;
    }

    public Object getProperty(Object key) {
        // This returns null for a key that was never set.
        return properties.get(key);
    }

    public void setProperty(Object key, Object value) {
        properties.put(key, value);
    }

    public FillFormat getFill() {
        return fill;
    }

    public PictureInfo getImageInfo() {
        // This fails with ClassCastException if setProperty replaced PICTURE with another type.
        return (PictureInfo) properties.get(PICTURE);
    }

    public ShapeWrap getWrapInfo() {
        return (ShapeWrap) properties.get(ShapeAttributeKeys.WRAP);
    }

    public ShapeText getShapeText() {
        return shapeText;
    }

    /**
     * This is null unless assigned; nothing in this class creates the map.
     */
    public Map<Integer, Object> getExtendedProperties() {
        return extendedProperties;
    }

    /** Shows the image kept in the document's image store under the id. */
    public void setImage(int imageId, ImageData image) {
        // The id goes to FillFormat.blipId, not to PictureInfo.imageId; AutoShape sets the latter
        // as well.
        fill.blipId = imageId;
        getImageInfo().image = image;
    }

    public void setFillColor(Color color) {
        FillInfo info = (FillInfo) properties.get(FILL);
        info.fillColor = color;
        // A colour also marks the shape as filled, even if filled had been cleared to 0.
        info.filled = 1;
        fill.color = color;
    }

    public void setLineColor(Color color) {
        LineInfo info = (LineInfo) properties.get(LINE);
        info.lineColor = color;
        // Setting a colour also turns the outline on.
        info.lineEnabled = 1;
    }

    /** The shape's rectangle on the page, through the groups it is in. */
    Rectangle getBounds() {
        // Child anchors resolve recursively through the bounds of each enclosing group. A
        // ChildAnchor outside a group, or any anchor other than these two types, gives an empty
        // rectangle at 0,0.
        if (anchor instanceof ChildAnchor && container instanceof Picture) {
            return ((ChildAnchor) anchor).transform(((Picture) container).getBounds());
        }
        return anchor instanceof DrawingAnchor ? ((DrawingAnchor) anchor).getRectangle() : new Rectangle();
    }

    public Insets getAbsoluteRect() {
        Rectangle r = getBounds();
        // Insets order is top, left, bottom, right, and here they hold edges, not margins. For
        // example, bounds (10, 20, 100, 50) give top 20, left 10, bottom 70 and right 110.
        return new Insets(r.y, r.x, r.y + r.height, r.x + r.width);
    }

    /** Whether the shape has an area to draw. */
    public boolean isValid() {
        // A zero or negative width or height, or an unusable anchor, makes the shape invalid.
        return !getBounds().isEmpty();
    }

    public Point[] getRelativePoints() {
        return relativePoints;
    }

    public int getWrapValue(int index) {
        // Index 4 is 1 when the wrap has a polygon. Indexes outside 0 to 7 throw
        // ArrayIndexOutOfBoundsException.
        if (index == 4) {
            return getWrapInfo().getPolygon() != null ? 1 : 0;
        }
        if (index == 5) {
            // Indexes 4 and 5 come from the ShapeWrap, never from wrapValues.
            return getWrapInfo().isBehindText() ? 1 : 0;
        }
        return wrapValues[index];
    }

    public int getBlackWhiteMode() {
        return blackWhiteMode;
    }

    public double getGoalWidth() {
        return goalWidth;
    }

    private ShapePosition getPosition() {
        return (ShapePosition) properties.get(ShapeAttributeKeys.POSITION);
    }

    public int getHorizontalPosition() {
        return getPosition().getHorizontalPosition();
    }

    public int getHorizontalRelation() {
        return getPosition().getHorizontalRelation();
    }

    public int getVerticalPosition() {
        return getPosition().getVerticalPosition();
    }

    public int getVerticalRelation() {
        return getPosition().getVerticalRelation();
    }

    public int getRelationFlags() {
        return relationFlags;
    }
}
