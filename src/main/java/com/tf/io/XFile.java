package com.tf.io;

import java.io.File;

/**
 * A file of the application.
 */
public class XFile extends File {

    public XFile(String pathname) {
        // This is the same as File; the path is neither checked nor resolved.
        super(pathname);
    }
}
