/*
 * Lists offline resources. loadDownloads asks DataQuery for pending ResourceDownload records,
 * looks up each record's resource data, and feeds the items it finds to ResourceAAdapter in mode
 * 1. With no records it shows the no-data state. initRetrievingData runs the same load.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.cloudclassroom_gxygwypx.adapter.ResourceAAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonResourceBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ResourceDownload;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 离线课件Activity
 */
public class ResourceDownloadActivity extends BaseActivity {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  private ResourceAAdapter adapter;
  private final int type = 0;
  private List<JsonResourceBean.Data> downloadList = new ArrayList<>();

  @Override
  public void initViewData() {
    tvTitleBar.setText(getString(R.string.resource_download));
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setHasFixedSize(true);
    adapter = new ResourceAAdapter(downloadList, this);
    recyclerView.setAdapter(adapter);
    // ResourceAActivity shares this adapter class but never calls setMode.
    adapter.setMode(1);
    recyclerView.addItemDecoration(new ResourceDownloadItemDecoration(this, this));
    loadDownloads();
  }

  /**
   * The switch has only the back case, so a click from any other view does nothing.
   */
  @OnClick({R.id.iv_back}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
    }
  }

  @Override public void initRetrievingData() {
    loadDownloads();
  }

  void loadDownloads() {
    List<ResourceDownload> list = DataQuery.getPendingResourceDownloads();
    // A null result and an empty result both lead to showNoData.
    if (null != list && list.size() > 0) {
      dismissDataOrNet();
      for (ResourceDownload download : list) {
        JsonResourceBean.Data data = DataQuery.getResourceData(download.resource_id);
        // Records whose resource data lookup returns null are skipped. As a result, the list shown
        // can be shorter than the list of records.
        if (null != data) {
          // Restores id from file_id, which is the reverse of the copy made in
          // ResourceAActivity.onNetSuccess.
          data.id = data.file_id;
          downloadList.add(data);
        }
      }
      adapter.setNewData(downloadList);
    } else {
      showNoData();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_resource;
  }
}
