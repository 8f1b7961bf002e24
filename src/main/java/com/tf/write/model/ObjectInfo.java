package com.tf.write.model;

/**
 * An object a shape shows, found in the document by its storage id.
 */
public class ObjectInfo {

    private final String storageId;

    public ObjectInfo(String storageId) {
        // ImageStore.getOleObject looks objects up by this id and returns null for an id it does
        // not hold.
        this.storageId = storageId;
    }

    public String getStorageId() {
        return storageId;
    }
}
