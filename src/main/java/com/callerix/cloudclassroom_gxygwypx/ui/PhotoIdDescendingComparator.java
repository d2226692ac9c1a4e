/*
 * Orders JPhotosBean.Photo items by id from highest to lowest; the raw Comparator casts each
 * argument, so a non-Photo element throws ClassCastException.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.bean.JPhotosBean;

import java.util.Comparator;

class PhotoIdDescendingComparator implements Comparator {
    final PhotoActivity activity;

    PhotoIdDescendingComparator(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareIdDescending((JPhotosBean.Photo) o1, (JPhotosBean.Photo) o2);
    }
    public int compareIdDescending(JPhotosBean.Photo photo1, JPhotosBean.Photo photo2) {
        // Example: ids 5 and 9 give 9 - 5 = 4, a positive result, so id 9 sorts first.
        return photo2.id - photo1.id;
    }
}
