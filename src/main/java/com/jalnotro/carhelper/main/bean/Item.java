/*
 * Describes one list entry whose type is ITEM or SECTION and whose text is what toString returns.
 * An optional area with an objectType of OBJECT_TYPE_NORMAL or OBJECT_TYPE_LOCATED can be given at
 * construction or set later. listPosition and sectionPosition are public and left for callers to
 * fill in.
 */
package com.jalnotro.carhelper.main.bean;

import com.jalnotro.carhelper.bean.Area;

public class Item {
    /**
     * ITEM and SECTION are values for type, and the OBJECT_TYPE constants are values for
     * objectType; the two pairs reuse the numbers 0 and 1.
     */
    public final static int ITEM = 0;
    public final static int SECTION = 1;
    public final static int OBJECT_TYPE_NORMAL = 0;
    public final static int OBJECT_TYPE_LOCATED = 1;

    public final int type;
    public final String text;
    private Area area;
    private int objectType;


    /**
     * Leaves area null and objectType 0, which equals OBJECT_TYPE_NORMAL.
     */
    public Item(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public Item(int type, String text, Area area, int objectType) {
        this.type = type;
        this.text = text;
        this.area = area;
        this.objectType = objectType;
    }

    public Area getArea() {
        return area;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    @Override
    public String toString() {
        return text;
    }

    public int listPosition;
    public int sectionPosition;
}
