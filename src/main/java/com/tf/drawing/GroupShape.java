package com.tf.drawing;

import com.tf.drawing.util.ShapeTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of shapes; its children are placed by ChildAnchor.
 */
public class GroupShape extends Picture implements DrawingModel {

    private final List<Picture> shapes = new ArrayList<>();

    public GroupShape(long id, Object anchor) {
        super(id, ShapeTypes.NOT_PRIMITIVE, anchor);
    }

    public List<Picture> getShapes() {
        return shapes;
    }
}
