/*
 * Opens a course's detail screen when a child row of ClassCourseExpandableFragment's expandable
 * list is tapped, but only while the class's register_status is 2. For any other status it shows
 * the class's learnable_message as a toast instead.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;

class ClassCourseExpandableChildClickListener implements ExpandableListView.OnChildClickListener {
    final ClassCourseExpandableFragment fragment;

    ClassCourseExpandableChildClickListener(ClassCourseExpandableFragment note) {
        fragment = note;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The course id is read from moduleList[groupPosition].course[childPosition], so
        // moduleList must hold the groups and courses in the order the list displays them.
        if (fragment.clazz.register_status == 2) {
            CourseDetailActivity.startCourseById(fragment.activity, fragment.moduleList.get(groupPosition).course.get(childPosition).course_id);
        } else {
            ToastUtil.showCustomToast(fragment.clazz.learnable_message);
        }
        // Returning true marks the click as handled in both branches.
        return true;
    }
}
