/*
 * Consumer of Integer ticks. For each tick, whatever its value, it adds 1 to study time through
 * courseStudyUtil, sets status 0 and saves progress, so progress is written once per tick.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import io.reactivex.functions.Consumer;

class ScormStudyStartObserver implements Consumer<Integer> {
    final ScormX5ReaderActivity activity;

    ScormStudyStartObserver(ScormX5ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Integer tick) {
        activity.courseStudyUtil.addStudyTime(1);
        activity.courseStudyUtil.setStatus(0);
        activity.courseStudyUtil.saveProgress();
    }
}
