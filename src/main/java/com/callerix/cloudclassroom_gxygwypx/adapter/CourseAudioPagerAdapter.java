/*
 * Supplies a two-page fragment pager for one course, with CourseAudioDiscFragment first and
 * CourseCatalogAudioFragment second, both built from the same CourseBean. The constructor stores
 * catalogType before calling initFragments, which reads it, so the fragment array is fixed once
 * construction ends and getItem and getCount read it by position.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.fragment.CourseAudioDiscFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.CourseCatalogAudioFragment;

public class CourseAudioPagerAdapter extends FragmentPagerAdapter {

    private int catalogType;

    private Fragment[] fragments;

    private String[] titles;

    public CourseAudioPagerAdapter(FragmentManager fm, CourseBean courseBean, int catalogType) {
        super(fm);
        this.catalogType = catalogType;
        initFragments(courseBean);
    }

    @Override
    public Fragment getItem(int position) {
        // The position is used directly as the array index, so only 0 and 1 are valid.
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

    void initFragments(CourseBean courseBean) {
        fragments = new Fragment[]{
                new CourseAudioDiscFragment(courseBean),
                new CourseCatalogAudioFragment(courseBean, catalogType)
        };

    }
}
