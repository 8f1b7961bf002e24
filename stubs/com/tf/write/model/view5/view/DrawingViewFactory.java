// Stand-in for the word processor's shape renderer (view5 DrawingViewFactory), which is not here.
package com.tf.write.model.view5.view;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.AutoShape;
import com.tf.drawing.FillInfo;
import com.tf.drawing.LineInfo;
import com.tf.drawing.Picture;
import com.tf.drawing.ShapeView;
import com.tf.drawing.ShapeViewFactory;

import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Makes plain views: a picture paints its image over its bounds, an autoshape
 * fills and outlines its rectangle with its colours. Text is not drawn.
 */
public class DrawingViewFactory implements ShapeViewFactory {

    public ShapeView createView(Picture shape) {
        return new PlainView(shape);
    }

    private static class PlainView implements ShapeView {
        private final Picture shape;
        private final Rectangle bounds;

        PlainView(Picture shape) {
            this.shape = shape;
            // twips to pixels at 96 dpi
            Insets r = shape.getAbsoluteRect();
            bounds = new Rectangle(Math.round(r.left / 15f), Math.round(r.top / 15f),
                    Math.round((r.right - r.left) / 15f), Math.round((r.bottom - r.top) / 15f));
        }

        public Shape getShape() {
            return bounds;
        }

        public void paint(Graphics2D g) {
            if (shape instanceof AutoShape) {
                FillInfo fill = (FillInfo) shape.getProperty(Picture.FILL);
                if (fill != null && fill.getFilled() == 1) {
                    g.setColor(fill.getFillColor());
                    g.fill(bounds);
                }
                LineInfo line = (LineInfo) shape.getProperty(Picture.LINE);
                if (line != null && line.getLineEnabled() == 1) {
                    g.setColor(line.getLineColor());
                    g.draw(bounds);
                }
                return;
            }
            ImageData data = shape.getImageInfo() != null ? shape.getImageInfo().getImage() : null;
            if (data == null) {
                return;
            }
            try {
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(data.getBytes()));
                if (image != null) {
                    g.drawImage(image, bounds.x, bounds.y, bounds.width, bounds.height, null);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
