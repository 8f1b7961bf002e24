package com.tf.ole.compatibility;

import com.tf.common.imageutil.ImageData;

/**
 * The data of an embedded object and the picture shown for it.
 */
public interface OleStream {

    /** The object's data, as an OLE1 EmbeddedObject stream for version 1, else its native bytes. */
    byte[] getObjectData(int version);

    /** The picture last drawn for the object, or null. */
    ImageData getResult();
}
