/*
 * Shows one lecturer's details. loadLecturer reads the LecturerBean serialized into the launching
 * Intent under "LecturerBean" and fills the avatar, name, position and course count from it. It
 * then attaches a LecturerPagerAdapter built from the same bean to a NoScrollViewPager and links a
 * TabLayout to it. Each header step reads the bean, so the Intent must carry it.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.LecturerPagerAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.util.DisplayUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.view.CornerType;
import com.callerix.cloudclassroom_gxygwypx.view.NoScrollViewPager;

/**
 * 讲师详情页面
 */

public class LecturerDetailActivity extends BaseActivity {


    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_lecturer)
    TextView tvLecturer;
    @BindView(R.id.tv_position_title)
    TextView tvPositionTitle;
    @BindView(R.id.tv_course_num)
    TextView tvCourseNum;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.page_content)
    NoScrollViewPager pageContent;


    private LecturerBean lecturer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lecturer_detail;

    }

    @Override
    public void initViewData() {
        loadLecturer();
    }

    public void loadLecturer() {

        Intent intent = this.getIntent();
        // Precondition: the starting screen must put a Serializable LecturerBean under exactly
        // this key. A missing extra gives null, and the next line throws.
        lecturer = (LecturerBean) intent.getSerializableExtra("LecturerBean");
        tvTitleBar.setText(lecturer.lecturer_name);
        // The avatar is loaded with a corner value of 5 applied to all corners, and default_tearch
        // is passed for both fallback image arguments.
        ImageUtil.ImageLoaderUtil.loadTransformedImage(lecturer.avatar, ivLogo,
                R.mipmap.default_tearch, R.mipmap.default_tearch, 5, CornerType.ALL);

        tvLecturer.setText(lecturer.lecturer_name);
        tvPositionTitle.setText(lecturer.position_title);
        // total_course is formatted into the tv_subject_course_num string resource.
        tvCourseNum.setText(StringUtil.formatString(R.string.tv_subject_course_num, lecturer.total_course));

        LecturerPagerAdapter mPagerAdapter = new LecturerPagerAdapter(getSupportFragmentManager(), lecturer);
        //防止fragments被销毁
        pageContent.setOffscreenPageLimit(mPagerAdapter.getCount());
        pageContent.setNoScroll(true);
        pageContent.setAdapter(mPagerAdapter);

        // This runs after setAdapter, so the tabs are built right away from the adapter's pages.
        tabLayout.setupWithViewPager(pageContent);

        DisplayUtil.fixTabLayout(tabLayout);

        StringUtil.addLayoutListener(tvLecturer);
        StringUtil.addLayoutListener(tvPositionTitle);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
}
