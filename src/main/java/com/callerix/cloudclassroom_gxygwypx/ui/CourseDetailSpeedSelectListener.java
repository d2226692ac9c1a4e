/*
 * Applies a chosen playback speed: the index is stored on the activity and picks both the label
 * shown and the speed sent to the player fragment.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.view.OnIndexSelectListener;

class CourseDetailSpeedSelectListener implements OnIndexSelectListener {
    final CourseDetailActivity activity;
    CourseDetailSpeedSelectListener(CourseDetailActivity target) {
        activity = target;
    }
    @Override
    public void onSpeedSelected(int index) {
        activity.speedIndex = index;
        // speedLabels and speedValues must be parallel arrays longer than index, or this throws.
        activity.tvMultiple.setText(activity.speedLabels[index]);
        activity.playerFragment.setPlaySpeed(activity.speedValues[index]);
    }
}
