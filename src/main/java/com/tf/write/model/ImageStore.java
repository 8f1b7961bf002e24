package com.tf.write.model;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.DrawingModel;
import com.tf.drawing.Picture;
import com.tf.ole.compatibility.OleObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The document's side of drawings: its images by id, its embedded objects by storage id,
 * and its top-level shapes.
 */
public class ImageStore implements DrawingModel {

    private final List<ImageData> images = new ArrayList<>();
    private final Map<String, OleObject> oleObjects = new HashMap<>();
    private final List<Picture> shapes = new ArrayList<>();

    /** Keeps the image; returns its id, from 1 (0 means no image). */
    public int addImage(ImageData image) {
        images.add(image);
        // The id is the list size after adding, so the first image gets 1. Adding the same image
        // twice gives it a second id.
        return images.size();
    }

    /** The image of the id, or null. */
    public ImageData getImage(int id) {
        // An id of 0, a negative id or one past the last image gives null instead of throwing.
        return id > 0 && id <= images.size() ? images.get(id - 1) : null;
    }

    public void putOleObject(String storageId, OleObject object) {
        // A second object under the same storage id replaces the first.
        oleObjects.put(storageId, object);
    }

    public OleObject getOleObject(String storageId) {
        return oleObjects.get(storageId);
    }

    public List<Picture> getShapes() {
        // This is the live list, so changes made through it change the store.
        return shapes;
    }
}
