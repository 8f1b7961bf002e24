package com.tf.write.model;

import java.awt.Font;

/**
 * The numbering of a paragraph: its list, its level, the text and font of its bullet.
 */
public class SectionProperties {
    private final int listId;
    private final int level;
    private final String listText;
    private final Font bulletFont;

    /**
     * The level indexes ListDefinition.getLevel, so it must be below the number of levels the list
     * has.
     */
    public SectionProperties(int listId, int level, String listText, Font bulletFont) {
        this.listId = listId;
        this.level = level;
        this.listText = listText;
        this.bulletFont = bulletFont;
    }

    public int getListId() {
        return listId;
    }

    public int getLevel() {
        return level;
    }

    public String getListText() {
        return listText;
    }

    public Font getBulletFont() {
        return bulletFont;
    }
}
