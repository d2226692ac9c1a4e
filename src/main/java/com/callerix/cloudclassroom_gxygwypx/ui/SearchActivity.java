/*
 * Runs course search, with a list of hot keywords and a search history kept for each user.
 * initViewData wires the keyword tags, the history list and the paged result list, and then loads
 * the keywords. loadData(0) starts a new search for the current keyword and loadData(1) asks for
 * the next page; both post the page counter that onNetSuccess advances. History lives in
 * historyList and is written to shared preferences, under a key tied to the logged-in user, after
 * every change. The home area (keywords and history) and the result list are shown one at a time:
 * a search hides the home area, and the back key from results shows it again.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.CourseListAdapter;
import com.callerix.cloudclassroom_gxygwypx.adapter.HistorySearchAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JSearchwordBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.callerix.cloudclassroom_gxygwypx.view.CommonDialog;
import com.callerix.cloudclassroom_gxygwypx.view.EditDialogBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 搜索：热门关键词（search_keyword）、本地搜索历史、课程搜索结果（course_search，分页）
 */
public class SearchActivity extends BaseActivity {
    private final int keywordRequestCode = 4097;
    private final int courseRequestCode = 4098;
    /** 搜索历史最多保存的条数 */
    private static final int MAX_HISTORY = 10;

    EditText edSearch;
    TagFlowLayout flowlayout;
    RecyclerView rvHistory;
    LinearLayout llSearchHome;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    /**
     * The keyword of the current search; an empty value means no search has been made.
     * initRetrievingData uses this to decide what to reload.
     */
    String keyword = "";
    /**
     * The next page to request. It starts at 1 and increases only when a page returns courses.
     */
    int page = 1;
    List<String> historyList = new ArrayList<>();
    List<JSearchwordBean.KeywordBean> keywords = new ArrayList<>();
    List<CourseBean> courses = new ArrayList<>();
    private HistorySearchAdapter historyAdapter;
    private CourseListAdapter courseAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViewData() {
        flowlayout.setMaxSelectCount(0);
        edSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        initHistory();
        initResultList();
        loadKeywords();
    }

    void initHistory() {
        historyList.clear();
        historyList.addAll(readHistory());
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new HistorySearchAdapter(historyList);
        rvHistory.setAdapter(historyAdapter);
        rvHistory.addItemDecoration(new SearchItemDecoration(this, this));
        historyAdapter.setOnItemClickListener(new SearchItemClickListener(this));
        historyAdapter.setOnItemChildClickListener(new SearchHistoryItemChildClickListener(this));
    }

    void initResultList() {
        // The pull-to-refresh listener and the load-more listener are both registered through
        // a(...) on the refresh layout.
        refreshLayout.a(new SearchRefreshListener(this));
        refreshLayout.a(new SearchLoadMoreListener(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        courseAdapter = new CourseListAdapter(courses, 0);
        recyclerView.setAdapter(courseAdapter);
        recyclerView.addItemDecoration(new SearchDividerDecoration(this, this));
    }

    void loadKeywords() {
        // Without the interface table or a search_keyword URL, no keyword request is sent and the
        // tag area stays empty.
        if (interfacesBean == null || TextUtils.isEmpty(interfacesBean.search_keyword)) {
            return;
        }
        RequestParams params = RequestFactory.createUserParams(interfacesBean.search_keyword);
        RequestManager.getInstance().post(keywordRequestCode, params, this);
    }

    /**
     * @param flag 0 新的搜索（从第一页开始），1 加载下一页
     */
    void loadData(int flag) {
        // A new search resets the page and empties the shown results before the keyword check, so
        // even an empty keyword clears the old results.
        if (flag == 0) {
            page = 1;
            courses.clear();
            courseAdapter.setNewData(courses);
        }
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast(getString(R.string.hint_search_keyword_empty));
            return;
        }
        // A keyword set from somewhere other than the input is copied into the input with the
        // cursor at its end. A keyword that already matches the input is left alone.
        if (!keyword.equals(edSearch.getText().toString())) {
            edSearch.setText(keyword);
            edSearch.setSelection(keyword.length());
        }
        llSearchHome.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        RequestParams params = RequestFactory.createToolParams(interfacesBean.course_search, keyword, page);
        RequestManager.getInstance().post(courseRequestCode, params, this);
    }

    @Override
    public void initRetrievingData() {
        // With no keyword yet, a retry reloads the hot keywords; otherwise it restarts the search
        // from page 1.
        if (TextUtils.isEmpty(keyword)) {
            dismissDataOrNet();
            loadKeywords();
        } else {
            loadData(0);
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.tv_clear_history) {
            if (historyList.isEmpty()) {
                return;
            }
            CommonDialog dialog = new EditDialogBuilder(this)
                    .setTitle(R.string.tv_tip)
                    .setMessage(R.string.hint_clear_search_history)
                    .setConfirmButton(R.string.btn_confirm, new SearchClearHistoryListener(this))
                    .setCancelButton(R.string.btn_cancel, new SearchDismissListener(this)).create();
            // The dialog is not cancelable, so it closes only through its buttons.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /** 把关键词放到搜索历史的最前面 */
    void saveSearchHistory(String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // Removing the word first keeps each word only once and moves a repeated word to the
        // front. Example: a full list of 10 plus a new word puts the new word first and drops the
        // oldest; saving a word already at position 3 moves it to position 0, and the size stays
        // 10.
        historyList.remove(word);
        historyList.add(0, word);
        while (historyList.size() > MAX_HISTORY) {
            historyList.remove(historyList.size() - 1);
        }
        writeHistory();
    }

    void deleteHistory(int position) {
        // Positions outside the list are ignored.
        if (position >= 0 && position < historyList.size()) {
            historyList.remove(position);
            writeHistory();
        }
    }

    void clearHistory() {
        historyList.clear();
        writeHistory();
    }

    private String historyKey() {
        // Each logged-in user has a separate history; for example, user id "u1" gives the key
        // "search_history_u1".
        return "search_history_" + MyApplication.getLoginUserId();
    }

    private List<String> readHistory() {
        String json = sharedPreUtil.getString(historyKey(), "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // Saved JSON that cannot be parsed, or that parses to null, gives an empty history instead
        // of an exception.
        try {
            List<String> list = GsonHolder.getGson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            return list != null ? list : new ArrayList<String>();
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    private void writeHistory() {
        // Each change is saved at once, and the history view is refreshed from the same list.
        sharedPreUtil.saveString(historyKey(), GsonHolder.getGson().toJson(historyList));
        historyAdapter.setNewData(historyList);
    }

    @Override
    public void onBackPressed() {
        // While results are showing, the back key returns to the home area; only from the home
        // area does it leave the screen.
        if (refreshLayout.getVisibility() == View.VISIBLE) {
            // 从结果回到热门关键词和搜索历史
            refreshLayout.setVisibility(View.GONE);
            dismissDataOrNet();
            llSearchHome.setVisibility(View.VISIBLE);
            historyAdapter.setNewData(historyList);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        dismissDataOrNet();
        if (response.requestCode == keywordRequestCode) {
            JSearchwordBean bean = GsonHolder.getGson().fromJson(response.result, JSearchwordBean.class);
            keywords.clear();
            if (bean.keyword != null) {
                keywords.addAll(bean.keyword);
            }
            // Each keyword response sets a new tag adapter and a new tag click listener, both
            // built from the refreshed keywords list.
            flowlayout.setAdapter(new SearchKeywordFlowAdapter(this, keywords));
            flowlayout.setOnTagClickListener(new SearchKeywordTagClickListener(this, keywords));
        } else if (response.requestCode == courseRequestCode) {
            JsonCourseBean bean = GsonHolder.getGson().fromJson(response.result, JsonCourseBean.class);
            if (bean.course != null) {
                // Results are appended, because loadData(0) has already cleared the list for a new
                // search. Example: page 1 with 10 courses moves page to 2, and if page 2 comes
                // back empty, page stays at 2.
                courses.addAll(bean.course);
                if (bean.course.size() > 0) {
                    page++;
                }
            }
            courseAdapter.setNewData(courses);
            if (courses.size() == 0) {
                showNoData();
            }
        }
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        // The error screen appears only when a course request fails while no results are shown. A
        // failed keyword load, or a failed next page, only shows a toast.
        if (error.requestCode == courseRequestCode && courses.size() == 0) {
            showDataOrNet(error.errorCode);
        } else {
            ToastUtil.showToast(error.message);
        }
    }
}
