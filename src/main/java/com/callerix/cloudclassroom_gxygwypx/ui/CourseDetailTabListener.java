/*
 * Handles the course detail tabs. Positions 0 and 1 switch the content pager and are remembered as
 * the selected tab. Positions 2 and 3 act as buttons that open another screen and snap the tab
 * strip back.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;

class CourseDetailTabListener implements TabLayout.OnTabSelectedListener {
    final CourseDetailActivity activity;
    CourseDetailTabListener(CourseDetailActivity target) {
        activity = target;
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() > 1) {
            // Selecting the remembered tab fires this method again with a position below 2, which
            // only resets the same page. A position above 3 falls through both branches and just
            // snaps back.
            activity.tlTopIndicator.getTabAt(activity.selectedTab).select();
            if (tab.getPosition() == 2) {
                Intent intent=new Intent(activity, BaseWebActivity.class);
                // The exam URL gets user_id and course_id query parameters appended, for example
                // base?user_id=7&course_id=42.
                intent.putExtra("url",activity.interfacesBean.exam_course_start+"?user_id="+ MyApplication.getLoginUserId()+"&course_id="+ activity.courseBean.course_id);
                intent.putExtra("title",activity.tlTopIndicator.getTabAt(tab.getPosition()).getText());
                intent.putExtra("type",2);
                activity.startActivity(intent);
            } else if (tab.getPosition() == 3) {
                // Opens the course list titled with the tab's text, passing the fixed type 8 and
                // the course's category.
                CourseListActivity.start(activity, tab.getText().toString(), 8, activity.courseBean.category);
            }
        } else {
            activity.selectedTab = tab.getPosition();
            activity.pageContent.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
