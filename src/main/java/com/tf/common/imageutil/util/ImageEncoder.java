/*
 * Encodes an AWT image as PNG onto the caller's stream. Images that already implement
 * RenderedImage go straight to ImageIO. Others are first copied pixel by pixel into an ARGB
 * BufferedImage. Any format code but PNG is rejected before any work is done.
 */
package com.tf.common.imageutil.util;

import com.tf.common.imageutil.ImageFormat;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Encodes images into image files.
 */
public class ImageEncoder {

    /**
     * Writes an image to a stream in a format of ImageFormat; PNG only.
     * The stream is left open.
     */
    public static void encode(Image image, OutputStream out, int format)
            throws IOException, ImageEncodingException, InterruptedException {
        if (format != ImageFormat.PNG) {
            throw new ImageEncodingException("unsupported image format " + format);
        }
        RenderedImage rendered;
        if (image instanceof RenderedImage) {
            rendered = (RenderedImage) image;
        } else {
            // Width and height of -1 make the grabber take the whole image at its own size, and
            // true forces the default ARGB model, so getPixels returns the int array that the cast
            // and setRGB below rely on.
            PixelGrabber grabber = new PixelGrabber(image, 0, 0, -1, -1, true);
            if (!grabber.grabPixels()) {
                throw new ImageEncodingException("cannot read the image's pixels");
            }
            int width = grabber.getWidth();
            BufferedImage buffered = new BufferedImage(width, grabber.getHeight(), BufferedImage.TYPE_INT_ARGB);
            buffered.setRGB(0, 0, width, grabber.getHeight(), (int[]) grabber.getPixels(), 0, width);
            rendered = buffered;
        }
        if (!ImageIO.write(rendered, "png", out)) {
            throw new ImageEncodingException("no PNG writer");
        }
    }
}
