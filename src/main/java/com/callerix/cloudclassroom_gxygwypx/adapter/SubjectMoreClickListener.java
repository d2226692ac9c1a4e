/*
 * Opens HomeSubjectActivity for the subject group under the currently selected tab. It passes an
 * empty subject_id along with that group's subject_name and subject_type as extras.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean.RecommendSubjectBean;
import com.callerix.cloudclassroom_gxygwypx.ui.HomeSubjectActivity;

import java.util.List;

class SubjectMoreClickListener implements View.OnClickListener {
    final HomeAdapter homeAdapter;
    /**
     * subjects is indexed by tab position, so its order must match the tabs in tabLayout.
     */
    final List subjects;
    final TabLayout tabLayout;

    SubjectMoreClickListener(final HomeAdapter homeAdapter, final List subjects, final TabLayout tabLayout) {
        this.homeAdapter = homeAdapter;
        this.subjects = subjects;
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(this.homeAdapter.context, HomeSubjectActivity.class);
        intent.putExtra("subject_id", "");
        // A tab must be selected and subjects must have an entry at its position;
        // getSelectedTabPosition returns -1 when nothing is selected, and get then throws.
        intent.putExtra("subject_name", ((JHomeBean.RecommendSubjectBean)this.subjects.get(this.tabLayout.getSelectedTabPosition())).subject_name);
        intent.putExtra("categoryType", ((JHomeBean.RecommendSubjectBean)this.subjects.get(this.tabLayout.getSelectedTabPosition())).subject_type);
        this.homeAdapter.context.startActivity(intent);
    }
}
