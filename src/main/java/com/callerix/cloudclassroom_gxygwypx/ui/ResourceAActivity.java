/*
 * Shows the resource list for one box within a class. It reads the module name, box and class from
 * the launching Intent, fills a RecyclerView through ResourceAAdapter, and requests the list from
 * the server. initViewData must run first, because loadData reads the box and clazz fields that it
 * sets; initRetrievingData repeats the same request. onNetSuccess parses the response, copies each
 * item's id into file_id and hands the list to the adapter, or shows the no-data state when the
 * list is empty. onNetError passes the error type to showDataOrNet.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.ResourceAAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonResourceBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 课件列表Activity
 */
public class ResourceAActivity extends BaseActivity {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  private ResourceAAdapter adapter;
  private JBoxBean.BoxBean box;
  private ClazzBean clazz;
  private final int type = 0;
  /**
   * Starts empty and is given to the adapter; onNetSuccess replaces it with the parsed list.
   */
  private List<JsonResourceBean.Data> resourceList = new ArrayList<>();

  @Override
  public void initViewData() {
    tvTitleBar.setText(getIntent().getStringExtra("moduleName"));
    box = (JBoxBean.BoxBean) getIntent().getSerializableExtra("box");
    clazz = (ClazzBean) getIntent().getSerializableExtra("classbean");

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setHasFixedSize(true);
    adapter = new ResourceAAdapter(resourceList, this);
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(new ResourceAItemDecoration(this, this));
    loadData();
  }

  @OnClick({ R.id.iv_back}) public void onViewClicked() {
    finish();
  }

  /**
   * Request code 0 tags the post. The params carry the box's tool_url, the class id and the box
   * id, so box and clazz must be non-null by this point.
   */
  void loadData() {
    RequestManager.getInstance().post(0,
        RequestFactory.createClassToolIdParams(box.tool_url, clazz.id, box.id), this);
  }

  @Override
  public void initRetrievingData() {
    loadData();
  }

  @Override public void onNetSuccess(NetResponse response) {
    super.onNetSuccess(response);
    dismissDataOrNet();
    JsonResourceBean jsonResourceBean =
        GsonHolder.getGson().fromJson(response.result, JsonResourceBean.class);
    resourceList = jsonResourceBean.resource;
    // After this loop, file_id equals id for every item. ResourceDownloadActivity does the reverse
    // copy on items it reads through DataQuery.
    for (int i = 0; i < resourceList.size(); i++) {
      resourceList.get(i).file_id = resourceList.get(i).id;
    }
    adapter.setNewData(resourceList);
    // An empty list is still passed to setNewData before showNoData is called.
    if (resourceList.size() == 0) {
      showNoData();
    }
  }

  @Override public void onNetError(ResultError error) {
    super.onNetError(error);
    showDataOrNet(error.errorType);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_resource;
  }
}
