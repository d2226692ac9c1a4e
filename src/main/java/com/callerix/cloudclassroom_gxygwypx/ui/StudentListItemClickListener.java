/*
 * Opens the detail screen for a tapped student row: the PersonalBean at that position in
 * personList is sent to StudentDetailActivity as the serializable userBean extra, with type set to
 * student.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.PersonalBean;

class StudentListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final StudentListActivity activity;

    StudentListItemClickListener(StudentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Reads personList rather than the adapter, so this relies on the adapter showing
        // personList in the same order, as the filter listener sets it up.
        PersonalBean userBean = this.activity.personList.get(i);
        Intent intent = new Intent(this.activity, StudentDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("userBean", userBean);
        intent.putExtras(bundle);
        // The detail screen receives "student" here, while the teacher list sends "teacher".
        intent.putExtra("type", "student");
        this.activity.startActivity(intent);
    }
}
