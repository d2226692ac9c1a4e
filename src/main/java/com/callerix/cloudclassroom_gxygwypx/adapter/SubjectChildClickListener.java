/*
 * Opens the course list for a subject when a child view inside a subject cell is clicked, passing
 * the subject name as title, category 8 and the subject id.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener;
import com.callerix.cloudclassroom_gxygwypx.bean.JRecommendBean;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;

class SubjectChildClickListener implements OnItemChildClickListener {
    RecommendAdapter recommendAdapter;

    SubjectChildClickListener(RecommendAdapter recommendAdapter) {
        this.recommendAdapter = recommendAdapter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is fetched and cast twice, once for the name and once for the id; both casts
        // assume the clicked adapter holds SubjectBean items.
        CourseListActivity.start(recommendAdapter.mContext, ((JRecommendBean.SubjectBean) adapter.getItem(position)).subject_name, 8, ((JRecommendBean.SubjectBean) adapter.getItem(position)).subject_id);
    }
}
