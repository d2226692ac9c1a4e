/*
 * Shows the courses of one class as an expandable list of modules, with filter tabs whose
 * visibility depends on the class type. The class comes from the constructor, from a "bean"
 * argument in onAttach, or from a sticky ClazzEvent, and must be set before requestCourseList
 * runs, since that reads clazz.id and clazz.type. requestCourseList turns unitTab and
 * completedFilter into request strings and posts them; onNetSuccess fills moduleList and expands
 * the first module. Event-bus handlers replace the class, merge study progress into loaded courses
 * and collapse groups, while two clickable tabs swap a filter panel into an overlay.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.ModuleCourseAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseSyncBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ModuleCourseBean;
import com.callerix.cloudclassroom_gxygwypx.store.CourseStore;
import com.callerix.cloudclassroom_gxygwypx.ui.filter.FilterPanel;
import com.callerix.cloudclassroom_gxygwypx.util.ApiUrls;
import com.callerix.cloudclassroom_gxygwypx.util.DisplayUtil;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.event.ClazzEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.CourseSyncEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.EmptyEvent;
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
public class ClassCourseExpandableFragment extends BaseFragment {

    @BindView(R.id.tv_A)
    TextView tvA;
    @BindView(R.id.tv_B)
    TextView tvB;
    @BindView(R.id.expand_list)
    ExpandableListView expandList;
    /**
     * Called from onViewClicked with the tapped tab view, only when set.
     */
    PageActionListener tabSwitchListener;
    @BindView(R.id.rl_content)
    RelativeLayout mContentLayout;
    @BindView(R.id.rl_tabA)
    RelativeLayout mElectiveView;
    @BindView(R.id.rl_tabB)
    RelativeLayout mCompletedView;


    /**
     * Inflated once by initSearchMenu without a parent; attachContentView moves it into
     * mContentLayout each time a tab is shown.
     */
    private View contentView;
    private FilterPanel electiveAdapter;
    private FilterPanel completedAdapter;


    private List<String> electiveTitles;
    private List<String> completedTitles;


    @BindView(R.id.rl_tl_top)
    RelativeLayout rlTlTop;

    private ModuleCourseAdapter courseAdapter;
    @BindView(R.id.rl_customized_two)
    RelativeLayout rlCustomizedTwo;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.tl_top_indicator)
    TabLayout tlTopIndicator;

    /**
     * Unit filter sent with the course request; -1 makes the parameter an empty string.
     */
    int unitTab = 1;
    /**
     * Completion filter, with the same -1 rule as unitTab.
     */
    int completedFilter = 0;
    private RelativeLayout contentContainer;
    /**
     * Open clickable tab: 1 for tab A, 2 for tab B, -1 before any has been opened.
     */
    private int currentTab = -1;
    /**
     * Only one request kind is posted here, so onNetSuccess does not check the code.
     */
    private final int requestCode = 4097;
    private List<CourseBean> courseList = new ArrayList<>();
    /**
     * Shared by reference with courseAdapter, so it is cleared and refilled in place rather than
     * reassigned.
     */
    List<ModuleCourseBean> moduleList = new ArrayList<>();
    ClazzBean clazz;

    //编写带参数的构造方法，接收数据
    public ClassCourseExpandableFragment(ClazzBean clazz) {
        super();
        this.clazz = clazz;
    }

    public ClassCourseExpandableFragment() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //调用初始化参数
        if (getArguments() != null) {
            // A "bean" argument overrides any class passed to the constructor; the cast assumes
            // the argument holds a ClazzBean.
            clazz = (ClazzBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_course_expandable;
    }

    @Override
    public void initViewData() {
        // If registering delivers a sticky ClazzEvent at once, requestCourseList runs before
        // initLists has built courseAdapter, which is why refreshAdapterStatus checks it for null.
        EventBusUtil.register(this);
        initLists();
        initTabLayout();
        initSearchMenu();
    }

    @Override
    public void loadData() {
        requestCourseList();
    }

    void requestCourseList() {
        // Runs first because it may force unitTab or completedFilter to -1; a type 1 class with
        // unitTab 1 sends unit "1" and an empty completion filter, while a type 2 class with the
        // defaults sends "1" and "0".
        updateTabVisibility();
        String unitStr = "";
        String musStr = "";
        if (unitTab == -1) {
            unitStr = "";
        } else {
            unitStr = unitTab + "";
        }
        if (completedFilter == -1) {
            musStr = "";
        } else {
            musStr = completedFilter + "";
        }
        RequestManager
                .getInstance()
                .post(requestCode, RequestFactory
                                .createCompleteParams(ApiUrls.class_course_new,
                                        clazz.id, unitStr, musStr),
                        this);
    }

    /**
     * 根据班级类型显示相应的tab
     */
    void updateTabVisibility() {
        // Type 2 shows the custom two-tab row, type 1 shows the TabLayout and drops the completion
        // filter, and any other type hides both and drops both filters; this method never sets a
        // dropped filter back from -1.
        if (clazz.type == 2) {
            rlTlTop.setVisibility(View.GONE);
            rlCustomizedTwo.setVisibility(View.VISIBLE);
        } else if (clazz.type == 1) {
            rlTlTop.setVisibility(View.VISIBLE);
            rlCustomizedTwo.setVisibility(View.GONE);
            completedFilter = -1;
        } else {
            //两个tab都隐藏
            rlTlTop.setVisibility(View.GONE);
            rlCustomizedTwo.setVisibility(View.GONE);
            unitTab = -1;
            completedFilter = -1;
        }

        // Reapplies the class's register_status to the adapter, since clazz may have just been
        // replaced.
        refreshAdapterStatus();
    }

    void initTabLayout() {
        tlTopIndicator.removeAllTabs();
        tlTopIndicator.addTab(tlTopIndicator.newTab().setText(R.string.compulsory_course)); //必须课程
        tlTopIndicator.addTab(tlTopIndicator.newTab().setText(R.string.optional_course)); //选修课程
        tlTopIndicator.addOnTabSelectedListener(new ClassCourseExpandableTabListener(this));
        DisplayUtil.fixTabLayout(tlTopIndicator);
    }

    void initLists() {
        electiveTitles = new ArrayList<>();
        electiveTitles.add(getString(R.string.compulsory_course)); //必须课程
        electiveTitles.add(getString(R.string.optional_course)); //选修课程
        completedTitles = new ArrayList<>();
        completedTitles.add(getString(R.string.completed_no)); //未完成
        completedTitles.add(getString(R.string.completed_yes)); //已完成

        // Each panel starts bound at index 0 of its titles; selections go to listener objects
        // built with this fragment.
        electiveAdapter = new FilterPanel(activity);
        electiveAdapter.bind(electiveTitles, 0);

        electiveAdapter.setOnFilterSelectListener(new ClassCourseExpandableFirstSelectListener(this));

        completedAdapter = new FilterPanel(activity);
        completedAdapter.bind(completedTitles, 0);
        completedAdapter.setOnFilterSelectListener(new ClassCourseExpandableSecondSelectListener(this));

        new ClassCourseExpandableDividerDecoration(this, activity);
        expandList.setOnGroupClickListener(new ClassCourseExpandableGroupClickListener(this));
        expandList.setOnChildClickListener(new ClassCourseExpandableChildClickListener(this));
        expandList.setOnGroupCollapseListener(new ClassCourseExpandableGroupCollapseListener(this));
        expandList.setOnGroupExpandListener(new ClassCourseExpandableGroupExpandListener(this));
        // clazz may still be null when the fragment was created without arguments, so the adapter
        // starts with mode 0 until refreshAdapterStatus sets the real register_status.
        courseAdapter = new ModuleCourseAdapter(activity, moduleList, clazz != null ? clazz.register_status : 0);

        // 设置adapter
        expandList.setAdapter(courseAdapter);
    }

    public void collapseAllGroups() {
        int size = moduleList.size();
        for (int i = 0; i < size; i++) {
            expandList.collapseGroup(i);
        }
    }

    void initSearchMenu() {
        // A null root inflates the view detached; it only appears once attachContentView adds it
        // to mContentLayout.
        contentView = View.inflate(activity, R.layout.layout_search_menu_content, null);
        contentContainer = (RelativeLayout) contentView.findViewById(R.id.rl_main);
        mContentLayout.setOnClickListener(new ClassCourseExpandableRefreshClickListener(this));

    }


    @OnClick({R.id.rl_tabA, R.id.rl_tabB})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_tabA:
                if (tabSwitchListener != null) {
                    tabSwitchListener.onViewAction(mElectiveView);
                }
                showElectiveContent();
                break;
            case R.id.rl_tabB:
                if (tabSwitchListener != null) {
                    tabSwitchListener.onViewAction(mCompletedView);
                }
                showCompletedContent();
                break;
            default:
                break;
        }
    }

    /**
     * Puts the elective panel into the inflated container, then opens tab 1; the two show methods
     * differ only in panel and tab number.
     */
    private void showElectiveContent() {
        contentContainer.removeAllViews();
        contentContainer.addView(electiveAdapter.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        switchTab(1);
    }

    private void showCompletedContent() {
        contentContainer.removeAllViews();
        contentContainer.addView(completedAdapter.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        switchTab(2);
    }

    /**
     * The old tab is reset before the new one is highlighted, so going from 1 to 2 leaves tvA grey
     * with the bottom marker and tvB in the main tone with the top marker.
     */
    private void switchTab(int tab) {
        mContentLayout.setVisibility(View.VISIBLE);
        if (currentTab != -1) {
            resetTabIndicator(currentTab);
        }
        attachContentView();
        highlightTabIndicator(tab);
        currentTab = tab;
    }

    /**
     * Hides and empties the overlay and greys both tabs but leaves currentTab as it was, so the
     * next switchTab resets that tab once more before highlighting.
     */
    final void hideContent() {
        mContentLayout.setVisibility(View.GONE);
        mContentLayout.removeAllViews();
        resetAllIndicators();
    }

    public void setTabIndicator(TextView view, int resourceId, int colorId) {
        view.setVisibility(View.VISIBLE);
        //设置drawable_right
        Drawable drawable = getResources().getDrawable(resourceId);
        if (drawable != null) {
            /** 这一步必须要做,否则不会显示. */
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(null, null, drawable, null);
            view.setTextColor(getResources().getColor(colorId));
        }
    }

    void resetTabIndicator(int tab) {
        if (tab == 1) {
            setTabIndicator(tvA, R.mipmap.iv_point_bottom, R.color.colorGrey);
        } else if (tab == 2) {
            setTabIndicator(tvB, R.mipmap.iv_point_bottom, R.color.colorGrey);
        }
    }

    void highlightTabIndicator(int tab) {
        if (tab == 1) {
            setTabIndicator(tvA, R.mipmap.iv_point_top, R.color.colorMainTone);
        } else if (tab == 2) {
            setTabIndicator(tvB, R.mipmap.iv_point_top, R.color.colorMainTone);
        }
    }

    void resetAllIndicators() {
        setTabIndicator(tvA, R.mipmap.iv_point_bottom, R.color.colorGrey);
        setTabIndicator(tvB, R.mipmap.iv_point_bottom, R.color.colorGrey);
    }

    private void attachContentView() {
        mContentLayout.removeAllViews();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mContentLayout.addView(contentView, lp);
    }


    /**
     * Sticky delivery hands over the latest ClazzEvent even if it was posted before registration;
     * the class is replaced and the course list requested again.
     */
    @Subscribe(sticky = true)
    public void onEvsClassDetailData(ClazzEvent evs) {
        clazz = evs.clazz;
        requestCourseList();
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        hideHint();
        JsonCourseBean moduleCourseObject =
                GsonHolder
                        .getGson()
                        .fromJson(response.result,
                                JsonCourseBean.class);
        // Refilled in place so the adapter and collapseAllGroups keep seeing the same object.
        moduleList.clear();
        moduleList.addAll(moduleCourseObject.class_unit_course);
        for (ModuleCourseBean moduleBean : moduleList
                ) {
            for (CourseBean courseBean : moduleBean.course
                    ) {
                CourseStore.refresh(courseBean);
            }
        }
        courseAdapter.setModules(moduleList);
        if (moduleList.size() > 0) {
            // Only the first module is opened, and only when at least one came back.
            expandList.expandGroup(0);
        }
        refreshAdapterStatus();
        if (moduleList.size() == 0) {
            showNoData();
        }
    }

    void refreshAdapterStatus() {
        if (courseAdapter != null) {
            courseAdapter.setMode(clazz.register_status);
        }
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        showHint(error.errorCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsCourseListUpdate(CourseSyncEvent event) {
        // Each loaded course is matched against the sync list by course_id; the first match copies
        // study_duration and is_completed, and courses with no match keep their values. The scan
        // costs modules times courses times sync entries.
        List<JsonCourseSyncBean.Data> courseSyncList = event.syncInfo.course;
        for (ModuleCourseBean moduleBean : moduleList) {
            for (CourseBean courseBean : moduleBean.course) {
                int courseId = courseBean.course_id;
                for (JsonCourseSyncBean.Data courseSyncBean : courseSyncList) {
                    if (courseId == courseSyncBean.course_id) {
                        courseBean.study_duration = courseSyncBean.study_duration;
                        courseBean.is_completed = courseSyncBean.is_completed;
                        break;
                    }
                }
            }
        }
        if (courseAdapter != null) {
            courseAdapter.setModules(moduleList);
        }
    }


    /**
     * Any EmptyEvent posted on the bus collapses every group, delivered on the main thread as
     * ThreadMode.MAIN requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsCourseExpand(EmptyEvent event) {
        collapseAllGroups();
    }

}
