/*
 * Applies a chosen definition index. It updates the fragment's index and label, persists a
 * preference value, then restarts playback through `playSelected`.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import com.callerix.cloudclassroom_gxygwypx.util.SecurityPrefs;
import com.callerix.cloudclassroom_gxygwypx.view.OnIndexSelectListener;

/** Applies the selected definition. */
class CoursePlayerDefinitionSelectListener implements OnIndexSelectListener {
    final CoursePlayerFragment f;

    CoursePlayerDefinitionSelectListener(CoursePlayerFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onSelected(int i) {
        f.definitionIndex = i;
        f.tvDefinition.setText(f.definitionLabels[i]);
        // The stored value counts from the end of the label array: with 3 labels, index 0 saves 3
        // and index 2 saves 1.
        SecurityPrefs.getInstance().saveInt("definition_play", f.definitionLabels.length - i);
        // This runs last, after the new index and preference are in place.
        f.playSelected();
    }
}
