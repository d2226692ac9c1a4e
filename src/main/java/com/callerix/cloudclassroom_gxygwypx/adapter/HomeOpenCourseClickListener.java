/*
 * Handles a tap on a home open-course section. It launches HomeSubjectActivity from the
 * HomeAdapter's context with the section's category and subject type as extras.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Intent;
import android.view.View;

import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import com.callerix.cloudclassroom_gxygwypx.bean.Multipleitem;
import com.callerix.cloudclassroom_gxygwypx.ui.HomeSubjectActivity;

class HomeOpenCourseClickListener implements View.OnClickListener {
    final HomeAdapter adapter;
    final Multipleitem multipleitem;

    HomeOpenCourseClickListener(HomeAdapter homeAdapter, Multipleitem multipleitem) {
        this.adapter = homeAdapter;
        this.multipleitem = multipleitem;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, HomeSubjectActivity.class);
        // subject_id is sent as an empty string here. Only the name and categoryType extras come
        // from the JHomeBean.OpenCourseBean held in multipleitem.object.
        intent.putExtra("subject_id", "");
        intent.putExtra("subject_name", ((JHomeBean.OpenCourseBean) this.multipleitem.object).category);
        intent.putExtra("categoryType", ((JHomeBean.OpenCourseBean) this.multipleitem.object).subject_type);
        this.adapter.context.startActivity(intent);
    }
}
