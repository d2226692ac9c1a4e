/*
 * Opens the course list for a tapped subject cell, using the subject's name as title and its id as
 * the filter with category 8.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.callerix.cloudclassroom_gxygwypx.bean.JRecommendBean;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;

class SubjectCourseClickListener implements OnItemClickListener {
    RecommendAdapter recommendAdapter;

    SubjectCourseClickListener(RecommendAdapter recommendAdapter) {
        this.recommendAdapter = recommendAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both fields come from casting adapter.getItem(position), so the clicked adapter must
        // hold SubjectBean items.
        String subject_id = ((JRecommendBean.SubjectBean) adapter.getItem(position))
                .subject_id;
        String subject_name = ((JRecommendBean.SubjectBean) adapter.getItem(position))
                .subject_name;
        CourseListActivity.start(recommendAdapter.mContext, subject_name, 8, subject_id);

    }
}
