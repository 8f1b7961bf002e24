package com.tf.drawing;

import java.awt.Color;

/**
 * How a shape is filled: image, crop, direction and colour.
 */
public class FillFormat {

    /**
     * This is the only property id that has() reports.
     */
    public static final int COLOR = 1;

    /** Image store id of the fill image, 0 for none. */
    int blipId;
    /**
     * By default the whole image shows.
     */
    CropRect crop = new CropRect(0, 0, 1, 1);
    double directionX;
    double directionY;
    boolean rotated;
    boolean shaped = true;
    Color color;

    public int getBlipId() {
        return blipId;
    }

    public CropRect getCrop() {
        return crop;
    }

    public void setCrop(CropRect crop) {
        this.crop = crop;
    }

    public double getDirectionX() {
        return directionX;
    }

    public double getDirectionY() {
        return directionY;
    }

    public boolean isRotated() {
        return rotated;
    }

    public boolean isShaped() {
        return shaped;
    }

    public Color getColor() {
        return color;
    }

    /** Whether the property is set; COLOR is the one tracked. */
    public boolean has(int property) {
        // Any other property reads as unset. COLOR counts only once a colour is set, as
        // Picture.setFillColor does.
        return property == COLOR && color != null;
    }
}
