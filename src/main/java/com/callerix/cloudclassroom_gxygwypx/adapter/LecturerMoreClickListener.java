/*
 * Starts the lecturer list screen from the recommendation page's "more" control, titled with the
 * recommended lecturer name.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Intent;
import android.view.View;

import com.callerix.cloudclassroom_gxygwypx.ui.LecturerListActivity;

class LecturerMoreClickListener implements View.OnClickListener {
    RecommendAdapter recommendAdapter;

    LecturerMoreClickListener(RecommendAdapter recommendAdapter) {
        this.recommendAdapter = recommendAdapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(recommendAdapter.context, LecturerListActivity.class);
        // Read at click time from the adapter's current recommendBean, not captured when the
        // listener was built.
        intent.putExtra("title", recommendAdapter.recommendBean.recommend_lecturer.lecturer_name);
        recommendAdapter.context.startActivity(intent);
    }
}
