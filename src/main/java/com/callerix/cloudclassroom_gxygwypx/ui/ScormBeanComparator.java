/*
 * Orders ScormBean items by ascending sn for DownloadedActivity; the raw compare casts both
 * arguments, so any other type throws ClassCastException.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;

import java.util.Comparator;

class ScormBeanComparator implements Comparator {
    final DownloadedActivity activity;

    ScormBeanComparator(DownloadedActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareBySn((ScormBean) first, (ScormBean) second);
    }

    public int compareBySn(ScormBean bean0, ScormBean bean1) {
        // Example: sn 3 against sn 5 returns -2, so the bean with sn 3 sorts first.
        return bean0.sn - bean1.sn;
    }
}
