package com.tf.write.export.html;

import com.tf.drawing.Picture;
import com.tf.write.model.Attributes;
import com.tf.write.model.SectionProperty;

/**
 * Holds what an HTML export needs beside the text: the document info, the page title
 * and the sources of the pictures, which are saved as files next to the page.
 */
public class ExceptionManager {
    private final Attributes documentInfo;
    private final String title;
    private int imageCount;

    /**
     * @param title the page title; the document info's TITLE if null
     */
    public ExceptionManager(Attributes documentInfo, String title) {
        this.documentInfo = documentInfo;
        this.title = title != null ? title : (String)documentInfo.getAttribute(SectionProperty.TITLE);
    }

    public Attributes getDocumentInfo() {
        return documentInfo;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the img source of a picture: title_files/img_N.png, N counting the pictures.
     */
    public String toSource(Picture picture) {
        return (title != null ? title : "document") + "_files/img_" + imageCount++ + ".png";
    }
}
