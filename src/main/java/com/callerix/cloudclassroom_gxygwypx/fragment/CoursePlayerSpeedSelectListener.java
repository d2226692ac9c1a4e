/*
 * Applies a chosen playback speed index. It stores the index on the fragment and the activity,
 * shows its label, and sets the matching speed.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.view.OnIndexSelectListener;

/** Applies the selected playback speed. */
class CoursePlayerSpeedSelectListener implements OnIndexSelectListener {
    final CoursePlayerFragment f;

    CoursePlayerSpeedSelectListener(CoursePlayerFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onSelected(int i) {
        f.speedIndex = i;
        ((CourseDetailActivity) f.getActivity()).setSpeedIndex(i);
        // `speedLabels` and `speedValues` are parallel arrays, so `i` must be a valid index in
        // both.
        f.tvMultiple.setText(f.speedLabels[i]);
        f.setPlaybackSpeed(f.speedValues[i]);
    }
}
