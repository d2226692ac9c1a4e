/*
 * Search screen that looks up either courses or subjects for a keyword, with the choice made
 * through a dropdown anchored on tvVariedName. search(0) starts over: it hides both lists, clears
 * the results and resets page to 1. Any other flag keeps those, so course results can be fetched
 * page by page and appended. Each request carries its own code, and onNetSuccess uses that code to
 * decide which list to fill and show. Course responses are appended to courses, while subject
 * responses replace subjects.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.CourseListAdapter;
import com.callerix.cloudclassroom_gxygwypx.adapter.SubjectAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JSubjectBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.callerix.cloudclassroom_gxygwypx.view.ListPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.http.RequestParams;

public class VariedSearchActivity extends BaseActivity {
    /**
     * onNetSuccess compares these codes to send a response to either the subject branch or the
     * course branch.
     */
    private final int subjectRequestCode = 4097;
    private final int courseRequestCode = 4098;

    @BindView(R.id.et_search)
    EditText edSearch;
    @BindView(R.id.tv_varied_name)
    TextView tvVariedName;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rvsubject)
    RecyclerView rvSubject;

    private CourseListAdapter courseAdapter;
    private SubjectAdapter subjectAdapter;
    private List<CourseBean> courses = new ArrayList<>();
    private List<JSubjectBean.SubjectBean> subjects = new ArrayList<>();
    private ListPopup dropdownMenu;
    private List<String> titles;
    private String keywordFile = "keyword.json";

    @Override
    public int getLayoutId() {
        return R.layout.activity_varied_search;
    }

    /**
     * Package-private, so other classes in this package can read or set it. When it is empty (or
     * null), search returns without sending anything.
     */
    String keyword = "";
    /**
     * Next course page to request. search(0) resets it to 1, and it advances only when a page
     * comes back non-empty.
     */
    int page = 1;
    String[] tabNames = {MyApplication.getStringRes(R.string.detail_course), MyApplication.getStringRes(R.string.tv_subject)};
    /**
     * 0 selects the course search and any other value selects the subject search; it is also
     * passed to the dropdown's selectItem when the dropdown opens.
     */
    int tabIndex = 0;

    @Override
    public void initViewData() {
        initTabs();
        initCourseList();
        initSubjectList();
        edSearch.setOnEditorActionListener(new VariedSearchEditorActionListener(this));
    }

    /**
     * flag 0 means a fresh search; any other value continues from the current page and keeps the
     * results already loaded.
     */
    void search(int flag) {
        if (flag == 0) {
            // new search: hide both lists and reset the results and paging
            rvSubject.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            courses.clear();
            subjects.clear();
            page = 1;
        }

        // The reset has already run, so a fresh search with no keyword leaves both lists hidden.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        if (tabIndex == 0) {
            RequestParams params = RequestFactory.createToolParams(interfacesBean.course_search, keyword, page);
            RequestManager.getInstance().post(courseRequestCode, params, this);
        } else {
            // Subject search takes no page number, so each subject response is a complete
            // replacement.
            RequestParams params = RequestFactory.createKeywordParams(interfacesBean.subject_search, keyword);
            RequestManager.getInstance().post(subjectRequestCode, params, this);
        }

    }

    @OnClick({R.id.tv_cancel, R.id.tv_varied_name})
    public void onViewClicked(View view) {
        // Both bound views share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_varied_name:
                if (dropdownMenu != null) {
                    dropdownMenu.selectItem(tabIndex);
                    dropdownMenu.show();
                }
                StringUtil.setRightDrawable(tvVariedName, R.mipmap.nav_bar_up);
                break;
        }
    }

    void initTabs() {
        // Arrays.asList gives a fixed-size list backed by tabNames, so popup index i matches
        // tabIndex value i: 0 is the course tab and 1 the subject tab.
        titles = Arrays.asList(tabNames);
        initDropdown();
    }

    void initDropdown() {
        dropdownMenu = new ListPopup(this, true, titles,
                tvVariedName,
                new VariedSearchTypeListener(this),
                new VariedSearchArrowListener(this)
        );
    }

    void initCourseList() {
        refreshLayout.a(new VariedSearchRefreshListener(this));
        refreshLayout.a(new VariedSearchLoadMoreListener(this));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter receives the same courses list that onNetSuccess later appends to and passes
        // to setNewData.
        courseAdapter = new CourseListAdapter(courses, 0);
        recyclerView.setAdapter(courseAdapter);

        recyclerView.addItemDecoration(new VariedSearchFirstDividerDecoration(this, this));
    }

    void initSubjectList() {
        rvSubject.setHasFixedSize(true);
        rvSubject.setLayoutManager(new LinearLayoutManager(this));

        subjectAdapter = new SubjectAdapter(subjects);
        rvSubject.setAdapter(subjectAdapter);

        rvSubject.addItemDecoration(new VariedSearchSecondDividerDecoration(this, this));
    }

    @Override
    public void initRetrievingData() {
        search(0);
    }

    @Override
    public void onNetSuccess(NetResponse params) {
        super.onNetSuccess(params);
        dismissDataOrNet();

        if (params.requestCode == courseRequestCode) {
            rvSubject.setVisibility(View.GONE);
            if (refreshLayout.getVisibility() == View.GONE) {
                refreshLayout.setVisibility(View.VISIBLE);
            }
            dismissDataOrNet();

            JsonCourseBean jsonCourse = GsonHolder.getGson().fromJson(params.result, JsonCourseBean.class);
            // Appends rather than replaces, so pages accumulate until search(0) clears them.
            courses.addAll(jsonCourse.course);

            // Example: page 1 returns 10 courses, so 10 rows show and page becomes 2. If page 2
            // then returns none, page stays 2 and the next continuation asks for page 2 again.
            if (jsonCourse.course.size() > 0) {
                page++;
            }

            courseAdapter.setNewData(courses);

            // The no-data view appears only when nothing at all has been loaded, not when a later
            // page comes back empty.
            if (courses.size() == 0) {
                showNoData();
            }

        } else if (params.requestCode == subjectRequestCode) {
            refreshLayout.setVisibility(View.GONE);
            if (rvSubject.getVisibility() == View.GONE) {
                rvSubject.setVisibility(View.VISIBLE);
            }

            JSubjectBean jSubjectBean = GsonHolder.getGson().fromJson(params.result, JSubjectBean.class);
            // Cleared first because subject results are not paged; each response is the whole set.
            subjects.clear();
            subjects.addAll(jSubjectBean.subject);

            subjectAdapter.setNewData(subjects);

            if (subjects.size() == 0) {
                showNoData();
            }
        }
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);

        // The error view appears only when both lists are empty, so a failed later page keeps the
        // courses already loaded on screen. search(0) empties both lists first, so a failed fresh
        // search does show the error view.
        if (courses.size() == 0 && subjects.size() == 0) {
            showDataOrNet(error.errorCode);
        }
    }
}
