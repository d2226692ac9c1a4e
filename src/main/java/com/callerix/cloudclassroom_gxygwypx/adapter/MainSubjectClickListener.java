/*
 * Routes a tap on a recommended subject to one of two screens, depending on the subject's type
 * field.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JRecommend;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.HomeSubjectActivity;

class MainSubjectClickListener implements BaseQuickAdapter.OnItemClickListener {
    final MainSubjectAdapter adapter;

    MainSubjectClickListener(MainSubjectAdapter mainSubjectAdapter) {
        this.adapter = mainSubjectAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        JRecommend.SubjectBean subjectBean = (JRecommend.SubjectBean) baseQuickAdapter.getItem(i);
        // Type 0 opens HomeSubjectActivity with the subject's id and name as extras. The return
        // stops it from also starting the course list below.
        if (subjectBean.type == 0) {
            Intent intent = new Intent(this.adapter.mContext, HomeSubjectActivity.class);
            intent.putExtra("subject_id", subjectBean.subject_id);
            intent.putExtra("subject_name", subjectBean.subject_name);
            this.adapter.mContext.startActivity(intent);
            return;
        }
        // Any non-zero type lands here. For example, type 1 starts CourseListActivity with the
        // subject name, 8 and the subject id.
        CourseListActivity.start(this.adapter.mContext, subjectBean.subject_name, 8, subjectBean.subject_id);
    }
}
