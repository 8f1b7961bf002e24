package com.tf.ole.compatibility;

import com.tf.common.imageutil.ImageData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * An embedded object: its class name, its native data (a compound file) and its result picture.
 */
public class OleObject implements OleStream {

    private final String className;
    private final byte[] nativeData;
    private final ImageData result;

    public OleObject(String className, byte[] nativeData, ImageData result) {
        this.className = className;
        this.nativeData = nativeData;
        this.result = result;
    }

    public byte[] getObjectData(int version) {
        // Any version other than 1 gets the native data unchanged.
        if (version != 1) {
            return nativeData;
        }
        // OLE1 header: version, format id 2 (embedded), class name, empty topic and item, native size
        byte[] name = (className + '\0').getBytes(StandardCharsets.US_ASCII);
        // 24 bytes hold the six 4-byte ints, and the name length includes its trailing NUL. For
        // example, "Paint" takes 6 bytes, giving 30 plus the native size. Non-ASCII characters in
        // the class name become '?'.
        ByteBuffer buf = ByteBuffer.allocate(24 + name.length + nativeData.length).order(ByteOrder.LITTLE_ENDIAN);
        buf.putInt(0x00000501).putInt(2).putInt(name.length).put(name);
        buf.putInt(0).putInt(0).putInt(nativeData.length).put(nativeData);
        return buf.array();
    }

    public ImageData getResult() {
        return result;
    }
}
