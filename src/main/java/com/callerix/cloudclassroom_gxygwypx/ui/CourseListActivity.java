/*
 * Shows a paged list of courses and picks the backend request to send from the integer "type"
 * extra passed by start or startWithCategory. initViewData reads the extras, sets up the header,
 * menus and lists, then calls loadData, which posts one request with this activity as callback.
 * onNetSuccess parses each list response, appends it to the shared courses list, advances page and
 * refreshes the adapter. Filter popups, the year tabs and the right-hand menus change state such
 * as periodKey, menuSelection or yearIndex before a later load. CourseSyncEvent broadcasts update
 * study progress in the loaded items.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.cloudclassroom_gxygwypx.adapter.CourseListAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseSyncBean;
import com.callerix.cloudclassroom_gxygwypx.util.DisplayUtil;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.CourseSyncEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.callerix.cloudclassroom_gxygwypx.view.ListPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseListActivity extends BaseActivity {
    /**
     * Compared with tabMode: because tabMode starts equal to this value, setupTabs takes the
     * day-range branch unless tabMode is changed first.
     */
    public final int tabCount = 2;
    public final int defaultMode = 1;
    /**
     * Parallel to dayLabels by index; setupTabs stores dayValues[0] in periodKey, which then names
     * the newest-list cache file, e.g. "30_new.json".
     */
    public String[] dayValues = new String[]{"30", "60", "90", "182", "365"};
    public String[] dayLabels = new String[]{"30天", "60天", "90天", "半年", "一年"};
    public String[] tabLabels = new String[]{MyApplication.getStringRes(R.string.tv_new_date), MyApplication.getStringRes(R.string.tv_new_year)};
    /**
     * periodKey is sent with both newest requests; completeKey is sent with the completed-course
     * request and names its cache file.
     */
    String completeKey;
    String periodKey;

    @BindView(R.id.ll_new_course_header)
    LinearLayout llNewCourseHeader;
    @BindView(R.id.ll_tab_layout)
    LinearLayout llTab;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.split_view)
    View splitView;

    @BindView(R.id.rl_tabA)
    RelativeLayout rlTabA;
    @BindView(R.id.rl_tabB)
    RelativeLayout rlTabB;
    @BindView(R.id.rl_tabC)
    RelativeLayout rlTabC;
    @BindView(R.id.tv_A)
    TextView tvA;
    @BindView(R.id.tv_B)
    TextView tvB;
    @BindView(R.id.tv_C)
    TextView tvC;
    FrameLayout popupContainer;
    /**
     * Single list shared with the adapter: every list response is appended to it, and sync events
     * edit or remove its items in place.
     */
    List<CourseBean> courses = new ArrayList<>();
    /**
     * initViewData overwrites this with the intent extra, which defaults to -1, so -100 is only
     * seen afterwards when a caller passes it explicitly.
     */
    public int type = -100;
    private PopupWindow popupWindow;
    View tabAView;
    View tabBView;
    View tabCView;
    private String titleText = "";
    private String subjectId;
    private int categoryType;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CourseListAdapter adapter;
    int sortMode = 0;
    int filterMode = 0;
    /**
     * Sent with every list request; it starts at 1 and grows only when a response returns at least
     * one course.
     */
    int page = 1;
    @BindView(R.id.ll_Tablayout)
    LinearLayout llTabLayout;
    private ListPopup ivRightMenu;
    int menuSelection = 0;
    List<String> menuTitles;
    /**
     * Adapter index read by onNetSuccess when a 4097 or 4098 response arrives, to drop that row.
     */
    int removePosition = 0;
    /**
     * Both swipe helpers receive this activity so they can reach its list state.
     */
    SwipeMenuCreator swipeMenuCreator = new CourseListSwipeMenuCreator(this);
    SwipeMenuItemClickListener mMenuItemClickListener = new CourseListSwipeMenuItemClickListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    public void initViewData() {
        EventBusUtil.register(this);
        // A missing "type" extra gives -1, which selects the newest-course header and request.
        type = getIntent().getIntExtra("type", -1);
        titleText = getIntent().getStringExtra("title");
        subjectId = getIntent().getStringExtra("strID");
        categoryType = getIntent().getIntExtra("category_type", 0);

        // Type 8 always shows the fixed title, even when a title extra is present.
        if (TextUtils.isEmpty(titleText) || type == 8) {
            tvTitleBar.setText("课程列表");
        } else {
            tvTitleBar.setText(titleText);
        }

        // Both headers start hidden; setupHeader shows one again only for types -1, -2 or 104.
        llTabLayout.setVisibility(View.GONE);
        llNewCourseHeader.setVisibility(View.GONE);
        // For type 102 the right icon opens a two-entry menu and the title shows the first entry,
        // matching menuSelection 0, which makes loadData call loadSelected.
        if (type == 102) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.mipmap.iv_main_more);
            tvRightWord.setText(R.string.word_more);

            // Dismisses a menu left from an earlier call before initYearMenu replaces it.
            if (ivRightMenu != null) {
                ivRightMenu.dismiss();
            }
            initYearMenu();
            tvTitleBar.setText(menuTitles.get(0));
        } else if (type == 0) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(R.string.learn_interest);
        }
        // Order matters: setupHeader sets periodKey and the tab views, the adapter needs type, and
        // loadData runs last so all of these exist before a response arrives.
        setupHeader();
        // E.g. a 1080 px wide screen gives each year tab a minimum width of 270 px.
        setTabMinWidth(DisplayUtil.getScreenWidth() / 4);
        initRecyclerView();
        initYearTabs();
        loadData();
    }

    /**
     * Builds the adapter over the shared courses list with the current type, so it must run after
     * type is read from the intent.
     */
    void initRecyclerView() {
        refreshLayout.a(true);
        CourseListRefreshListener refreshListener = new CourseListRefreshListener(this);
        refreshLayout.a(refreshListener);
        refreshLayout.b(false);

        CourseListItemDecoration itemDecoration = new CourseListItemDecoration(this, this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new CourseListAdapter(courses, type);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Writes the private field of TabLayout by reflection; if the field lookup or write fails, the
     * stack trace is printed and the tabs keep their default minimum width.
     */
    void setTabMinWidth(int width) {
        try {
            Class<?> claz = tabLayout.getClass();
            Field tabMinWidth = claz.getDeclaredField("mRequestedTabMinWidth");
            tabMinWidth.setAccessible(true);
            tabMinWidth.set(tabLayout, width);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Types -1 and -2 get the filter header with its popup lists; type 104 gets the year tab
     * strip; every other type shows no header.
     */
    void setupHeader() {
        switch (type) {
            case -1:
            case -2:
                llNewCourseHeader.setVisibility(View.VISIBLE);
                setupTabs();
                initTabViews();
                break;
            case 104:
                llTabLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Creates only views that are still null; setupTabs has already built tabBView (and tabCView
     * in month mode), so those are kept.
     */
    void initTabViews() {
        if (tabAView == null) {
            tabAView = createTabList(this, Arrays.asList(tabLabels));
        }
        if (tabBView == null) {
            tabBView = createTabList(this, Arrays.asList(dayLabels));
        }
    }

    /**
     * Removes the download task for the course id (second argument 0) and deletes the locally
     * stored rows for the course and user-course ids; onNetSuccess calls it when a 4097 response
     * succeeds.
     */
    public static void openCourse(CourseBean courseBean) {
        MyApplication.getDownloadBinder().deleteTask(courseBean.course_id + "", 0);
        DataQuery.deleteCourseData(courseBean.course_id, courseBean.user_course_id);
    }

    /**
     * Adds five tabs, the current year Y down to Y-4, each tagged with its int year.
     */
    void initYearTabs() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int deltaYear = 5;
        int minYear = year - deltaYear;

        for (int i = year; i > minYear; i--) {
            tabLayout.addTab(tabLayout.newTab().setText(i + "年").setTag(i));
        }
        // Registering the listener after the tabs are added keeps the automatic selection of the
        // first added tab from reaching it.
        tabLayout.addOnTabSelectedListener(new CourseListTabListener(this));
    }

    @Override
    public void initRetrievingData() {
        loadData();
    }

    /**
     * Each branch posts with a request code; onNetSuccess handles every code other than 4097 and
     * 4098 the same way. Type 8 loads unfiltered until a response has built yearMenu, then filters
     * by the year at yearIndex.
     */
    void loadData() {
        switch (type) {
            case -100:
                loadSubject();
                break;
            case -3:
                //推荐列表
                loadRecommend();
                break;
            case -1:
                //最新
                loadNewest();
                break;
            case -2:
                //最新全部
                loadNewestAll();
                break;
            case 2:
                //热门课程
                loadHot();
                break;
            case 8:
                if (yearMenu == null) {
                    loadSubject();
                } else {
                    loadSubjectByYear();
                }
                break;
            case 101:
                //选修
                loadElective();
                break;
            case 102:
                //X必修
                if (menuSelection == 0) {
                    loadSelected();
                } else {
                    loadUnselected();
                }
                break;
            case 11:
                //未完成
                loadUncomplete();
                break;
            case 0:
                //推荐
                loadRecommend();
                break;
            case 104:
                //已完成
                loadComplete();
                break;
            case 105:
                //收藏
                loadCollect();
            default:
                break;
        }
    }

    /**
     * Closes any open filter popup, then sends the page and categoryType with an empty JSON
     * string; types -3 and 0 both post with code -3.
     */
    void loadRecommend() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        String recommendUrl = interfacesBean.course_home_recommend;
        String strJson = "";
        RequestManager.getInstance().post(-3,
                RequestFactory.createCategoryPageParams(recommendUrl, page, categoryType, strJson), this);
    }

    /**
     * The cache name depends on the current period, e.g. "30_new.json"; tabMode goes as a string
     * ("2" by default) and the fifth argument is 1 here and 2 in loadNewestAll, the only other
     * difference being request code -1 versus -2.
     */
    void loadNewest() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        String restUrl = interfacesBean.course_newest;
        String cacheName = periodKey + "_new.json";
        RequestManager.getInstance().post(-1,
                RequestFactory.createCoursewareParams(restUrl, tabMode + "", periodKey, page, 1, cacheName), this);
    }

    void loadNewestAll() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        String restUrl = interfacesBean.course_newest;
        String cacheName = periodKey + "_new.json";
        RequestManager.getInstance().post(-2,
                RequestFactory.createCoursewareParams(restUrl, tabMode + "", periodKey, page, 2, cacheName), this);
    }

    /**
     * Sends only the page; results are cached as "hot.json".
     */
    void loadHot() {
        String url = interfacesBean.course_hot;
        RequestManager.getInstance().post(2, RequestFactory.createTypedListParams(url, page, "hot.json"), this);
    }

    /**
     * Same URL, type "1" and cache file as loadUnselected; the two differ only in isXbx ("1"
     * versus "2") and request code (102 versus 103).
     */
    void loadSelected() {
        String restUrl = interfacesBean.course_type;
        String typeText = "1";
        String cacheName = "userBXcourse.json";
        String isXbx = "1";
        RequestManager.getInstance().post(102,
                RequestFactory.createCourseTypeParams(restUrl, typeText, page, cacheName, isXbx), this);
    }

    void loadUnselected() {
        String restUrl = interfacesBean.course_type;
        String typeText = "1";
        String cacheName = "userBXcourse.json";
        String isXbx = "2"; //未选修课
        RequestManager.getInstance().post(103,
                RequestFactory.createCourseTypeParams(restUrl, typeText, page, cacheName, isXbx), this);
    }

    /**
     * Type "2" with an empty isXbx, cached separately from the type "1" lists.
     */
    void loadElective() {
        String restUrl = interfacesBean.course_type;
        String typeText = "2";
        String cacheName = "userXXcourse.json";
        String isXbx = "";
        RequestManager.getInstance().post(101,
                RequestFactory.createCourseTypeParams(restUrl, typeText, page, cacheName, isXbx), this);
    }

    void loadUncomplete() {
        String restUrl = interfacesBean.course_uncomplete;
        String typeText = "";
        String cacheName = "userUnCompleta.json";
        String isXbx = "";
        RequestManager.getInstance().post(11,
                RequestFactory.createCourseTypeParams(restUrl, typeText, page, cacheName, isXbx), this);
    }

    /**
     * The cache file name is built from completeKey, which is also sent as the request key.
     */
    void loadComplete() {
        String restUrl = interfacesBean.course_complete;
        String cacheName = completeKey + "_complete.json";
        RequestManager.getInstance().post(104,
                RequestFactory.createCoursePagedParams(restUrl, completeKey, page, cacheName), this);
    }

    void loadCollect() {
        String restUrl = interfacesBean.course_collect;
        String cacheName = "favorite.json";
        RequestManager.getInstance().post(105,
                RequestFactory.createTypedNoKeywordParams(restUrl, page, cacheName), this);
    }

    /**
     * An empty keyword requests the subject unfiltered; the cache is per subject, e.g. subject
     * "42" uses "42_subject.json", the same file loadSubjectByYear uses.
     */
    void loadSubject() {
        String restUrl = interfacesBean.course_list;
        String keyword = "";
        String cacheName = subjectId + "_subject.json";
        RequestManager.getInstance().post(8,
                RequestFactory.createPagedFilterParams(restUrl, subjectId, keyword, page, cacheName), this);
    }

    @OnClick({R.id.iv_right, R.id.tv_A, R.id.rl_tabA, R.id.rl_tabB, R.id.rl_tabC,
            R.id.tv_B, R.id.tv_C, R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        // The A, B and C tabs and their labels toggle the matching popup list and then recolor;
        // updateTabColors must run after showPopup because it reads which list the popup container
        // now holds.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // Reopens the menu with the current menuSelection highlighted.
                if (ivRightMenu != null) {
                    ivRightMenu.setSelected(menuSelection);
                    ivRightMenu.show();
                }
                break;
            case R.id.tv_right:
                // Type 0 opens LearnInterestActivity with type 1; type 8 opens the year menu only
                // after a response has delivered years, with yearIndex preselected.
                if (type == 0) {
                    Intent intent = new Intent();
                    intent.setClass(this, LearnInterestActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (type == 8) {
                    if (years != null && years.size() > 0) {
                        //启动年份选择器
                        if (yearMenu != null) {
                            yearMenu.setSelected(yearIndex);
                            yearMenu.show();
                        }
                    }
                }
                break;
            case R.id.rl_tabA:
            case R.id.tv_A:
                showPopup(tabAView);
                updateTabColors();
                break;
            case R.id.rl_tabB:
            case R.id.tv_B:
                showPopup(tabBView);
                updateTabColors();
                break;
            case R.id.rl_tabC:
            case R.id.tv_C:
                showPopup(tabCView);
                updateTabColors();
                break;
            default:
                break;
        }
    }

    /**
     * Leaves category_type unset, so the activity reads 0 for it.
     */
    public static void start(Context context, String titleText, int type, @Nullable String strID) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtra("title", titleText);
        intent.putExtra("type", type);
        intent.putExtra("strID", strID);
        context.startActivity(intent);

    }

    public static void startWithCategory(Context context, String titleText, int type, int categoryType, @Nullable String strID) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtra("title", titleText);
        intent.putExtra("type", type);
        intent.putExtra("strID", strID);
        intent.putExtra("category_type", categoryType);
        context.startActivity(intent);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        // Runs the base handling first, then clears any no-data or network-error view before
        // processing.
        super.onNetSuccess(response);
        dismissDataOrNet();
        switch (response.requestCode) {
            case 4097:
                // The item is read before it is removed, because after remove the same index would
                // point at the next row.
                openCourse(adapter.getItem(removePosition));
                adapter.remove(removePosition);
                break;
            case 4098:
                adapter.remove(removePosition);
                break;
            default:
                // Any other request code is treated as a course list response.
                JsonCourseBean bean = GsonHolder.getGson().fromJson(response.result, JsonCourseBean.class);
                //更新筛选的年份数据
                years = bean.years;
                if (years != null && years.size() > 0 && yearMenu == null) {
                    initYearFilter();
                    tvRight.setText(years.get(0));
                    tvRight.setVisibility(View.VISIBLE);
                }
                // Appends rather than replaces, so successive pages accumulate; an empty batch
                // leaves page unchanged, so the next load asks for the same page again.
                courses.addAll(bean.course);
                if (bean.course.size() > 0) {
                    page++;
                }
                // Runs over the whole accumulated list, earlier pages included, not just the new
                // batch.
                for (CourseBean course : courses) {
                    DataQuery.updateCourseIdOfStudy(course);
                }
                adapter.setNewData(courses);
                // The no-data view appears only when the list is empty overall, not when a later
                // page comes back empty.
                if (courses.size() == 0) {
                    showNoData();
                }
                break;
        }
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        // Failures of the 4097 and 4098 requests only show a toast and keep the list; any other
        // failure shows the error view for its errorCode.
        switch (error.requestCode) {
            case 4097:
            case 4098:
                ToastUtil.showToast(error.message);
                break;
            default:
                showDataOrNet(error.errorCode);
                break;
        }
    }

    /**
     * With tabMode equal to tabCount, tab A shows the first label, tab C and the splitter are
     * hidden, and the period is the first day range ("30"). Otherwise tabs B and C list years and
     * months and periodKey becomes year-month with a two-digit month, e.g. month 3 gives "-03" and
     * month 11 gives "-11".
     */
    void setupTabs() {
        tvA.setText(tabMode == tabCount ? tabLabels[0] : tabLabels[1]);
        if (tabMode == tabCount) {
            splitView.setVisibility(View.GONE);
            rlTabC.setVisibility(View.GONE);
            periodKey = dayValues[0];
            tvB.setText(dayLabels[0]);
            tabBView = createTabList(this, Arrays.asList(dayLabels));
        } else {
            splitView.setVisibility(View.VISIBLE);
            rlTabC.setVisibility(View.VISIBLE);
            loadYears();
            tvB.setText(getYearLabel(0));
            tvC.setText(getMonthLabel(0));
            int m = Integer.parseInt(getMonth(0));
            periodKey = getYear(0) + "-" + (m < 10 ? "0" + m : m);
            tabCView = createTabList(this, months);
            tabBView = createTabList(this, yearsList);
        }
    }

    private ArrayList<String> yearsList = new ArrayList<>();
    ArrayList<String> months = new ArrayList<>();
    int tabMode = tabCount;

    /**
     * Fills seven entries, the current year down to six years earlier, then rebuilds the month
     * list.
     */
    void loadYears() {
        yearsList.clear();
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i <= 6; i++) {
            yearsList.add("" + (nowYear - i));
        }
        loadMonths();
    }

    void loadMonths() {
        months.clear();
        // Calendar.MONTH is zero-based, hence +1; in April this lists 4, 3, 2, 1, so only months
        // up to the current one can be chosen.
        int nowMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        for (int i = nowMonth; i > 0; i--) {
            months.add("" + i);
        }
        tabCView = createTabList(this, months);
    }

    /**
     * Lists 12 down to 1.
     */
    void loadAllMonths() {
        months.clear();
        for (int i = 12; i > 0; i--) {
            months.add("" + i);
            tabCView = createTabList(this, months);
        }
    }

    void showPopup(View view) {
        // Built once and reused: full screen width and 70% of screen height, e.g. 1344 px on a
        // 1920 px high screen, anchored below the tab bar with a 1 px offset.
        if (popupWindow == null) {
            popupContainer = new FrameLayout(this);
            popupContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            popupWindow = new PopupWindow(popupContainer,
                    DisplayUtil.getScreenWidth(),
                    (int) (DisplayUtil.getScreenHeight() * 0.7),
                    false);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popupWindow.setOnDismissListener(new CourseListPopupDismissListener(this));
        }
        // While showing, tapping another tab swaps the content and tapping the same tab empties
        // the container and closes it; emptying first matters because updateTabColors highlights a
        // tab by checking whether its list is in the container.
        if (popupWindow.isShowing()) {
            if (popupContainer.indexOfChild(view) == -1) {
                popupContainer.removeAllViews();
                popupContainer.addView(view);
            } else {
                popupContainer.removeAllViews();
                popupWindow.dismiss();
            }
        } else {
            if (popupContainer.indexOfChild(view) == -1) {
                popupContainer.addView(view);
            }
            popupWindow.showAsDropDown(llTab, 0, 1);
        }
    }

    void updateTabColors() {
        // These locals read the first child of each tab layout and shadow the bound tvA, tvB and
        // tvC fields.
        TextView tvA = (TextView) rlTabA.getChildAt(0);
        TextView tvB = (TextView) rlTabB.getChildAt(0);
        TextView tvC = (TextView) rlTabC.getChildAt(0);

        updateTabColor(tvA, tabAView);
        updateTabColor(tvB, tabBView);
        updateTabColor(tvC, tabCView);
    }

    void updateTabColor(TextView tv, View tabView) {
        // A tab whose list is currently in the popup gets the top-pointer icon and main tone
        // color; every other tab gets the bottom-pointer icon and grey.
        if (popupContainer != null && popupContainer.indexOfChild(tabView) != -1) {
            setTabIcon(tv, R.mipmap.iv_point_top);
            tv.setTextColor(MyApplication.getColorRes(R.color.colorMainTone));
        } else {
            setTabIcon(tv, R.mipmap.iv_point_bottom);
            tv.setTextColor(MyApplication.getColorRes(R.color.colorGrey));
        }
    }

    void setTabIcon(TextView tv, int resID) {
        Drawable drawable = ContextCompat.getDrawable(tv.getContext(), resID);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set to its
        // minimum size or the icon would not appear; it is placed to the right of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Each call inflates a new view with its own adapter over the given list; the BaseViewHolder
     * is used only to look up the inner RecyclerView. Item clicks go to a listener that receives
     * this activity.
     */
    View createTabList(final Context ctx, List<String> items) {
        View view = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.layout_recyclerview, null);
        BaseViewHolder helper = new BaseViewHolder(view);

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.getAppContext()));
        BaseQuickAdapter<String, BaseViewHolder> adapter;
        adapter = new CourseListMonthAdapter(this, R.layout.layout_text, items);
        recyclerView.setAdapter(adapter);
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        recyclerView.addItemDecoration(new CourseListDividerDecoration(this, ctx));
        adapter.setOnItemClickListener(new CourseListItemClickListener(this));
        return view;
    }

    /**
     * pos must be a valid index into months; the label appends the month suffix to the stored
     * number.
     */
    String getMonthLabel(int pos) {
        return months.get(pos) + "月";
    }

    String getMonth(int pos) {
        return months.get(pos);
    }

    String getYearLabel(int pos) {
        return yearsList.get(pos) + "年";
    }

    String getYear(int pos) {
        return yearsList.get(pos);
    }

    /**
     * The two entries map to menuSelection 0 and 1, which loadData turns into loadSelected or
     * loadUnselected.
     */
    void initYearMenu() {
        menuTitles = new ArrayList<>();
        menuTitles.add(this.getString(R.string.selected_course_in_year));
        menuTitles.add(this.getString(R.string.unselected_course_in_year));
        ivRightMenu = new ListPopup(this, menuTitles, ivRight, new CourseListCategorySelectListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsCourseListUpdate(CourseSyncEvent event) {
        List<JsonCourseSyncBean.Data> covSyncCourses = event.syncInfo.course;
        for (int i = 0; i < courses.size(); i++) {
            CourseBean course = courses.get(i);
            int courseID = course.course_id;
            for (JsonCourseSyncBean.Data covSyncCours : covSyncCourses) {
                if (courseID == covSyncCours.course_id) {
                    course.study_duration = covSyncCours.study_duration;
                    course.is_completed = covSyncCours.is_completed;
                    // For types 101, 102 and 11 a newly completed course is dropped from the list;
                    // i is stepped back so that the element that shifted into slot i is not
                    // skipped.
                    if (course.is_completed == 1) {
                        switch (type) {
                            case 101:
                            case 102:
                            case 11:
                                courses.remove(course);
                                i--;
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                }
            }
        }
        // adapter is null until initRecyclerView has run, so an event arriving earlier only
        // updates the list.
        if (adapter != null) {
            adapter.setNewData(courses);
        }
    }

    //-----------------------课程通过年筛选-----------------------

    //年份筛选菜单
    private ListPopup yearMenu;
    //记录选中的年份下标
    int yearIndex = 0;
    //年份列表
    List<String> years = new ArrayList<>();

    /**
     * Anchored to the right text label; the select listener receives this activity so it can
     * change yearIndex and reload.
     */
    void initYearFilter() {
        yearMenu = new ListPopup(this, years, tvRight, new CourseListSortSelectListener(this));
    }

    void loadSubjectByYear() {
        String restUrl = interfacesBean.course_list;
        // yearIndex must be a valid index into years; the chosen year string is sent as the
        // keyword, e.g. index 0 sends the first year the server returned.
        String keyword = years.get(yearIndex);
        String cacheName = subjectId + "_subject.json";
        RequestManager.getInstance().post(8,
                RequestFactory.createPagedFilterParams(restUrl, subjectId, keyword, page, cacheName), this);
    }
}
