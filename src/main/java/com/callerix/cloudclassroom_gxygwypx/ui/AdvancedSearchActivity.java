/*
 * Runs keyword searches over four resource types with one result list whose adapter changes with
 * the selected tab. It also shows hot keywords from the server and a search history kept per user.
 * A search goes through search, which records the history, and then searchKeyword, which shows the
 * results view and posts the request. Replies come back to onNetSuccess or onNetError and are told
 * apart by request code. The searched flag decides what back, retry and late replies do, while
 * keyword, lastKeyword and the edit text together decide which text is searched.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.ClassListAdapter;
import com.callerix.cloudclassroom_gxygwypx.adapter.CourseListAdapter;
import com.callerix.cloudclassroom_gxygwypx.adapter.HistorySearchAdapter;
import com.callerix.cloudclassroom_gxygwypx.adapter.LecturerSearchAdapter;
import com.callerix.cloudclassroom_gxygwypx.adapter.SubjectAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JSearchResourceBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JSearchwordBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JSubjectBean;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.callerix.cloudclassroom_gxygwypx.view.CommonDialog;
import com.callerix.cloudclassroom_gxygwypx.view.EditDialogBuilder;
import com.google.gson.reflect.TypeToken;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 综合搜索（智慧党建首页进入）：按类型（课程/专题/讲师/专题班）搜索资源（search_resource），
 * 热门关键词（search_keyword）和本地搜索历史
 */
public class AdvancedSearchActivity extends BaseActivity {
    /**
     * The two request codes let the shared network callbacks tell a hot keyword reply from a
     * search result reply.
     */
    private final int keywordRequestCode = 4097;
    private final int resourceRequestCode = 4098;
    /**
     * The history keeps at most this many entries, newest first.
     */
    private static final int MAX_HISTORY = 10;

    EditText etSearch;
    TagFlowLayout flowlayout;
    TabLayout tabLayout;
    LinearLayout llSearchHome;
    RecyclerView rvHistory;
    RecyclerView recyclerView;

    /** 1 课程，2 专题，3 讲师，4 专题班（search_resource 的 type） */
    int searchType = 1;
    /**
     * The word the next request uses. search overwrites it from the edit text unless it differs
     * from lastKeyword, and searchKeyword copies it back into the edit text.
     */
    String keyword = "";
    /** 搜索历史 */
    List<String> keywordList = new ArrayList<>();
    /** 热门关键词 */
    List<String> tagList = new ArrayList<>();

    private HistorySearchAdapter historyAdapter;
    /**
     * One backing list per type; all four are cleared together, and only the one for searchType is
     * filled from a reply.
     */
    private final List<CourseBean> courses = new ArrayList<>();
    private final List<JSubjectBean.SubjectBean> subjects = new ArrayList<>();
    private final List<LecturerBean> lecturers = new ArrayList<>();
    private final List<ClazzBean> classes = new ArrayList<>();
    private CourseListAdapter courseAdapter;
    private SubjectAdapter subjectAdapter;
    private LecturerSearchAdapter lecturerAdapter;
    private ClassListAdapter classAdapter;
    /** 已经搜索过（结果列表显示中） */
    private boolean searched;
    /** keyword of the last search: search() uses the typed text unless keyword was set to something else since */
    private String lastKeyword = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_advanced_search;
    }

    @Override
    public void initViewData() {
        initTabs();
        initHistory();
        initResultList();
        flowlayout.setMaxSelectCount(0);
        etSearch.setOnEditorActionListener(new AdvancedSearchEditorListener(this));
        // Only the hot keywords are requested at start; results wait for the first search.
        loadHotKeywords();
    }

    void initTabs() {
        tabLayout.addTab(tabLayout.newTab().setText(R.string.detail_course));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tv_subject));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.search_tab_lecturer));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_class));
        tabLayout.addOnTabSelectedListener(new AdvancedSearchTabListener(this));
    }

    void initHistory() {
        keywordList.clear();
        keywordList.addAll(readHistory());
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new HistorySearchAdapter(keywordList);
        rvHistory.setAdapter(historyAdapter);
        rvHistory.addItemDecoration(new AdvancedSearchItemDecoration(this, this));
        historyAdapter.setOnItemClickListener(new AdvancedSearchItemClickListener(this));
        historyAdapter.setOnItemChildClickListener(new AdvancedSearchItemChildClickListener(this));
    }

    void initResultList() {
        courseAdapter = new CourseListAdapter(courses, 0);
        subjectAdapter = new SubjectAdapter(subjects);
        lecturerAdapter = new LecturerSearchAdapter(R.layout.item_lecturer, lecturers);
        classAdapter = new ClassListAdapter(R.layout.item_new_class, classes);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new AdvancedSearchDividerProvider(this, this));
        recyclerView.setAdapter(courseAdapter);
    }

    void loadHotKeywords() {
        // Nothing is requested when the interface set or its search_keyword address is missing,
        // which leaves the hot keyword area empty.
        if (interfacesBean == null || TextUtils.isEmpty(interfacesBean.search_keyword)) {
            return;
        }
        RequestParams params = RequestFactory.createUserParams(interfacesBean.search_keyword);
        RequestManager.getInstance().post(keywordRequestCode, params, this);
    }

    /** 搜索输入框里的内容（或点中的热门关键词），并记入搜索历史 */
    void search() {
        // a tapped tag sets keyword before calling; otherwise (search key, search icon) the typed text is searched
        if (keyword == null || keyword.equals(lastKeyword)) {
            // Example: after a search for "a", typing "b" leaves keyword equal to lastKeyword "a",
            // so "b" is read from the field. A tag that set keyword to "c" differs from it and is
            // kept; a null keyword also falls back to the field.
            keyword = etSearch.getText().toString().trim();
        }
        // Empty or blank input shows a toast, and then neither saves history nor sends a request.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast(getString(R.string.hint_search_keyword_empty));
            return;
        }
        saveSearchHistory(keyword);
        searchKeyword();
    }

    /** 用 keyword 按当前类型搜索 */
    void searchKeyword() {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The edit text is rewritten only when it differs, so a search of the typed text usually
        // leaves the field alone, while a word set from elsewhere appears in the box with the
        // cursor at its end.
        if (!keyword.equals(etSearch.getText().toString())) {
            etSearch.setText(keyword);
            etSearch.setSelection(keyword.length());
        }
        // searched and lastKeyword are set before the request, so the reply and any later type
        // change refer to this search; hiding the home area reveals the result list.
        searched = true;
        lastKeyword = keyword;
        llSearchHome.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        dismissDataOrNet();
        RequestParams params = RequestFactory.createKeywordTypeParams(interfacesBean.search_resource, keyword, searchType);
        RequestManager.getInstance().post(resourceRequestCode, params, this);
    }

    /** 切换搜索类型：换结果列表，已搜索过时按新类型重新搜索 */
    void changeSearchType(int type) {
        searchType = type;
        // The adapter is switched even before any search, so the chosen type's empty list is
        // shown; the search is repeated only once results are on screen.
        recyclerView.setAdapter(adapterFor(type));
        if (searched) {
            clearResults();
            searchKeyword();
        }
    }

    /**
     * Type 1 and any unknown type use the course list.
     */
    RecyclerView.Adapter adapterFor(int type) {
        switch (type) {
            case 2:
                return subjectAdapter;
            case 3:
                return lecturerAdapter;
            case 4:
                return classAdapter;
            default:
                return courseAdapter;
        }
    }

    void clearResults() {
        courses.clear();
        subjects.clear();
        lecturers.clear();
        classes.clear();
        // Each adapter is given its own, now empty, backing list again, so all four redraw as
        // empty.
        courseAdapter.setNewData(courses);
        subjectAdapter.setNewData(subjects);
        lecturerAdapter.setNewData(lecturers);
        classAdapter.setNewData(classes);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.iv_search) {
            search();
        } else if (id == R.id.tv_clear_history) {
            // With no history there is nothing to confirm, so no dialog is shown.
            if (keywordList.isEmpty()) {
                return;
            }
            CommonDialog dialog = new EditDialogBuilder(this)
                    .setTitle(R.string.tv_tip)
                    .setMessage(R.string.hint_clear_search_history)
                    .setConfirmButton(R.string.btn_confirm, new AdvancedSearchActivityConfirmListener(this))
                    .setCancelButton(R.string.btn_cancel, new AdvancedSearchDismissListener(this)).create();
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /** 清空搜索历史（确认框点了确定） */
    void onDialogConfirmed() {
        // writeHistory also saves the empty list and refreshes the history view.
        keywordList.clear();
        writeHistory();
    }

    /** 删除一条搜索历史（确认框点了确定） */
    void confirmItem(int position) {
        // Out-of-range positions change nothing.
        if (position >= 0 && position < keywordList.size()) {
            keywordList.remove(position);
            writeHistory();
        }
    }

    void saveSearchHistory(String word) {
        // Example: with history [b, a] and the word a, a is removed and reinserted to give [a, b],
        // so a repeated word moves to the front instead of appearing twice. Beyond MAX_HISTORY,
        // the oldest entries at the end are dropped.
        keywordList.remove(word);
        keywordList.add(0, word);
        while (keywordList.size() > MAX_HISTORY) {
            keywordList.remove(keywordList.size() - 1);
        }
        writeHistory();
    }

    private String historyKey() {
        // The key includes the logged-in user id, so each user on the device has a separate
        // history.
        return "advanced_search_history_" + MyApplication.getLoginUserId();
    }

    private List<String> readHistory() {
        String json = sharedPreUtil.getString(historyKey(), "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // A stored value that is not a JSON list of strings, or a JSON null, gives an empty
        // history instead of an exception.
        try {
            List<String> list = GsonHolder.getGson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            return list != null ? list : new ArrayList<String>();
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    private void writeHistory() {
        // Saves the whole list as JSON, then hands the same list back to the adapter to redraw.
        sharedPreUtil.saveString(historyKey(), GsonHolder.getGson().toJson(keywordList));
        historyAdapter.setNewData(keywordList);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the activity only when no results are shown; otherwise it resets the result
        // state and stays.
        if (searched) {
            // 从结果回到热门关键词和搜索历史
            searched = false;
            clearResults();
            dismissDataOrNet();
            recyclerView.setVisibility(View.GONE);
            llSearchHome.setVisibility(View.VISIBLE);
            historyAdapter.setNewData(keywordList);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void initRetrievingData() {
        // Retry repeats the request that belongs to the view on screen: the last search while
        // results are shown, otherwise the hot keywords.
        dismissDataOrNet();
        if (searched) {
            searchKeyword();
        } else {
            loadHotKeywords();
        }
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        if (response.requestCode == keywordRequestCode) {
            JSearchwordBean bean = GsonHolder.getGson().fromJson(response.result, JSearchwordBean.class);
            // The tag list is rebuilt in place, and a new tag adapter and click listener are set
            // over it on each reply.
            tagList.clear();
            if (bean.keyword != null) {
                for (JSearchwordBean.KeywordBean word : bean.keyword) {
                    tagList.add(word.keyword_name);
                }
            }
            flowlayout.setAdapter(new SearchTagAdapter(this, tagList));
            flowlayout.setOnTagClickListener(new AdvancedSearchTagClickListener(this, tagList));
        } else if (response.requestCode == resourceRequestCode) {
            // A search reply that arrives after back has left the results view is dropped, so it
            // does not refill the hidden list.
            if (!searched) {
                return;
            }
            dismissDataOrNet();
            JSearchResourceBean bean = GsonHolder.getGson().fromJson(response.result, JSearchResourceBean.class);
            clearResults();
            int count;
            // The reply is read by the current searchType, so switching tabs sends a new request
            // rather than reusing the earlier reply; a missing list counts as zero results.
            switch (searchType) {
                case 2:
                    if (bean.subject != null) subjects.addAll(bean.subject);
                    subjectAdapter.setNewData(subjects);
                    count = subjects.size();
                    break;
                case 3:
                    if (bean.lecturer != null) lecturers.addAll(bean.lecturer);
                    lecturerAdapter.setNewData(lecturers);
                    count = lecturers.size();
                    break;
                case 4:
                    if (bean.clazz != null) classes.addAll(bean.clazz);
                    classAdapter.setNewData(classes);
                    count = classes.size();
                    break;
                default:
                    if (bean.course != null) courses.addAll(bean.course);
                    courseAdapter.setNewData(courses);
                    count = courses.size();
                    break;
            }
            // Zero results show the no-data view instead of an empty list.
            if (count == 0) {
                showNoData();
            }
        }
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        // Only a failed search while results are shown gets the error view with its code. A hot
        // keyword failure, or a search failure after leaving the results, shows only a toast with
        // the message.
        if (error.requestCode == resourceRequestCode && searched) {
            showDataOrNet(error.errorCode);
        } else {
            ToastUtil.showToast(error.message);
        }
    }
}
