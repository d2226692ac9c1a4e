package com.callerix.cloudclassroom_gxygwypx.ui;

import b.a.d.d;

class ScormStudyStartObserver implements d<Integer> {
    final ScormX5ReaderActivity activity;

    ScormStudyStartObserver(ScormX5ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Integer tick) {
        activity.courseStudyUtil.addStudyTime(1);
        activity.courseStudyUtil.setStatus(0);
        activity.courseStudyUtil.saveProgress();
    }
}
