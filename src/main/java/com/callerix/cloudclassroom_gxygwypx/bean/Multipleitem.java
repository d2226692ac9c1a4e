/*
 * Wraps any object with an int item type, so a multi-type list adapter can choose a layout through
 * getItemType.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Multipleitem implements MultiItemEntity {
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
    /**
     * All sixteen type constants are distinct and run from -1 to 14, so any one of them identifies
     * a single row kind.
     */
    public static final int TYPE_TRAININGSTYLE = 10;
    public static final int TYPE_TRAININGBASE = 9;
    public static final int TYPE_RECOMMEND_KEY_SUBJECT = 8;
    public static final int TYPE_RECOMMEND_NEW_SUBJECT = 7;
    public static final int RECOMMEND_LECTURER = 6;
    public static final int TYPE_RECOMMEND_TOPICS = 5;
    public static final int TYPE_KEY_SUBJECT = 4;
    public static final int TYPE_RECOMMEND_COURSE = 3;
    public static final int TYPE_RECOMMEND_SMALL = 2;
    public static final int TYPE_CLASS = 1;
    public static final int TYPE_banner = 0;
    public static final int TYPE_FOOTVIEW = -1;

    //课程来源
    public static final int TYPE_SOURCELINK = 11;
    public static final int TYPE_WEEK_COURSE = 12;
    public static final int TYPE_OPEN_COURSE = 13;
    public static final int TYPE_EXCLUSIVE_COURSE = 14;


    /**
     * An untyped payload: code reading it must cast it to the class that goes with itemType, and a
     * wrong cast fails at run time with ClassCastException.
     */
    public Object object;

    public Multipleitem(int itemType, Object object) {
        this.itemType = itemType;
        this.object = object;
    }
}
