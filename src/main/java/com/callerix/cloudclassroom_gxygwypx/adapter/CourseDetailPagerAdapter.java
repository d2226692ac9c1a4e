/*
 * Builds the tab pages of a course detail screen as parallel title and fragment arrays, chosen
 * once in the constructor. Whether user_course_id is nonzero decides between four pages and two.
 * getItem, getCount and getPageTitle then index those fixed arrays by position, so both arrays
 * must keep the same length and order.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.fragment.BoxFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.CourseCatalogFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.CourseIntroFragment;

public class CourseDetailPagerAdapter extends FragmentPagerAdapter {

    private int type;

    private Fragment[] fragments;

    public String[] titles;

    public CourseDetailPagerAdapter(FragmentManager fm, CourseBean courseBean, int type) {
        super(fm);
        // type must be stored before initPages runs, because the catalog fragment is created from
        // it there.
        this.type = type;
        initPages(courseBean);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    void initPages(CourseBean courseBean) {
        // A nonzero user_course_id adds the exam and related-course tabs, each backed by
        // BoxFragment(1); zero leaves only the intro and catalog tabs.
        if (courseBean.user_course_id != 0) {
            titles = new String[]{MyApplication.getStringRes(R.string.detail_intro),
                    MyApplication.getStringRes(R.string.detail_catalog),
                    MyApplication.getStringRes(R.string.detail_exam),
                    MyApplication.getStringRes(R.string.detail_related_course)};
            fragments = new Fragment[]{new CourseIntroFragment(courseBean),
                    new CourseCatalogFragment(courseBean, type),
                    new BoxFragment(1),
                    new BoxFragment(1)};
        } else {
            titles = new String[]{MyApplication.getStringRes(R.string.detail_intro),
                    MyApplication.getStringRes(R.string.detail_catalog)};
            fragments = new Fragment[]{new CourseIntroFragment(courseBean),
                    new CourseCatalogFragment(courseBean, type)};
        }
    }
}
