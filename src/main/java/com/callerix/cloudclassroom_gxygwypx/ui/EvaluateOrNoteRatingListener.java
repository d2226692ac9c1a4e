/*
 * Maps taps on the five star views of a rating row to a star count from 1 to 5. It passes that
 * count, with the row position, to setScore.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_sipo.R;

class EvaluateOrNoteRatingListener implements BaseQuickAdapter.OnItemChildClickListener {
    final EvaluateOrNoteActivity activity;

    EvaluateOrNoteRatingListener(EvaluateOrNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        int star = 0;
        if (id == R.id.star1) {
            star = 1;
        } else if (id == R.id.star2) {
            star = 2;
        } else if (id == R.id.star3) {
            star = 3;
        } else if (id == R.id.star4) {
            star = 4;
        } else if (id == R.id.star5) {
            star = 5;
        }
        // Child clicks on any other view leave star at 0 and are ignored.
        if (star > 0) {
            activity.setScore(position, star);
        }
    }
}
