/*
 * Shows the downloaded SCORM items of one course, grouped under their manifest chapters, with a
 * manage mode for bulk deletion. initViewData reads the CourseBean from the intent and registers
 * for events. Each onStart, and each DownloadEvent with status 5, calls reloadDownloads, which
 * loads the stored records, walks the manifest and builds a new adapter over the matching entries.
 * manageMode, toggled by tv_right, shows the bottom bar. Select-all and delete act on the
 * adapter's checkedScos set.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.DownloadFinishAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.event.DownloadEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.view.CommonDialog;
import com.callerix.cloudclassroom_gxygwypx.view.EditDialogBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadedActivity extends BaseActivity {


    @BindView(R.id.root_title)
    RelativeLayout rootTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.v_split)
    View vSplit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_A)
    TextView tvA;
    @BindView(R.id.tv_B)
    TextView tvB;
    @BindView(R.id.layout_A)
    LinearLayout layoutA;
    @BindView(R.id.fl_view)
    FrameLayout flView;
    public boolean manageMode;
    /**
     * Replaced on every reload by the stored records of the course, each with its children list
     * reset to empty.
     */
    public List<ScormBean> downloadedScorms = new ArrayList<>();

    private CourseBean courseBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloaded;
    }


    @Override
    public void initViewData() {
        EventBusUtil.register(this);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.btn_managent));
        tvTitleBar.setText("已下载");
        // The intent must carry the CourseBean under the key "courseBean", because its name is
        // read at once.
        courseBean = (CourseBean) getIntent().getSerializableExtra("courseBean");
        tvName.setText(courseBean.course_name);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        updateManageMode();
    }


    @Override
    protected void onStart() {
        super.onStart();
        reloadDownloads();
    }

    void updateManageMode() {
        if (manageMode) {
            flView.setVisibility(View.VISIBLE);
            tvRight.setText(R.string.btn_complete);
            tvA.setText(R.string.select_all);
            tvB.setText(R.string.tv_delete);
        } else {
            flView.setVisibility(View.GONE);
            tvRight.setText(R.string.btn_managent);
        }
        // Needed because the first call, from initViewData, happens before reloadDownloads creates
        // the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    void reloadDownloads() {
        downloadedScorms = DataQuery.getScormBeansOfCourse(courseBean);

        Collections.sort(downloadedScorms, new ScormBeanComparator(this));
        for (ScormBean scormBean : downloadedScorms) {
            scormBean.children = new ArrayList<>();
        }
        String manifest = courseBean.manifest;
        List<ScormBean> scorms = GsonHolder.getGson().fromJson(manifest, new DownloadedScormBeanListTypeToken(this).getType());

        // Display order follows the manifest, not the sorted records. Example: a manifest of [A
        // with is_child 1 and children a1, a2; B] with records for a2 and B gives [A, a2, B]. A
        // chapter with no downloaded child is left out, and a sco_id stored twice adds its entry
        // twice.
        displayScorms.clear();
        for (ScormBean atlasChapterBean : scorms) {
            if (atlasChapterBean.is_child == 1) {
                List<ScormBean> downloadedChildren = new ArrayList<>();
                for (ScormBean scormBean : atlasChapterBean.children) {
                    for (ScormBean downloadScorm : downloadedScorms) {
                        // Each stored record's sco_id must be non-null for this comparison.
                        if (downloadScorm.sco_id.equals(scormBean.sco_id)) {
                            downloadedChildren.add(scormBean);
                        }
                    }
                }
                if (downloadedChildren.size() > 0) {
                    displayScorms.add(atlasChapterBean);
                    displayScorms.addAll(downloadedChildren);
                }
            } else {
                for (ScormBean downloadScorm : downloadedScorms) {
                    if (downloadScorm.sco_id.equals(atlasChapterBean.sco_id)) {
                        displayScorms.add(atlasChapterBean);
                    }
                }
            }
        }
        // A new adapter replaces the old one on every reload.
        adapter = new DownloadFinishAdapter(displayScorms, this);
        recyclerView.setAdapter(adapter);

    }

    void deleteSelected() {
        // The checked items' files are removed through DownloadManageActivity, the set is emptied,
        // and the list is rebuilt from storage.
        DownloadManageActivity.deleteScormFiles(adapter.checkedScos);
        adapter.checkedScos.clear();
        reloadDownloads();
    }

    private DownloadFinishAdapter adapter;

    private List<ScormBean> displayScorms = new ArrayList<>();


    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void showDownloadChange(DownloadEvent event) {
        // Only status 5 triggers a reload; event.value must be a DownloadInfo, or the cast throws.
        if (event != null && ((DownloadInfo) event.value).status == 5) {
            reloadDownloads();
        }
    }

    @OnClick({R.id.tv_right, R.id.ll_title, R.id.iv_back, R.id.tv_A, R.id.tv_B})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title:
                CourseDetailActivity.startCourse(this, courseBean);
                break;

            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_A: {
                // The first call reads the state, the branch clears or fills the set, and the
                // second call relabels tv_A. Select-all covers every item from getData, chapter
                // rows included: with 4 rows all checked, the set is emptied; otherwise all 4 are
                // added.
                boolean allSelected = updateSelectAllState();
                if (allSelected) {
                    adapter.checkedScos.clear();
                } else {
                    adapter.checkedScos.addAll(adapter.getData());
                }
                updateSelectAllState();
                adapter.notifyDataSetChanged();
                break;
            }

            case R.id.tv_B:
                CommonDialog dialog = new EditDialogBuilder(this).setTitle(R.string.tv_tip).setMessage(R.string.hint_delete_select_download)
                        .setConfirmButton(R.string.btn_confirm, new DownloadedConfirmListener(this))
                        .setCancelButton(R.string.btn_cancel, new DownloadedDismissListener(this)).create();
                // Not cancelable, so the back key and outside touches do not dismiss it; only its
                // buttons do.
                dialog.setCancelable(false);
                dialog.show();
                break;


            case R.id.tv_right:
                // The selection is emptied both on entering and on leaving manage mode.
                adapter.checkedScos.clear();
                manageMode = !manageMode;
                updateManageMode();
                break;

        }
    }


    /**
     * update select all label
     *
     * @return if all are selected
     */
    public boolean updateSelectAllState() {
        // Outside manage mode this returns false and leaves the label unchanged.
        if (!manageMode) {
            return false;
        }
        // An empty list never counts as all selected.
        boolean allSelected = adapter.getItemCount() != 0 && adapter.checkedScos.size() == adapter.getItemCount();
        if (allSelected) {
            tvA.setText(R.string.cancel_select_all);
        } else {
            tvA.setText(R.string.select_all);
        }
        return allSelected;
    }
}
