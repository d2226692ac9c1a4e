/*
 * Lists the subjects of one category and lets the user filter them by year. initViewData reads the
 * extras and sends the first request. loadData posts the category, the subject id and the year
 * selected at that moment. onNetSuccess refills dataList, and on the first response that carries
 * years it fills options and shows the right-hand button. Tapping that button opens a ListPopup
 * built over the same options list, with the current selectedIndex marked.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.SubjectAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JSubjectBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.callerix.cloudclassroom_gxygwypx.view.ListPopup;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 首页“专题”/“公开课”的更多：按类型（categoryType）列出专题，右上角按年份筛选。
 * extras: subject_id（所属专题/分类，可空）、subject_name（标题）、categoryType（专题类型）。
 */
public class HomeSubjectActivity extends BaseActivity {
    RecyclerView recyclerView;

    List<JSubjectBean.SubjectBean> dataList = new ArrayList<>();
    /**
     * Filled only once, from the first response that has years. Later responses never change the
     * available choices.
     */
    List<String> options = new ArrayList<>();
    /**
     * Index into options; it is only read once options is non-empty.
     */
    int selectedIndex = 0;

    private final int requestSubject = 4098;
    private String subjectId;
    private int categoryType;
    private SubjectAdapter adapter;
    private ListPopup optionPopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_subject;
    }

    @Override
    public void initViewData() {
        subjectId = getIntent().getStringExtra("subject_id");
        // A missing subject_id becomes an empty string, so neither the request parameter nor the
        // cache file name contains null.
        if (subjectId == null) {
            subjectId = "";
        }
        categoryType = getIntent().getIntExtra("categoryType", 0);
        tvTitleBar.setText(getIntent().getStringExtra("subject_name"));
        // The button stays hidden until a response supplies years, so the year filter cannot be
        // opened with nothing to choose.
        tvRight.setVisibility(View.GONE);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubjectAdapter(dataList);
        recyclerView.setAdapter(adapter);
        loadData();
    }

    void loadData() {
        // Before any years are known, the year parameter is an empty string. The last argument
        // names the cache file: subjectId "12" with categoryType 2 gives "12_2_subject.json", and
        // an empty subjectId gives "_2_subject.json".
        String year = options.isEmpty() ? "" : options.get(selectedIndex);
        RequestParams params = RequestFactory.createCategoryYearParams(interfacesBean.subject, categoryType,
                subjectId, year, subjectId + "_" + categoryType + "_subject.json");
        RequestManager.getInstance().post(requestSubject, params, this);
    }

    @Override
    public void initRetrievingData() {
        // Only the list is cleared; options and selectedIndex are kept, so a retry keeps the
        // chosen year.
        dataList.clear();
        loadData();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                if (options.isEmpty()) {
                    break;
                }
                // The popup is built once and then reused. Later taps only update its marked row
                // before showing it.
                if (optionPopup == null) {
                    optionPopup = new ListPopup(this, options, tvRight, new HomeSubjectSelectListener(this));
                }
                optionPopup.setSelected(selectedIndex);
                optionPopup.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        dismissDataOrNet();
        if (response.requestCode != requestSubject) {
            return;
        }
        JSubjectBean subjectBean = GsonHolder.getGson().fromJson(response.result, JSubjectBean.class);
        dataList.clear();
        if (subjectBean != null && subjectBean.subject != null) {
            dataList.addAll(subjectBean.subject);
        }
        // The options.isEmpty() check limits this block to the first response that carries years.
        // It selects the first year and puts that year's text on the button.
        if (options.isEmpty() && subjectBean != null && subjectBean.years != null && subjectBean.years.size() > 0) {
            options.addAll(subjectBean.years);
            selectedIndex = 0;
            tvRight.setText(options.get(selectedIndex));
            tvRight.setVisibility(View.VISIBLE);
        }
        // Scrolls back to the top so that new results start at the first item.
        recyclerView.scrollToPosition(0);
        adapter.setNewData(dataList);
        if (dataList.size() == 0) {
            showNoData();
        }
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        showDataOrNet(error.errorCode);
    }
}
