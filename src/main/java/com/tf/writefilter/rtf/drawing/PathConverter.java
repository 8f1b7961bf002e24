package com.tf.writefilter.rtf.drawing;

import com.tf.drawing.vml.PathCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a VML path into the RTF shape path: the vertices (pVerticies) and
 * the segment info (pSegmentInfo, MS-ODRAW MSOPATHINFO: the segment type in the
 * top 3 bits, the count of segments of that type below).
 */
public class PathConverter {

    private static final int LINE_TO = 0x0000;
    private static final int CURVE_TO = 0x2000;
    private static final int MOVE_TO = 0x4000;
    /**
     * Unlike the other words, close carries a fixed count of 1 in its low bits.
     */
    private static final int CLOSE = 0x6001;
    private static final int END = 0x8000;
    private static final int NO_FILL = 0xAA00;
    private static final int NO_STROKE = 0xAB00;

    /**
     * Converts m, l, c, x, e, nf, ns and the relative t, r, v; other commands are left out.
     */
    public static ShapePath convert(PathCommand[] commands) {
        List points = new ArrayList();
        List segments = new ArrayList();
        int x = 0;
        int y = 0;
        for (int i = 0; i < commands.length; i++) {
            String name = commands[i].getName();
            int[] p = commands[i].getParams();
            // t, r and v add their parameters to the current point. m, l and c set it. The current
            // point starts at 0,0.
            boolean relative = name.equals("t") || name.equals("r") || name.equals("v");
            if (name.equals("m") || name.equals("t")) {
                // Each pair becomes its own moveto segment. An odd last parameter is ignored.
                for (int j = 0; j + 1 < p.length; j += 2) {
                    x = relative ? x + p[j] : p[j];
                    y = relative ? y + p[j + 1] : p[j + 1];
                    points.add(new int[] {x, y});
                    segments.add(new Integer(MOVE_TO));
                }
            } else if (name.equals("l") || name.equals("r")) {
                int count = 0;
                for (int j = 0; j + 1 < p.length; j += 2) {
                    x = relative ? x + p[j] : p[j];
                    y = relative ? y + p[j + 1] : p[j + 1];
                    points.add(new int[] {x, y});
                    count++;
                }
                // One lineto word counts all pairs of the command. For example, l 0,0 10,0 10,10
                // gives 3 vertices and 0x0003. With no pairs, the word still has count 0.
                segments.add(new Integer(LINE_TO | count));
            } else if (name.equals("c") || name.equals("v")) {
                int count = 0;
                // Each curve takes six parameters: two control points, then the end point. A tail
                // shorter than six is ignored.
                for (int j = 0; j + 5 < p.length; j += 6) {
                    // control points of a relative curve are relative to its start
                    int x0 = relative ? x : 0;
                    int y0 = relative ? y : 0;
                    points.add(new int[] {x0 + p[j], y0 + p[j + 1]});
                    points.add(new int[] {x0 + p[j + 2], y0 + p[j + 3]});
                    // The end point becomes the current point for the next command.
                    x = x0 + p[j + 4];
                    y = y0 + p[j + 5];
                    points.add(new int[] {x, y});
                    count++;
                }
                segments.add(new Integer(CURVE_TO | count));
            } else if (name.equals("x")) {
                // x, e, nf and ns add a segment word but no vertices.
                segments.add(new Integer(CLOSE));
            } else if (name.equals("e")) {
                segments.add(new Integer(END));
            } else if (name.equals("nf")) {
                segments.add(new Integer(NO_FILL));
            } else if (name.equals("ns")) {
                segments.add(new Integer(NO_STROKE));
            }
        }
        int[][] vertices = (int[][]) points.toArray(new int[points.size()][]);
        int[] segmentInfo = new int[segments.size()];
        for (int i = 0; i < segmentInfo.length; i++) {
            segmentInfo[i] = ((Integer) segments.get(i)).intValue();
        }
        return new ShapePath(vertices, segmentInfo);
    }
}
