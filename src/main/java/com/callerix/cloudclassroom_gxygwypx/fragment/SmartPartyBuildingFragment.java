/*
 * Fetches the party-building module list from the smart index endpoint and shows it as a
 * two-column grid. initViewData sets the title bar text, hides the back arrow and sends the first
 * request, and loadData repeats the request. A successful response is parsed and leads to one of
 * three states: a grid of modules, a no-data view, or a parse-error view. A failed request always
 * shows the error hint.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.partybuilding.JSmartPartyBuildingBean;
import com.callerix.cloudclassroom_gxygwypx.util.ApiUrls;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;

import java.util.List;

/**
 * 智慧党建
 */

public class SmartPartyBuildingFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    String mockJson = "{\"status\":1,\"message\":\"\",\"module\":[" +
            "{\"module_id\":\"模块ID\",\"module_name\":\"模块名称1\",\"module_img\":\"模块图片\",\"module_url\":\"https://www.baidu.com\"}," +
            "{\"module_id\":\"模块ID\",\"module_name\":\"模块名称2\",\"module_img\":\"模块图片\",\"module_url\":\"https://www.baidu.com\"}," +
            "{\"module_id\":\"模块ID\",\"module_name\":\"模块名称3\",\"module_img\":\"模块图片\",\"module_url\":\"https://www.baidu.com\"}," +
            "{\"module_id\":\"模块ID\",\"module_name\":\"模块名称4\",\"module_img\":\"模块图片\",\"module_url\":\"https://www.baidu.com\"}," +
            "{\"module_id\":\"模块ID\",\"module_name\":\"模块名称5\",\"module_img\":\"模块图片\",\"module_url\":\"https://www.baidu.com\"}," +
            "{\"module_id\":\"模块ID\",\"module_name\":\"模块名称6\",\"module_img\":\"模块图片\",\"module_url\":\"https://www.baidu.com\"}" +
            "]}";

    @Override
    public void initViewData() {
        // tvTitleBar and ivBack come from BaseFragment and must already be bound when this runs.
        tvTitleBar.setText(R.string.tab_smart_party_building);
        ivBack.setVisibility(View.GONE);

        loadModules();
    }

    @Override
    public void loadData() {
        loadModules();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_smart_party_building;
    }


    /**
     * Rebuilds the layout manager, decoration and adapter on every call, so each successful load
     * replaces the whole grid.
     */
    void showModules(List<JSmartPartyBuildingBean.ModuleBean> modules) {
        recyclerView.setHasFixedSize(true);
        //参数2：列数
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        //间距
        recyclerView.addItemDecoration(new SmartPartyBuildingItemDecoration(this, activity));


        BaseQuickAdapter<JSmartPartyBuildingBean.ModuleBean, BaseViewHolder> adapter = new PartyModuleAdapter(this,
                R.layout.item_party_building, modules);
        adapter.openLoadAnimation();

        recyclerView.smoothScrollToPosition(0);
        recyclerView.setAdapter(adapter);

        // Clicks on child views inside an item go to PartyModuleItemClickListener, which receives
        // this fragment.
        adapter.setOnItemChildClickListener(new PartyModuleItemClickListener(this));
    }

    void loadModules() {
        // This fragment is the callback, so the response returns through onNetSuccess or
        // onNetError.
        RequestManager
                .getInstance()
                .post(
                        4098,
                        RequestFactory.createDefaultParams(ApiUrls.smart_index),
                        this);
    }

    /**
     * Three outcomes: a non-empty data list fills the grid; an empty list, for example
     * {"data":[]}, shows the no-data view; a null bean or missing data shows the parse error.
     */
    void handleModulesJson(String jsonString) {
        JSmartPartyBuildingBean bean = GsonHolder
                .getGson()
                .fromJson(jsonString, JSmartPartyBuildingBean.class);
        if (bean != null && bean.data!= null && bean.data.size() > 0) {
            showModules(bean.data);
        } else if (bean != null && bean.data!= null && bean.data.size() == 0) {
            showNoData();
        } else {
            showParseError();
        }
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        // The hint from an earlier failure is hidden before parsing, so one of the three outcome
        // views replaces it.
        hideHint();

        handleModulesJson(response.body);
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        // Unlike the course list, every error replaces the content with the hint, whether or not
        // modules were shown before.
        showHint(error.errorCode);
    }
}
