/*
 * Lets only true values pass through an RxJava chain on the download selection page; a null
 * Boolean would throw when unboxed.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import io.reactivex.functions.Predicate;

class DownloadSelectFilter implements Predicate<Boolean> {
    final DownloadSelectActivity activity;

    DownloadSelectFilter(DownloadSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean test(Boolean b) {
        return b;
    }
}
