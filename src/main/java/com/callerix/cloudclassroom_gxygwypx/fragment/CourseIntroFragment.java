/*
 * Fills the course introduction page from a CourseBean: the name, the lecturer line, an
 * introduction that collapses to COLLAPSED_LINES lines with an expand or collapse toggle, and a
 * lecturer list parsed from JSON. initViewData sets up the lecturer list, registers for sticky
 * CourseEvent and then calls bindCourse, which writes everything. A later CourseEvent rebinds only
 * while the views are bound. The expanded flag is shared between the toggle click and a posted
 * layout check that decides whether the toggle is needed at all.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParseException;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.CourseEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情的“简介”页：课程名、讲师、课程简介（可展开），以及讲师介绍（course.lecturer_details）。
 */
@SuppressLint("ValidFragment")
public class CourseIntroFragment extends BaseFragment {
    /** 收起时简介显示的行数 */
    static final int COLLAPSED_LINES = 4;

    /* views bound by the _ViewBinding */
    TextView tvCourseName;
    TextView tvCourseLecturer;
    TextView tvIntroduction;
    TextView tvIntroMore;
    TextView tvLecturerTitle;
    RecyclerView recyclerView;

    CourseBean course;
    /**
     * False at start, so the introduction first shows collapsed; only onViewClicked flips it, and
     * it keeps its value across rebinds.
     */
    private boolean expanded;
    private CourseIntroLecturerAdapter lecturerAdapter;

    @SuppressLint("ValidFragment")
    public CourseIntroFragment(CourseBean courseBean) {
        super();
        this.course = courseBean;
    }

    public CourseIntroFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_intro;
    }

    @Override
    public void initViewData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        lecturerAdapter = new CourseIntroLecturerAdapter(this, R.layout.item_lecturer_intro, new ArrayList());
        recyclerView.setAdapter(lecturerAdapter);
        EventBusUtil.register(this);
        bindCourse();
    }

    /** 课程信息刷新（例如加入学习后重新获取了课程） */
    @Subscribe(sticky = true)
    public void onEvsCourseDetailData(CourseEvent event) {
        if (event.course != null) {
            course = event.course;
            // tvIntroduction is null before binding and after unbind, so an event that arrives
            // then only stores the course.
            if (tvIntroduction != null) {
                bindCourse();
            }
        }
    }

    void bindCourse() {
        if (course == null) {
            return;
        }
        tvCourseName.setText(course.course_name);
        StringUtil.setLecturerText(tvCourseLecturer, course);
        tvIntroduction.setText(course.introduction);
        showIntroduction();

        List<LecturerBean.DetailsBean> lecturers = parseLecturers(course.lecturer_details);
        lecturerAdapter.setNewData(lecturers);
        // The title and the list are hidden together when there are no lecturers, which includes
        // the case where the JSON was empty or invalid.
        tvLecturerTitle.setVisibility(lecturers.isEmpty() ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(lecturers.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** lecturer_details 是 JSON 字符串 [{title, content}] */
    List<LecturerBean.DetailsBean> parseLecturers(String json) {
        List<LecturerBean.DetailsBean> lecturers = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                lecturers = GsonHolder.getGson().fromJson(json, new CourseIntroLecturerListType(this).getType());
            } catch (JsonParseException e) {
                lecturers = null;
            }
        }
        // Empty input, a JSON null and a parse error all give a new empty list, so callers never
        // get null.
        return lecturers != null ? lecturers : new ArrayList<LecturerBean.DetailsBean>();
    }

    /** 展开或收起课程简介 */
    public void onViewClicked() {
        expanded = !expanded;
        showIntroduction();
    }

    void showIntroduction() {
        tvIntroduction.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        tvIntroMore.setText(expanded ? R.string.course_intro_collapse : R.string.course_intro_expand);
        if (expanded) {
            tvIntroMore.setVisibility(View.VISIBLE);
        } else {
            // While collapsed, whether text is cut is known only after the TextView has laid out
            // with the new line limit, so the check is posted. It re-reads the views and the flag
            // because an unbind or another toggle may happen before it runs.
            tvIntroduction.post(new Runnable() {
                @Override
                public void run() {
                    if (tvIntroMore != null && tvIntroduction != null && !expanded) {
                        tvIntroMore.setVisibility(isIntroductionCut() ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
    }

    /** 收起时简介是否有被截掉的文字 */
    boolean isIntroductionCut() {
        // getLayout returns null before the first layout pass, which counts as not cut and hides
        // the toggle.
        Layout layout = tvIntroduction.getLayout();
        if (layout == null) {
            return false;
        }
        // More than COLLAPSED_LINES lines means overflow; otherwise, ellipsized characters on the
        // last line mean the text was truncated there. Example: three lines with an ellipsis on
        // line three return true, and three plain lines return false.
        int lines = layout.getLineCount();
        if (lines > COLLAPSED_LINES) {
            return true;
        }
        return lines > 0 && layout.getEllipsisCount(lines - 1) > 0;
    }
}
