/*
 * Lets the user pick SCORM items of one course to download. initViewData reads the CourseBean from
 * the launching intent, parses its manifest JSON and flattens it into allScorms. Each onStart
 * rebuilds selectableScorms from stored download status and creates a new adapter over allScorms.
 * It then refreshes the badge on tvRight, totals sizes on an io thread and refreshes the check-all
 * and download-button state. Click handlers and updateSelectionState share the adapter's selected
 * set. Tapping download starts one task per selected item, saves the course and posts a
 * RefreshEvent, which this activity also receives.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.SelectDownloadAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadTask;
import com.callerix.cloudclassroom_gxygwypx.download.ScormDownloadTask;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.RefreshEvent;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.view.CommonDialog;
import com.callerix.cloudclassroom_gxygwypx.view.EditDialogBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class DownloadSelectActivity extends BaseActivity {


    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_check)
    ImageView imgCheck;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_download)
    TextView tvDownload;

    private CourseBean courseBean;
    /**
     * Every manifest entry in flattened order, chapter entries included; the adapter shows this
     * whole list, while select-all is limited to selectableScorms.
     */
    private List<ScormBean> allScorms = new ArrayList<>();

    private String manifest = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_download;
    }


    @Override
    public void initViewData() {
        EventBusUtil.register(this);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.btn_download_managent);
        tvTitleBar.setText(R.string.title_select_download);

        // The intent must carry a CourseBean under the key "coursebean", because its manifest is
        // read straight away.
        courseBean = (CourseBean) getIntent().getSerializableExtra("coursebean");
        manifest = courseBean.manifest;

        //收集全部scorm
        List<ScormBean> data = GsonHolder.getGson().fromJson(manifest, new DownloadSelectScormListToken(this).getType());

        // Flattening example: entries [A with is_child 1 and children a1, a2; B with is_child 0]
        // give [A, a1, a2, B]. Children of entries whose is_child is not 1 are not added.
        for (ScormBean scormBean : data) {
            allScorms.add(scormBean);
            if (scormBean.is_child == 1) {
                for (ScormBean scormBean1 : scormBean.children) {
                    allScorms.add(scormBean1);
                }
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Order matters: updateSelectionState at the end compares adapter.selected with
        // selectableScorms, so both must exist before it runs.
        collectSelectable();
        initRecyclerView();
        updateBadge();

        //获取全部尺寸总和
        io.reactivex.Observable.just(tvSize != null).filter(new DownloadSelectFilter(this)).map(new DownloadSelectSizeMapper(this)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DownloadSelectSizeConsumer(this));

        // The size observable above delivers on the main thread later, so this runs before its
        // consumer does.
        updateSelectionState();
    }

    List<ScormBean> selectableScorms = new ArrayList<>();

    /**
     * 收集未下载的
     */
    void collectSelectable() {
        // Cleared first so that repeated onStart calls do not add duplicates.
        selectableScorms.clear();
        for (ScormBean scorm : allScorms) {
            int haveDownload = DataQuery.getDownloadStatus(scorm.sco_id, scorm.course_id);
            // An item is kept only if is_child is 0, type is not 3 and the stored status is 0. For
            // example, a chapter entry (is_child 1) or any item with a non-zero status is skipped.
            if (scorm.is_child == 0 && scorm.type != 3 && haveDownload == 0) {
                selectableScorms.add(scorm);
            }
        }
    }

    SelectDownloadAdapter adapter;

    void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectDownloadAdapter(R.layout.item_child_group, allScorms, 1, -1, courseBean);
        recyclerView.setAdapter(adapter);
        adapter.setActivity(this);
    }

    @OnClick({R.id.tv_check, R.id.iv_back, R.id.tv_download, R.id.img_check, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_right:
                startActivity(new Intent(this, DownloadManageActivity.class));
                break;

            case R.id.tv_check:
            case R.id.img_check:
                // The first call reports the current state, the branch toggles the selection, and
                // the second call redraws for the new state. Example: with 3 selectable and 3
                // selected, the set is cleared. With 1 selected, all 3 are added, and the set
                // keeps a single copy of the one already present.
                boolean allSelected = updateSelectionState();
                if (allSelected) {
                    adapter.selected.clear();
                } else {
                    adapter.selected.addAll(selectableScorms);
                }
                updateSelectionState();
                adapter.notifyDataSetChanged();
                break;

            case R.id.tv_download:
                // With mobile data blocked, no download starts here. A non-cancelable dialog is
                // shown, and the selection is emptied whatever the user then picks.
                if (RequestManager.isMobileDataBlocked()) {
                    CommonDialog dialog = new EditDialogBuilder(this).setTitle(R.string.kindly_reminder).setMessage(R.string.hint_mobile_network_player)
                            .setConfirmButton(R.string.btn_confirm, new DownloadSelectMobileDataConfirmListener(this))
                            .setCancelButton(R.string.btn_cancel, new DownloadSelectMobileDataCancelListener(this)).create();
                    dialog.setCancelable(false);
                    dialog.show();
                    adapter.selected.clear();
                } else {
                    Set<ScormBean> selected = adapter.selected;
                    // The course is saved once, after the loop, and only when something was
                    // selected; the selection itself is left unchanged.
                    if (selected.size() > 0) {
                        for (ScormBean scorm : selected) {
                            downloadScorm(scorm);
                        }
                        DataQuery.saveCourse(courseBean);
                    }
                    tvDownload.setBackgroundColor(MyApplication.getColorRes(R.color.downloadcloor));
                    // This activity is registered for RefreshEvent too, so onEvsDownloadStatus
                    // runs on the main thread as a result.
                    EventBusUtil.bus.post(new RefreshEvent());
                }

                updateBadge();
                break;
        }
    }

    /**
     * update check mark and select all checkbox
     *
     * @return if all are selected
     */
    public boolean updateSelectionState() {
        // if all are selected
        boolean allSelected = selectableScorms.size() > 0 && adapter.selected.size() == selectableScorms.size();

        // All-selected needs at least one selectable item; with none, the result is false and the
        // check stays enabled.
        if (allSelected) {
            imgCheck.setEnabled(false);
            tvDownload.setBackgroundColor(MyApplication.getColorRes(R.color.colorMainTone));
        } else {
            imgCheck.setEnabled(true);
            tvDownload.setBackgroundColor(MyApplication.getColorRes(R.color.downloadcloor));
        }
        // This final call overrides the background set in either branch above: main tone when
        // anything is selected, the download color otherwise.
        tvDownload.setBackgroundColor(
                adapter.selected.size() > 0 ? MyApplication.getColorRes(R.color.colorMainTone) : MyApplication.getColorRes(R.color.downloadcloor));
        return allSelected;
    }


    void downloadScorm(ScormBean scormBean) {
        // The task gets null as its second argument and is not kept by this activity once started.
        DownloadTask downloadTask = new DownloadTask(new ScormDownloadTask(courseBean, scormBean), null);
        EventBusUtil.unregister(downloadTask);
        downloadTask.checkAndStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsDownloadStatus(RefreshEvent event) {
        updateBadge();
        adapter.notifyDataSetChanged();
    }


    public void updateBadge() {
        // A new QBadgeView is bound to tvRight on each call; the count and the main tone color
        // pass through its chained calls.
        int badgeCount = DataQuery.countActiveDownloads();

        QBadgeView badge = new QBadgeView(this);
        badge.bindTarget(tvRight).a(badgeCount).b(MyApplication.getColorRes(R.color.colorMainTone));
    }

}
