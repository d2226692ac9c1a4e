/*
 * Routes a tap on a subject cell by the item type of the multipleItem captured when the listener
 * was made. Type 7 opens the course list filtered by subject with category 8; any other type opens
 * HomeSubjectActivity for that subject.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.JRecommendBean;
import com.callerix.cloudclassroom_gxygwypx.bean.Multipleitem;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.HomeSubjectActivity;

class SubjectItemClickListener implements OnItemClickListener {
    RecommendAdapter recommendAdapter;
    Multipleitem multipleItem;

    SubjectItemClickListener(RecommendAdapter recommendAdapter, Multipleitem multipleItem) {
        this.recommendAdapter = recommendAdapter;
        this.multipleItem = multipleItem;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String subject_id = ((JRecommendBean.SubjectBean) adapter.getItem(position))
                .subject_id;
        String subject_name = ((JRecommendBean.SubjectBean) adapter.getItem(position))
                .subject_name;
        // The branch depends on the section row's type, not on the tapped subject, so every
        // subject in one section goes the same way.
        if (multipleItem.getItemType() == 7) {
            CourseListActivity.start(recommendAdapter.mContext, subject_name, 8, subject_id);
        } else {
            Intent intent = new Intent(recommendAdapter.mContext, HomeSubjectActivity.class);
            intent.putExtra("subject_id", subject_id);
            // subject_name here is the fixed title_subject string resource, not the tapped
            // subject's name; the subject is identified only by subject_id.
            intent.putExtra("subject_name", MyApplication.getStringRes(R.string.title_subject));
            recommendAdapter.mContext.startActivity(intent);
        }
    }
}
