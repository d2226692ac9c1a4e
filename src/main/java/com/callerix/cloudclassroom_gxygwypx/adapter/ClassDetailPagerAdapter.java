/*
 * Supplies the tabs of a class detail pager and decides, once in the constructor, from the class's
 * register_status whether there are two or three pages. initPages fills two parallel arrays,
 * fragments and titles, so that index i in each describes the same page. getCount reads the
 * fragments array while getPageTitle reads titles at the same index, so the two arrays must always
 * have equal length. Channel checks pick which course page is used and how the third tab is
 * labelled.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.fragment.BoxFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.ClassCourseExpandableFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.ClassCourseFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.ClassIntroFragment;
import com.callerix.cloudclassroom_gxygwypx.util.ChannelChecker;

public class ClassDetailPagerAdapter extends FragmentPagerAdapter {

    /**
     * Filled eagerly in initPages; the page at index i carries the title held at titles[i].
     */
    private Fragment[] fragments;
    private String[] titles;


    public ClassDetailPagerAdapter(FragmentManager fm, ClazzBean clazzBean) {
        super(fm);
        initPages(clazzBean);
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

    void initPages(ClazzBean clazzBean) {
        // Only register_status 2 adds the third tab; every other value, including 0, yields just
        // the intro and course tabs.
        boolean signToClass = (clazzBean.register_status == 2);

        if (signToClass) {
            // For a live-room channel the third title is a fixed literal instead of the box string
            // resource, but the page behind it is a BoxFragment either way.
            titles = new String[]{
                    MyApplication.getStringRes(R.string.detail_intro),
                    MyApplication.getStringRes(R.string.detail_course),
                    ChannelChecker.isLiveRoomChannel() ? "直播间" : MyApplication.getStringRes(R.string.detail_box)
            };

            // The course page is the expandable variant only when the channel check says so; the
            // two-tab branch below repeats the same choice so both layouts agree.
            fragments = new Fragment[]{
                    new ClassIntroFragment(clazzBean),
                    (ChannelChecker.isExpandableCourseChannel()) ? new ClassCourseExpandableFragment(clazzBean) : new ClassCourseFragment(clazzBean),
                    new BoxFragment(0)
            };
        } else {
            titles = new String[]{
                    MyApplication.getStringRes(R.string.detail_intro),
                    MyApplication.getStringRes(R.string.detail_course)
            };
            fragments = new Fragment[]{
                    new ClassIntroFragment(clazzBean),
                    (ChannelChecker.isExpandableCourseChannel()) ? new ClassCourseExpandableFragment(clazzBean) : new ClassCourseFragment(clazzBean),
            };
        }

    }
}
