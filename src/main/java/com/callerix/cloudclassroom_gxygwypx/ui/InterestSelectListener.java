/*
 * Keeps the activity's selectedInterests list in step with a set of chosen positions, mapping each
 * position to its entry in the activity's interests list.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import java.util.Set;

class InterestSelectListener implements com.zhy.view.flowlayout.d {
    final LearnInterestActivity activity;

    InterestSelectListener(LearnInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Set<Integer> selectPosSet) {
        // Clears the old selection first, so afterwards the list holds only the entries for this
        // set; an empty set leaves it empty.
        this.activity.selectedInterests.removeAll(this.activity.selectedInterests);
        for (Integer position : selectPosSet) {
            this.activity.selectedInterests.add(this.activity.interests.get(position.intValue()));
        }
    }
}
