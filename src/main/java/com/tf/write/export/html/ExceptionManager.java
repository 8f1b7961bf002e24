package com.tf.write.export.html;

import com.tf.drawing.Picture;
import com.tf.write.model.Attributes;

import java.io.IOException;

/**
 * Holds what an HTML export needs beside the text: the pictures, which it
 * hands to an ImageFileExporter to be saved as image files.
 */
public class ExceptionManager {
    /**
     * One image exporter per manager, so every picture of an export is saved through the same
     * exporter.
     */
    private final ImageFileExporter images = new ImageFileExporter(null, null);

    public ExceptionManager(Attributes documentInfo, String title) {
    }

    /**
     * Saves a picture as an image file and returns its URL, the img source.
     */
    public String toSource(Picture picture) throws IOException {
        return images.saveImage(picture);
    }
}
