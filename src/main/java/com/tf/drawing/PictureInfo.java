package com.tf.drawing;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.filter.ColorUtil;

import java.awt.Color;

/**
 * The adjustments of a picture shape and its image.
 */
public class PictureInfo {

    /**
     * This is separate from imageId; setting one leaves the other unchanged.
     */
    int pictureId;
    /** No colour is transparent by default. */
    Color transparentColor = ColorUtil.NONE;
    double brightness;
    /**
     * NONE means no recolour colour is set. ColorUtil.toRgb writes it as 0xFFFFFFFF.
     */
    Color recolor = ColorUtil.NONE;
    double contrast = 1;
    double gain = 1;
    int pictureMode;
    int suppressDisplay;
    /**
     * The gradient and contour stay null until assigned, so callers must check for null.
     */
    GradientInfo gradientInfo;
    ContourPoint[] contour;
    /** Image store id of the picture property, 0 for none. */
    int imageId;
    /** The image drawn by the shape. */
    ImageData image;

    public int getPictureId() {
        return pictureId;
    }

    public Color getTransparentColor() {
        return transparentColor;
    }

    public double getBrightness() {
        return brightness;
    }

    public Color getRecolor() {
        return recolor;
    }

    public double getContrast() {
        return contrast;
    }

    public double getGain() {
        return gain;
    }

    public int getPictureMode() {
        return pictureMode;
    }

    public int getSuppressDisplay() {
        return suppressDisplay;
    }

    public GradientInfo getGradientInfo() {
        return gradientInfo;
    }

    public ContourPoint[] getContour() {
        return contour;
    }

    public int getImageId() {
        return imageId;
    }

    public ImageData getImage() {
        return image;
    }
}
