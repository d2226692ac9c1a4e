/*
 * Handles a tap on a home week-course section header. It starts WeekCourseActivity from the
 * HomeAdapter's context and passes the section's channel name as the "subject_name" extra.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Intent;
import android.view.View;

import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import com.callerix.cloudclassroom_gxygwypx.bean.Multipleitem;
import com.callerix.cloudclassroom_gxygwypx.ui.WeekCourseActivity;

class HomeWeekCourseClickListener implements View.OnClickListener {
    final HomeAdapter adapter;
    final Multipleitem multipleitem;

    HomeWeekCourseClickListener(HomeAdapter homeAdapter, Multipleitem multipleitem) {
        this.adapter = homeAdapter;
        this.multipleitem = multipleitem;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, WeekCourseActivity.class);
        // The cast requires multipleitem.object to be a JHomeBean.WeekCourseBean, the same type
        // HomeSubjectClickListener reads for its title.
        intent.putExtra("subject_name", ((JHomeBean.WeekCourseBean) this.multipleitem.object).channel_name);
        this.adapter.context.startActivity(intent);
    }
}
