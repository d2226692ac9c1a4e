/*
 * Shows the items returned by DataQuery.getCompletedScorms as a list, with two modes. The normal
 * mode has one button that starts or pauses every download. The select mode has two buttons that
 * select all rows or delete the checked ones. The selectMode and allPaused flags are shared state:
 * refreshManageMode reads both to pick the visible bar and button texts, and onViewClicked flips
 * them. Checked rows live in the adapter's checkedScos, which is cleared on each mode switch and
 * after deletion. initViewData must create the adapter before reloadData, because reloadData calls
 * adapter.setNewData.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.cloudclassroom_gxygwypx.adapter.DownloadingAdapter;
import com.callerix.cloudclassroom_gxygwypx.adapter.DownloadingAdapter.DownloadingViewHolder;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadTask;
import com.callerix.cloudclassroom_gxygwypx.download.ScormDownloadTask;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.view.CommonDialog;
import com.callerix.cloudclassroom_gxygwypx.view.EditDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class DownloadingActivity extends BaseActivity {

	@BindView(R.id.root_title)
	RelativeLayout rootTitle;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.tv_A)
	TextView tvA;
	@BindView(R.id.tv_B)
	TextView tvB;

	@BindView(R.id.layout_A)
	LinearLayout layoutA;
	@BindView(R.id.ll_pause_or_start)
	LinearLayout llPauseOrstart;
	@BindView(R.id.tv_pause_or_start)
	TextView tvPauseOrStart;
	@BindView(R.id.tv_size)
	TextView tvSize;
	@BindView(R.id.progressBar)
	ProgressBar progressBar;
	@BindView(R.id.layout_B)
	LinearLayout layoutB;
	@BindView(R.id.layout_C)
	TextView layoutC;

	private DownloadingAdapter adapter;

	/**
	 * Replaced as a whole on each reloadData, so rows always reflect the latest database query
	 * rather than accumulating.
	 */
	private List<ScormBean> scormList = new ArrayList<>();
	/**
	 * True while the select-all/delete bar is shown; refreshSelectAllText does nothing but return
	 * false when this is off.
	 */
	public boolean selectMode;
	/**
	 * Starts true. reloadData can only clear it; only the pause branch of the start/pause button
	 * sets it back to true.
	 */
	private boolean allPaused = true;

	@Override
	public int getLayoutId() {
		return R.layout.activity_downloading;
	}

	@Override
	public void initViewData() {
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText(R.string.btn_managent);
		tvTitleBar.setText(R.string.tv_new_download);
		adapter = new DownloadingAdapter(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		reloadData();
	}

	public void reloadData() {
		scormList = DataQuery.getCompletedScorms();
		for (ScormBean scormBean : scormList) {
			// Any item whose stored status is not 3 makes the page treat downloads as running. For
			// example, statuses [3, 3] leave the flag unchanged, while [3, 1] set it false so the
			// button offers pause.
			int status = DataQuery.getDownloadStatus(scormBean.sco_id, scormBean.course_id);
			if (status != 3) {
				allPaused = false;
			}
		}
		refreshManageMode();
		adapter.setNewData(scormList);
	}

	/**
	 * Returns whether every row is checked and sets tvA to the matching action. An empty list
	 * counts as not all selected, so with 0 rows the label stays on select all even though 0 == 0
	 * checked.
	 */
	public boolean refreshSelectAllText() {
		if (selectMode) {
			boolean selectAll = adapter.getItemCount() == 0 ? false
					: adapter.checkedScos.size() == adapter.getItemCount();
			if (selectAll)
				tvA.setText(R.string.cancel_select_all);
			else
				tvA.setText(R.string.select_all);
			return selectAll;
		}
		return false;
	}

	/**
	 * Deletes the files through DownloadManageActivity, then empties the selection before
	 * reloading, so no checked entry points at a removed row.
	 */
	void deleteSelected() {
		DownloadManageActivity.deleteScormFiles(adapter.checkedScos);
		adapter.checkedScos.clear();
		reloadData();
	}

	/**
	 * Builds a fresh task for every row regardless of its current status; whether each one
	 * actually starts is left to checkAndStart.
	 */
	void startAllDownloads() {
		for (ScormBean scormBean : adapter.getData()) {
			ScormDownloadTask task = new ScormDownloadTask(scormBean.courseBean, scormBean);
			DownloadTask downloadTask = new DownloadTask(task, null);
			downloadTask.checkAndStart();
		}
	}

	@OnClick({ R.id.iv_back, R.id.tv_right, R.id.tv_pause_or_start, R.id.tv_A, R.id.tv_B })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.tv_A:
			if (selectMode) {
				// The first call reports the state before toggling, and the second updates the
				// label after it. For example, with 3 rows all checked it returns true, the set is
				// cleared, and the label returns to select all.
				if (refreshSelectAllText()) {
					adapter.checkedScos.clear();
				} else {
					adapter.checkedScos.addAll(adapter.getData());
				}
				refreshSelectAllText();
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.tv_B:
			if (selectMode) {
				// Deletion only happens after confirmation. Because the dialog is not cancelable,
				// the user must pick confirm or cancel.
				CommonDialog dialog = new EditDialogBuilder(this).setTitle(R.string.tv_tip)
						.setMessage(R.string.hint_delete_select_download)
						.setConfirmButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								deleteSelected();
								dialog.dismiss();
							}
						}).setCancelButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).create();
				dialog.setCancelable(false);
				dialog.show();
			}
			break;
		case R.id.tv_pause_or_start:
			// Starting goes row by row, while pausing goes through the application's download
			// binder in one call. The label then names the opposite action.
			if (allPaused) {
				startAllDownloads();
				allPaused = false;
				tvPauseOrStart.setText(R.string.tv_all_download_pause);
			} else {
				MyApplication.getDownloadBinder().pauseAll();
				allPaused = true;
				tvPauseOrStart.setText(R.string.tv_all_download_start);
			}
			break;
		case R.id.tv_right:
			// Clearing before the toggle means neither entering nor leaving select mode carries
			// old checks forward.
			adapter.checkedScos.clear();
			selectMode = !selectMode;
			refreshManageMode();
			break;
		}
	}

	void refreshManageMode() {
		if (selectMode) {
			tvRight.setText(R.string.btn_complete);
			tvA.setText(R.string.select_all);
			tvB.setText(R.string.tv_delete);
			layoutA.setVisibility(View.VISIBLE);
			llPauseOrstart.setVisibility(View.GONE);
		} else {
			tvRight.setText(R.string.btn_managent);
			layoutA.setVisibility(View.GONE);
			llPauseOrstart.setVisibility(View.VISIBLE);
			if (allPaused)
				tvPauseOrStart.setText(R.string.tv_all_download_start);
			else
				tvPauseOrStart.setText(R.string.tv_all_download_pause);
		}
		// Rows are redrawn after a mode change. The null check lets this run even if no adapter
		// has been created yet.
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	@Override
	public void callDestroy() {
		super.callDestroy();
		// On destroy, removes the event-bus subscribers of the row view holder and download task
		// classes.
		EventBusUtil.unregisterSubscribersOf(DownloadingViewHolder.class, DownloadTask.class);
	}
}
