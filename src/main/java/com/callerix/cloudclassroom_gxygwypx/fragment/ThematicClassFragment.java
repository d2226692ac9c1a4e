/*
 * Class list screen with two tabs that fetch from the same class endpoint. Tab 0 sends type 0 with
 * code 4097, and any other tab sends type 1 with code 4098. The response code decides
 * setAskVisible: true for 4097, false for 4098. The parsed classes are then copied into the list
 * the adapter was built with. Data is requested for currentTab on every onStart and on every
 * loadData.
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

public class ThematicClassFragment extends BaseFragment {

    @BindView(R.id.tl_top_indicator)
    TabLayout tlTopIndicator;

    /**
     * Index of the tab whose classes are requested. Only 0 is treated specially.
     */
    int currentTab = 0;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ClassListAdapter classAdapter;
    /**
     * Holds the latest parsed classes and is replaced, not merged, on each response.
     */
    private List<ClazzBean> classes = new ArrayList<>();
    /**
     * The one list instance the adapter was created with. Updates copy into it rather than replace
     * it.
     */
    private List<ClazzBean> displayedClasses = new ArrayList<>();

    @Override
    public void initViewData() {
        ivBack.setVisibility(View.INVISIBLE);
        tvTitleBar.setText(R.string.tab_class);
        // The adapter must exist before initTabs and initRecyclerView use it.
        createAdapter();
        initTabs();
        initRecyclerView();
        DisplayUtil.fixTabLayout(tlTopIndicator);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class;
    }

    @Override
    public void loadData() {
        loadClasses(currentTab);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on each start, so coming back to the screen refreshes the current tab.
        loadClasses(currentTab);
    }

    void initTabs() {
        // Existing tabs are removed first so the two tabs are not added twice.
        tlTopIndicator.removeAllTabs();
        tlTopIndicator.addTab(tlTopIndicator.newTab().setText(R.string.tv_class_my));
        tlTopIndicator.addTab(tlTopIndicator.newTab().setText(R.string.tv_class_enrolment));
        tlTopIndicator.addOnTabSelectedListener(new ThematicClassTabListener(this));
    }

    void loadClasses(int tabIndex) {
        String url;
        int type;
        int what;
        String file;
        // Example: tab 1 falls to the else branch and sends type 1, code 4098 and class.json.
        if (tabIndex == 0) {
            type = 0;
            what = 4097;
            file = "user_class.json";
        } else {
            type = 1;
            what = 4098;
            file = "class.json";
        }
        url = ApiUrls.clazz;
        RequestManager.getInstance().post(what, RequestFactory.createTypedParams(url, type, file), this);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        hideHint();
        // A response with any other code only hides the hint and leaves the list unchanged.
        if (response.requestCode == 4097) {
            classAdapter.setAskVisible(true);
            parseClasses(response.body);
        } else if (response.requestCode == 4098) {
            classAdapter.setAskVisible(false);
            parseClasses(response.body);
        }

    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        showHint(error.errorCode);
    }

    void parseClasses(String json) {
        JClazzBean bean = GsonHolder.getGson().fromJson(json, JClazzBean.class);
        classes = bean.clazz;
        showClasses();
    }

    void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayout);
        classAdapter.openLoadAnimation();
        recyclerView.smoothScrollToPosition(0);
        recyclerView.setAdapter(classAdapter);
    }

    void showClasses() {
        // Clear followed by addAll keeps the adapter's own list object and refills it with the new
        // classes.
        displayedClasses.clear();
        displayedClasses.addAll(classes);
        classAdapter.setNewData(displayedClasses);
        // An empty result is still set on the adapter before showNoData is called.
        if (displayedClasses.size() == 0) showNoData();
    }

    void createAdapter() {
        // The adapter is built around displayedClasses, and showClasses relies on that shared
        // instance.
        classAdapter = new ClassListAdapter(R.layout.item_new_class, displayedClasses);
    }

}
