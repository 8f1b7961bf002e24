package com.tf.write.model;

/**
 * An OLE object a shape shows, and how it is held (a TYPE_NAMES index).
 */
public class OleObjectInfo extends ObjectInfo {

    /**
     * The array order defines the type codes, 0 Embed through 7 Control, so reordering it changes
     * the meaning of stored types.
     */
    public static final String[] TYPE_NAMES = {
        "Embed", "Link", "AutoLink", "Subscriber", "Publisher", "IconEmbed", "Html", "Control"
    };

    private final int type;

    public OleObjectInfo(int type, String storageId) {
        super(storageId);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
