/*
 * Teacher list row handler that records the tapped entry in the activity's currentPersonal and,
 * for non-header rows, opens StudentDetailActivity with that entry as userBean and type teacher.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class TeacherListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final TeacherListActivity activity;

    TeacherListItemClickListener(TeacherListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // currentPersonal is overwritten even when a header row is tapped, because the header
        // check only happens afterwards.
        this.activity.currentPersonal = this.activity.strList.get(position);
        // Header rows open no screen.
        if (!this.activity.currentPersonal.isHeader) {
            Intent intent = new Intent(this.activity, StudentDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("userBean", this.activity.currentPersonal);
            intent.putExtras(bundle);
            // The shared detail screen receives "teacher" here, while the student list sends
            // "student".
            intent.putExtra("type", "teacher");
            this.activity.startActivity(intent);
        }
    }
}
