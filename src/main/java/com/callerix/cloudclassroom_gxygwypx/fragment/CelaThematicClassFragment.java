/*
 * Shows a list of classes under two tabs, loading the list for the current tab from the server
 * whenever the fragment starts or asks for data. loadClassList picks a request code, type and file
 * name from the tab index and posts through RequestManager with this fragment as callback.
 * onNetSuccess parses the JSON reply into clazzList, and refreshList copies it into the list the
 * adapter holds, showing the no-data view when nothing came back. Errors show a hint built from
 * the error code.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.ClassListAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JClazzBean;
import com.callerix.cloudclassroom_gxygwypx.util.ApiUrls;
import com.callerix.cloudclassroom_gxygwypx.util.DisplayUtil;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;

import java.util.ArrayList;
import java.util.List;

public class CelaThematicClassFragment extends BaseFragment {
    /**
     * Tab whose list is loaded by loadData and onStart; 0 is the first tab, and any other value is
     * treated as the second.
     */
    int tabPosition = 0;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tl_top_indicator)
    TabLayout tlTopIndicator;
    private ClassListAdapter classListAdapter;

    private List<ClazzBean> clazzList = new ArrayList<>();
    /**
     * The adapter is built over this exact list object, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<ClazzBean> displayedClazzList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class;
    }

    @Override
    public void initViewData() {
        ivBack.setVisibility(View.INVISIBLE);
        tvTitleBar.setText(R.string.tab_class);
        // initAdapter must run before initRecyclerView, which reads classListAdapter.
        initAdapter();
        initTabs();
        initRecyclerView();
        DisplayUtil.fixTabLayout(tlTopIndicator);
    }

    @Override
    public void loadData() {
        loadClassList(tabPosition);
    }

    @Override
    public void onStart() {
        super.onStart();
        loadClassList(tabPosition);
    }

    void initTabs() {
        tlTopIndicator.removeAllTabs();
        tlTopIndicator.addTab(tlTopIndicator.newTab().setText(R.string.tv_class_my));
        tlTopIndicator.addTab(tlTopIndicator.newTab().setText(R.string.tv_class_enrolment));
        tlTopIndicator.addOnTabSelectedListener(new CelaThematicClassTabListener(this));
    }

    void loadClassList(int tabPosition) {
        int requestCode;
        int type;
        String url = ApiUrls.clazz;
        String localFileName;
        // Tab 0 gives request code 4097 and type 0; tab 1, or any other index, gives 4098 and type
        // 1.
        if (tabPosition == 0) {
            requestCode = 4097;
            type = 0;
            localFileName = "user_class.json";
        } else {
            requestCode = 4098;
            type = 1;
            localFileName = "class.json";
        }
        RequestManager
                .getInstance()
                .post(requestCode, RequestFactory.createTypedParams(url, type, localFileName), this);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        hideHint();
        // Both request codes carry the same JSON shape, so each goes through parseClazzJson; a
        // reply with any other code only hides the hint.
        if (response.requestCode == 4097) {
            parseClazzJson(response.result);
        } else if (response.requestCode == 4098) {
            parseClazzJson(response.result);
        }
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        showHint(error.errorCode);
    }


    void parseClazzJson(String json) {
        JClazzBean learningPlan = GsonHolder.getGson().fromJson(json, JClazzBean.class);
        this.clazzList = learningPlan.clazz;
        refreshList();
    }

    void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        classListAdapter.openLoadAnimation();
        recyclerView.smoothScrollToPosition(0);
        recyclerView.setAdapter(classListAdapter);
    }

    /**
     * Copies rather than assigns, so the adapter keeps reading displayedClazzList, and setNewData
     * is handed that same list.
     */
    void refreshList() {
        displayedClazzList.clear();
        displayedClazzList.addAll(clazzList);
        classListAdapter.setNewData(displayedClazzList);
        if (displayedClazzList.size() == 0) {
            showNoData();
        }
    }

    void initAdapter() {
        classListAdapter = new ClassListAdapter(R.layout.item_new_class, displayedClazzList);
    }
}
