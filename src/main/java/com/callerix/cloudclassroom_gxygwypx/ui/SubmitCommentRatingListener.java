/*
 * Star-rating handler for the comment form: the tapped star's tag is turned into a score, which
 * either fills every rating through setAllScores or sets only row i.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class SubmitCommentRatingListener implements BaseQuickAdapter.OnItemChildClickListener {
    final SubmitCommentActivity activity;

    SubmitCommentRatingListener(SubmitCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Scale the tapped star's tag to the activity's score range.
        int score = (Integer.parseInt((String) view.getTag()) * SubmitCommentActivity.maxScore) / 5;
        // Example: a tag of "3" with a maxScore of 10 gives 30 / 5 = 6, and integer division drops
        // any remainder.
        if (this.activity.hasNoScore()) {
            this.activity.setAllScores(score);
        } else {
            this.activity.userComment.rating.get(i).score = score;
        }
        // Passing the rating list back to the adapter makes the stars redraw with the new scores.
        baseQuickAdapter.setNewData(this.activity.userComment.rating);
    }
}
