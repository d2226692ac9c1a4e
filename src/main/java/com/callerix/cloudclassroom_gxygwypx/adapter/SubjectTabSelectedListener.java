/*
 * Refills the shared HomeAdapter.subjectList with the subjects of whichever tab becomes selected,
 * then pushes that list to subjectAdapter. Reselect and unselect events do nothing.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import android.support.design.widget.TabLayout;

import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean.RecommendSubjectBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean.SubjectBean;
import com.callerix.cloudclassroom_gxygwypx.bean.Multipleitem;

import java.util.List;

class SubjectTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final HomeAdapter homeAdapter;
    final Multipleitem item;
    final TabLayout tabLayout;

    SubjectTabSelectedListener(final HomeAdapter homeAdapter, final Multipleitem item, final TabLayout tabLayout) {
        this.homeAdapter = homeAdapter;
        this.item = item;
        this.tabLayout = tabLayout;
    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        // Removing the list's own contents from itself empties it before the new subjects are
        // added.
        this.homeAdapter.subjectList.removeAll(this.homeAdapter.subjectList);
        final List<JHomeBean.SubjectBean> subject = ((JHomeBean.RecommendSubjectBean)((List)this.item.object).get(this.tabLayout.getSelectedTabPosition())).subject;
        final HomeAdapter adapter = this.homeAdapter;
        List<JHomeBean.SubjectBean> subjectList = subject;
        // If the selected group has no subjects, the just-emptied list is added to itself, so
        // subjectAdapter is given an empty list; a tab with 3 subjects leaves 3 entries.
        if (subject.size() <= 0) {
            subjectList = this.homeAdapter.subjectList;
        }
        adapter.subjectList.addAll(subjectList);
        this.homeAdapter.subjectAdapter.setNewData(this.homeAdapter.subjectList);
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
    }
}
