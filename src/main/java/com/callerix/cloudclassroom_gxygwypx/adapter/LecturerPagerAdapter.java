/*
 * Supplies a two-page pager for one lecturer, with an intro page and a course page both built from
 * the same LecturerBean in the constructor. Titles are read from string resources when the adapter
 * is created, and getItem, getCount and getPageTitle index the matching fixed arrays by position.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.fragment.LecturerCourseFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.LecturerIntroFragment;

public class LecturerPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;

    /**
     * The titles must keep the same order and length as the fragments array.
     */
    private String[] titles = new String[]{MyApplication.getStringRes(R.string.detail_intro),
            MyApplication.getStringRes(R.string.detail_course)};

    public LecturerPagerAdapter(FragmentManager fm, LecturerBean lecturerBean) {
        super(fm);
        fragments = new Fragment[]{new LecturerIntroFragment(lecturerBean),
                new LecturerCourseFragment(lecturerBean)};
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
}
