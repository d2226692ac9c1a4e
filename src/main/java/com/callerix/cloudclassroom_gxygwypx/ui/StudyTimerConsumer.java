/*
 * On each timer tick, whatever its value, sets the activity's study status to 1 and play position
 * to 0, then saves the study record.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

class StudyTimerConsumer implements io.reactivex.functions.Consumer<Integer> {
  final BaseWebActivity activity;

  StudyTimerConsumer(BaseWebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Integer integer) {
    activity.courseStudyUtil.setStudyStatus(1);
    activity.courseStudyUtil.setPlayPosition(0);
    activity.courseStudyUtil.saveStudyRecord();
  }
}
