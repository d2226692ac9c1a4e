package com.callerix.cloudclassroom_gxygwypx.ui;

class StudyTimerConsumer implements b.a.d.d<Integer> {
  final BaseWebActivity activity;

  StudyTimerConsumer(BaseWebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(Integer integer) {
    activity.courseStudyUtil.setStudyStatus(1);
    activity.courseStudyUtil.setPlayPosition(0);
    activity.courseStudyUtil.saveStudyRecord();
  }
}
