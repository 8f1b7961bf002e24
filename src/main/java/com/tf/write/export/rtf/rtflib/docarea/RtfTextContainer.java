package com.tf.write.export.rtf.rtflib.docarea;

/**
 * An element that takes bookmarks and annotations.
 */
public interface RtfTextContainer {

    /** type 0 start, 1 end */
    RtfBookmark newBookmark(int type);

    /** type 0 range start, 1 range end, 2 the annotation */
    RtfAnnotation newAnnotation(int type);
}
