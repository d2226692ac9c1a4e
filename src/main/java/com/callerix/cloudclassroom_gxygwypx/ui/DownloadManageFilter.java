/*
 * Lets only true values pass through an RxJava chain on the download management page; a null
 * Boolean would throw when unboxed.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import io.reactivex.functions.Predicate;

class DownloadManageFilter implements Predicate<Boolean> {
    final DownloadManageActivity activity;

    DownloadManageFilter(DownloadManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean test(Boolean b) {
        return b;
    }
}
