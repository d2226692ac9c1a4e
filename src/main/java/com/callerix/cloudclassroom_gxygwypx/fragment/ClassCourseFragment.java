/*
 * Shows one class's course list, with a drop-down filter panel under two header tabs. The class
 * bean comes from the constructor, from the "bean" argument in onAttach, or from a sticky
 * ClazzEvent. requestCourses reads the class type to choose which filter bars to show and which
 * filter values to send in the POST. The reply reaches onNetSuccess, which refills the shared
 * courses list and hands it to the adapter. A CourseSyncEvent later patches study duration and
 * completion in that same list.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.cloudclassroom_gxygwypx.adapter.CourseListAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseSyncBean;
import com.callerix.cloudclassroom_gxygwypx.ui.filter.FilterPanel;
import com.callerix.cloudclassroom_gxygwypx.util.ApiUrls;
import com.callerix.cloudclassroom_gxygwypx.util.DisplayUtil;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.event.ClazzEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.CourseSyncEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class ClassCourseFragment extends BaseFragment {
    /**
     * Optional callback told which header view was tapped; onViewClicked checks it for null before
     * each use.
     */
    PageCallback tabClickListener;
    @BindView(R.id.rl_tabB)
    RelativeLayout mCompletedView;
    @BindView(R.id.rl_content)
    RelativeLayout mContentLayout;
    @BindView(R.id.rl_tabA)
    RelativeLayout mElectiveView;
    private View contentView;
    private RelativeLayout contentContainer;
    private FilterPanel electiveAdapter;
    private List<String> electiveItems;
    private FilterPanel completedAdapter;
    private List<String> completedItems;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_customized_two)
    RelativeLayout rlCustomizedTwo;
    @BindView(R.id.rl_tl_top)
    RelativeLayout rlTlTop;
    private CourseListAdapter courseAdapter;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.tl_top_indicator)
    TabLayout tlTopIndicator;
    @BindView(R.id.tv_A)
    TextView tvA;
    @BindView(R.id.tv_B)
    TextView tvB;


    /**
     * Course type sent with the request; -1 means send an empty string instead of a number.
     */
    int courseTypeFilter = 1;

    /**
     * Completion status sent with the request; -1 means send an empty string.
     */
    int statusFilter = 0;

    /**
     * Header tab whose panel is open, 1 for tvA and 2 for tvB; -1 until a tab is first opened, and
     * hideContent does not reset it.
     */
    private int currentTab = -1;
    /**
     * Tags the course-list POST so its reply can be told apart from other requests on this
     * fragment.
     */
    private final int courseRequestCode = 0x1001;
    private ClazzBean clazz;
    private List<CourseBean> pendingCourses = new ArrayList<>();
    /**
     * Backing list for the adapter: cleared and refilled on each reply, and patched in place by
     * sync events.
     */
    List<CourseBean> courses = new ArrayList<>();

    /**
     * Keeps the class directly; the no-argument constructor relies on the "bean" argument read in
     * onAttach instead.
     */
    @SuppressLint("ValidFragment")
    public ClassCourseFragment(ClazzBean clazz) {
        super();
        this.clazz = clazz;
    }

    public ClassCourseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When arguments exist, their bean replaces any class passed to the constructor.
        Bundle args = getArguments();
        if (args != null) {
            clazz = (ClazzBean) args.getSerializable("bean");
        }
    }

    @Override
    public void initViewData() {
        // EventBus hands any pending sticky ClazzEvent over during register, so requestCourses can
        // run before setupLists creates the adapter; the null check in refreshAdapterMode covers
        // that case.
        EventBusUtil.register(this);
        setupLists();
        setupTabs();
        setupContentView();
    }

    @Override
    public void loadData() {
        requestCourses();
    }

    /**
     * Requires a non-null clazz, since clazz.id and clazz.type are read without checks.
     */
    void requestCourses() {
        // Runs first because it may set the filters to -1, and those must be in place before they
        // are turned into strings below.
        updateTabVisibility();
        // For example, courseTypeFilter 1 is sent as "1", while -1 is sent as "".
        String user_course_type = courseTypeFilter == -1 ? "" : courseTypeFilter + "";
        String user_course_status = statusFilter == -1 ? "" : statusFilter + "";
        RequestManager.getInstance().post(courseRequestCode, RequestFactory.createCompleteParams(
                ApiUrls.class_course, clazz.id, user_course_type, user_course_status), this);
    }

    /**
     * Type 2 shows the custom bar and keeps both filters. Type 1 shows the top TabLayout and
     * clears only the status filter. Any other type hides both bars and clears both filters.
     * Nothing in this method sets a cleared filter back.
     */
    void updateTabVisibility() {
        if (clazz.type == 2) {
            rlTlTop.setVisibility(View.GONE);
            rlCustomizedTwo.setVisibility(View.VISIBLE);
        } else if (clazz.type == 1) {
            rlTlTop.setVisibility(View.VISIBLE);
            rlCustomizedTwo.setVisibility(View.GONE);
            statusFilter = -1;
        } else {
            rlTlTop.setVisibility(View.GONE);
            rlCustomizedTwo.setVisibility(View.GONE);
            courseTypeFilter = -1;
            statusFilter = -1;
        }
        refreshAdapterMode();
    }

    void setupTabs() {
        // Clears existing tabs so a repeated call does not leave duplicates before the two course
        // tabs are added.
        tlTopIndicator.removeAllTabs();
        tlTopIndicator.addTab(tlTopIndicator.newTab().setText(R.string.compulsory_course));
        tlTopIndicator.addTab(tlTopIndicator.newTab().setText(R.string.optional_course));
        tlTopIndicator.addOnTabSelectedListener(new ClassCourseTabListener(this));
        DisplayUtil.fixTabLayout(tlTopIndicator);
    }

    /**
     * Builds two FilterPanels, each with two options and index 0 preselected, and sets up the
     * RecyclerView that shows the courses.
     */
    void setupLists() {
        electiveItems = new ArrayList<>();
        electiveItems.add(getString(R.string.compulsory_course));
        electiveItems.add(getString(R.string.optional_course));
        completedItems = new ArrayList<>();
        completedItems.add(getString(R.string.completed_no));
        completedItems.add(getString(R.string.completed_yes));

        electiveAdapter = new FilterPanel(activity);
        electiveAdapter.bind(electiveItems, 0);
        electiveAdapter.setOnFilterSelectListener(new ClassCourseFirstSelectListener(this));

        completedAdapter = new FilterPanel(activity);
        completedAdapter.bind(completedItems, 0);
        completedAdapter.setOnFilterSelectListener(new ClassCourseSecondSelectListener(this));
        ClassCourseDividerDecoration divider = new ClassCourseDividerDecoration(this, activity);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(divider);

        // The adapter starts in mode 10; refreshAdapterMode switches it to 9 when the class is
        // already known and has register_status 2.
        courseAdapter = new CourseListAdapter(courses, 10);
        refreshAdapterMode();
        recyclerView.setAdapter(courseAdapter);

    }

    void setupContentView() {
        // Inflated once and reused; the panel views are swapped in and out of its rl_main
        // container.
        contentView = View.inflate(activity, R.layout.layout_search_menu_content, null);
        contentContainer = contentView.findViewById(R.id.rl_main);
        mContentLayout.setOnClickListener(new ClassCourseRefreshClickListener(this));
    }

    @OnClick({R.id.rl_tabA, R.id.rl_tabB,})
    public void onViewClicked(View view) {
        // Each branch notifies the callback first and then opens the matching filter panel.
        switch (view.getId()) {
            case R.id.rl_tabA:
                if (tabClickListener != null) {
                    tabClickListener.onViewAction(mElectiveView);
                }
                showElective();
                break;
            case R.id.rl_tabB:
                if (tabClickListener != null) {
                    tabClickListener.onViewAction(mCompletedView);
                }
                showCompleted();
                break;
            default:
                break;
        }
    }

    private void showElective() {
        contentContainer.removeAllViews();
        // -1 is MATCH_PARENT, so the panel fills the container in both width and height.
        contentContainer.addView(electiveAdapter.getView(), -1, -1);
        switchTab(1);
    }

    private void showCompleted() {
        contentContainer.removeAllViews();
        contentContainer.addView(completedAdapter.getView(), -1, -1);
        switchTab(2);
    }

    /**
     * 切换选项卡，视图跟随
     */
    private void switchTab(int index) {
        // Example: with tab 1 open, tapping B greys tvA with the bottom icon, highlights tvB with
        // the top icon, and sets currentTab to 2.
        mContentLayout.setVisibility(View.VISIBLE);
        //默认展开的title重置
        if (currentTab != -1) {
            resetTabStyle(currentTab);
        }
        attachContentView();
        highlightTab(index);
        currentTab = index;
    }

    /**
     * Hides the overlay, detaches contentView and greys both tabs; currentTab keeps its last
     * value.
     */
    final void hideContent() {
        mContentLayout.setVisibility(View.GONE);
        mContentLayout.removeAllViews();

        resetAllTabs();
    }

    /**
     * Puts the icon on the right of the text. The bounds are set from the drawable's minimum size
     * because setCompoundDrawables draws nothing without them. The color changes only when the
     * drawable loads.
     */
    public void styleTab(TextView tab, int iconId, int color) {
        tab.setVisibility(View.VISIBLE);
        Drawable drawable = ContextCompat.getDrawable(activity, iconId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tab.setCompoundDrawables(null, null, drawable, null);
            tab.setTextColor(MyApplication.getColorRes(color));
        }
    }

    void resetTabStyle(int index) {
        if (index == 1) {
            styleTab(tvA, R.mipmap.iv_point_bottom, R.color.colorGrey);
        } else if (index == 2) {
            styleTab(tvB, R.mipmap.iv_point_bottom, R.color.colorGrey);
        }
    }

    void highlightTab(int index) {
        if (index == 1) {
            styleTab(tvA, R.mipmap.iv_point_top, R.color.colorMainTone);
        } else if (index == 2) {
            styleTab(tvB, R.mipmap.iv_point_top, R.color.colorMainTone);
        }

    }

    void resetAllTabs() {
        styleTab(tvA, R.mipmap.iv_point_bottom, R.color.colorGrey);
        styleTab(tvB, R.mipmap.iv_point_bottom, R.color.colorGrey);
    }

    /**
     * 显示内容布局
     */
    private void attachContentView() {
        // Removed first because Android throws IllegalStateException when a view that already has
        // a parent is added again.
        mContentLayout.removeAllViews();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mContentLayout.addView(contentView, layoutParams);
    }

    /**
     * Sticky, so the latest class arrives even if it was posted before registration; every
     * delivery starts a new request.
     */
    @Subscribe(sticky = true)
    public void onEvsClassDetailData(ClazzEvent evs) {
        clazz = evs.clazz;
        requestCourses();
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        hideHint();
        // Expects json.course to be non-null; addAll throws on a null collection.
        JsonCourseBean json = GsonHolder.getGson().fromJson(response.data, JsonCourseBean.class);
        courses.clear();
        courses.addAll(json.course);
        // Each course goes through DataQuery.updateCourseIdOfStudy before the adapter sees the
        // list.
        for (CourseBean course : courses) {
            DataQuery.updateCourseIdOfStudy(course);
        }
        courseAdapter.setNewData(courses);
        refreshAdapterMode();
        // hideHint above clears any earlier hint, so the no-data view appears only for an empty
        // reply.
        if (courses.size() == 0) {
            showNoData();
        }
    }

    /**
     * register_status 2 selects mode 9; anything else, including a null class, selects mode 10.
     * The learnable filter is applied only once a class is known.
     */
    void refreshAdapterMode() {
        if (courseAdapter != null) {
            if (clazz != null && clazz.register_status == 2) {
                courseAdapter.setMode(9);
            } else {
                courseAdapter.setMode(10);
            }
            if (clazz != null) {
                courseAdapter.setFilter(clazz.is_course_learnable, clazz.learnable_message);
            }
        }
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        // Shows the error code as a hint and leaves the current list unchanged.
        showHint(error.errorCode);
    }

    /**
     * Delivered on the main thread because it changes the list the adapter is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsCourseListUpdate(final CourseSyncEvent event) {
        List<JsonCourseSyncBean.Data> syncDataList = event.syncInfo.course;
        // Matches entries by course_id, and the first match wins for each course. Courses missing
        // from the sync data keep their old values.
        for (int i = 0; i < courses.size(); i++) {
            int courseId = courses.get(i).course_id;
            for (JsonCourseSyncBean.Data syncData : syncDataList) {
                if (courseId == syncData.course_id) {
                    courses.get(i).study_duration = syncData.study_duration;
                    courses.get(i).is_completed = syncData.is_completed;
                    break;
                }
            }
        }
        if (courseAdapter != null) {
            courseAdapter.setNewData(courses);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_course;
    }


}
