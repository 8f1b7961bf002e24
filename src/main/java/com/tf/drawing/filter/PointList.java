package com.tf.drawing.filter;

import java.awt.Point;
import java.util.ArrayList;

/**
 * A list of points of a shape property (path vertices, wrap polygon).
 */
public class PointList extends ArrayList<Point> {
}
