/*
 * Lists downloaded courses and shows a count of active downloads, reloading both from the download
 * database each time the screen starts. refreshDownloadState counts active and completed
 * downloads, picks one of four visibility layouts, reloads the finished-course list into the
 * adapter, and then starts an RxJava chain that works on an io thread and delivers its result on
 * the main thread. Swipe menus and item clicks are handled by helper classes that receive this
 * activity. Two static helpers delete course or SCORM files from disk together with their download
 * records.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.DownloadManageAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.cloudclassroom_gxygwypx.download.ScormDownloadTask;
import com.callerix.cloudclassroom_gxygwypx.util.FileUtil;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DownloadManageActivity extends BaseActivity {
  @BindView(R.id.recyclerView) SwipeMenuRecyclerView recyclerView;
  @BindView(R.id.view_spli) View view_spli;
  @BindView(R.id.tv_download_finish) TextView tvDownloadFinish;
  @BindView(R.id.tv_downloading) TextView tvDownloading;
  @BindView(R.id.layout_A) LinearLayout layoutA;
  @BindView(R.id.layout_C) TextView layoutC;
  @BindView(R.id.rl_download_view) RelativeLayout rlDownloadView;
  @BindView(R.id.tv_download_num) TextView tvDownloadNum;

  List<CourseBean> courseList = new ArrayList<>();
  DownloadManageAdapter adapter;

  /**
   * Built at field initialization with this activity; initRecyclerView later attaches both to the
   * list.
   */
  SwipeMenuCreator swipeMenuCreator = new DownloadManageSwipeMenuCreator(this);
  SwipeMenuItemClickListener swipeMenuItemClickListener = new DownloadManageSwipeItemClickListener(this);


  @Override
  public int getLayoutId() {
    return R.layout.activity_download_manage;
  }

  @Override
  public void initViewData() {
    layoutA.setVisibility(View.GONE);
    layoutC.setVisibility(View.VISIBLE);
    tvTitleBar.setText(R.string.learn_download);

    initRecyclerView();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs on every start, so the counts and the list are current again after returning from the
    // downloading screen opened by rl_download_view.
    refreshDownloadState();
  }

  void initRecyclerView(){
    DownloadManageActivityItemDecoration decor = new DownloadManageActivityItemDecoration(this, this);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setSwipeMenuCreator(swipeMenuCreator);
    recyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
    recyclerView.addItemDecoration(decor);

    adapter = new DownloadManageAdapter(courseList);
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new DownloadManageActivityItemClickListener(this));
  }

  void refreshDownloadState(){
    int downloadingNum = DataQuery.countActiveDownloads();
    int finishedNum = DataQuery.countCompletedDownloads();
    // Four cases by (finished, downloading): (0,0) shows the empty hint; (0,n) shows only the
    // downloading row; (n,0) shows only the finished list; both non-zero show both. For example, 2
    // finished and 3 active shows both sections and fills the count text with "3".
    if (finishedNum ==0 && downloadingNum==0){
      rlHintView.setVisibility(View.VISIBLE);
      showNoData();
    }else if (finishedNum ==0 && downloadingNum>0){
      dismissDataOrNet();
      rlDownloadView.setVisibility(View.VISIBLE);
      view_spli.setVisibility(View.VISIBLE);
      tvDownloading.setVisibility(View.VISIBLE);
      tvDownloadFinish.setVisibility(View.GONE);

      recyclerView.setVisibility(View.GONE);

      tvDownloadNum.setText(String.format(getString(R.string.tv_downloading),""+downloadingNum));
    }else if (finishedNum > 0 && downloadingNum==0){
      dismissDataOrNet();
      rlDownloadView.setVisibility(View.GONE);
      view_spli.setVisibility(View.GONE);
      tvDownloading.setVisibility(View.GONE);
      tvDownloadFinish.setVisibility(View.VISIBLE);

      recyclerView.setVisibility(View.VISIBLE);
    }else {
      dismissDataOrNet();
      rlDownloadView.setVisibility(View.VISIBLE);
      view_spli.setVisibility(View.VISIBLE);
      tvDownloading.setVisibility(View.VISIBLE);
      tvDownloadFinish.setVisibility(View.VISIBLE);

      recyclerView.setVisibility(View.VISIBLE);
      tvDownloadNum.setText(String.format(getString(R.string.tv_downloading),""+downloadingNum));
    }

    if (finishedNum>0){
      // The list reference is replaced and handed to the adapter; with no finished downloads the
      // previous data stays in the adapter, but the list is hidden.
      courseList = DataQuery.getDownloadedCourses();
      adapter.setNewData(courseList);
    }
    loadCourseData();
  }
  void loadCourseData() {
    // Emits whether layoutC is still bound; subscribeOn runs the filter and mapper on an io
    // thread, and observeOn moves the consumer onto the main thread, where views may be touched.
    Observable.just(layoutC != null)
      .filter(new DownloadManageFilter(this))
      .map(new DownloadManageSpaceMapper(this))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new DownloadManageSpaceConsumer(this));
  }

  /**
   * Parses the course manifest into SCORM items and flattens it: each top-level item is added,
   * followed by its children when is_child is 1. Then each item whose stored download status
   * equals 5 has its file path removed recursively and its download record deleted.
   */
  public static void deleteCourseFiles(final CourseBean course){
    String manifestStr = course.manifest;
    List<ScormBean> scormList = GsonHolder.getGson().fromJson(manifestStr,new ScormBeanListToken().getType());
    List<ScormBean> scormBeans = new ArrayList<>();
    for (ScormBean scorm : scormList){
      scormBeans.add(scorm);
      if (scorm.is_child == 1){
        // Only one level is flattened; children of children are not added.
        for (ScormBean s : scorm.children){
          scormBeans.add(s);
        }
      }
    }
    for (ScormBean scorm : scormBeans){
      ScormDownloadTask task = new ScormDownloadTask(course,scorm);
      // The ids are turned into strings by concatenation because this query takes string keys.
      int status = DataQuery.getDownloadStatus(""+scorm.sco_id,""+course.course_id);
      if(status == 5) {
        FileUtil.deleteRecursively(new File(task.getFilePath()));
        DataQuery.deleteDownloadInfos(task.getTargetId(), "" + course.course_id, 0);
      }
    }
  }

  /**
   * Unlike deleteCourseFiles, each item's download is cancelled first and its files and record are
   * deleted whatever its status. The course is looked up separately for each item from its
   * course_id.
   */
  public static void deleteScormFiles(Collection<ScormBean> scormList){
    for (ScormBean scorm : scormList){
      CourseBean course = DataQuery.getCourseById(scorm.course_id);
      ScormDownloadTask task = new ScormDownloadTask(course,scorm);
      MyApplication.getDownloadBinder().cancelDownload(task.getTargetId());
      FileUtil.deleteRecursively(new File(task.getFilePath()));
      DataQuery.deleteDownloadInfos(task.getTargetId(),scorm.course_id,0);
    }
  }

  @OnClick({R.id.iv_back, R.id.rl_download_view})
  public void onViewClicked(View view) {
    switch (view.getId()){
      case R.id.iv_back:
        finish();
        break;
      case R.id.rl_download_view:
        Intent intent = new Intent(DownloadManageActivity.this,DownloadingActivity.class);
        startActivity(intent);
        break;
    }
  }

}
