package com.tf.drawing;

import com.tf.common.imageutil.ImageData;

/**
 * A shape with an outline: a preset type, or its own geometry and stored arrays.
 */
public class AutoShape extends Picture {

    Geometry geometry;
    byte[] descriptorData;
    byte[] valueData;

    public AutoShape(long id, int shapeType, Object anchor) {
        super(id, shapeType, anchor);
    }

    /** The outline, or null for the preset one. */
    public Geometry getGeometry() {
        return geometry;
    }

    public byte[] getDescriptorData() {
        return descriptorData;
    }

    public byte[] getValueData() {
        return valueData;
    }

    /** Shows the image as the shape's picture too, as a picture frame does. */
    public void setImage(int imageId, ImageData image) {
        // The parent sets FillFormat.blipId and the image. This also sets the picture's image id,
        // so both ids point to the same store entry.
        super.setImage(imageId, image);
        getImageInfo().imageId = imageId;
    }
}
