package com.tf.drawing.vml;

import com.tf.drawing.Geometry;

/**
 * An outline given by a VML path.
 */
public class VmlGeometry implements Geometry {

    private final VmlPath path;

    public VmlGeometry(VmlPath path) {
        // The path is kept as given, not copied.
        this.path = path;
    }

    public VmlPath getPath() {
        return path;
    }
}
