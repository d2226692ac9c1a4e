/*
 * Shows SCORM downloads with live progress, one row per item; each row holds its own download task
 * and listens on the event bus. onBindViewHolder goes through bindAt, which gives the holder a
 * fresh ScormDownloadTask and DownloadTask and registers it on the bus. The library's bind then
 * calls convert and bindScorm, which fills the row, shows the last known state and starts the
 * task. Later events reach updateInfo, which refreshes size, progress and status. On status 5,
 * updateInfo drops the item from checkedScos, posts a refresh and asks the activity to reload.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.ui.DownloadingActivity;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;

import java.util.HashSet;
import java.util.Set;
import android.os.Handler;
import android.view.View;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadStatusText;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadTask;
import com.callerix.cloudclassroom_gxygwypx.download.ScormDownloadTask;
import com.callerix.cloudclassroom_gxygwypx.util.FileUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.DownloadEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.LongEvent;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadingAdapter extends BaseQuickAdapter<ScormBean, BaseViewHolder> {
    final DownloadingActivity activity;
    public Set<ScormBean> checkedScos = new HashSet<>();

    protected void convert(BaseViewHolder holder, ScormBean scorm) {
        bindScorm((DownloadingAdapter.DownloadingViewHolder) holder, scorm);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindAt((DownloadingAdapter.DownloadingViewHolder) holder, position);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new DownloadingViewHolder(this, view);
    }

    public DownloadingAdapter(DownloadingActivity activity) {
        // No list is passed, so the adapter starts empty until items are supplied through the
        // library's data methods.
        super(R.layout.item_downloading, null);
        this.activity = activity;
    }

    public void bindAt(DownloadingAdapter.DownloadingViewHolder holder, int pos) {
        ScormBean scorm = getItem(pos);
        holder.bindTask(scorm.courseBean, scorm);
        // Must come after bindTask: the library's bind calls convert, and bindScorm dereferences
        // helper.task and helper.controller.
        super.onBindViewHolder(holder, pos);
    }

    protected void bindScorm(DownloadingAdapter.DownloadingViewHolder helper, ScormBean scorm) {
        helper.task.setCourse(scorm.courseBean);
        helper.task.setScorm(scorm);
        helper.setText(R.id.tv_title, scorm.sco_name);
        // Checkbox visibility follows the activity's selectMode, and checked items get a disabled
        // img_check.
        if (activity.selectMode) {
            helper.setVisible(R.id.img_check, true);
        } else {
            helper.setVisible(R.id.img_check, false);
        }
        if (checkedScos.contains(scorm)) {
            helper.getView(R.id.img_check).setEnabled(false);
        } else {
            helper.getView(R.id.img_check).setEnabled(true);
        }

        helper.itemView.setOnClickListener(new DownloadingClickListener(this, scorm, helper));

        // Passing null makes updateInfo use the last entry of the task's download list, which must
        // then be non-empty.
        helper.updateInfo(null);
        helper.controller.start();

        StringUtil.addLayoutListener((TextView) helper.getView(R.id.tv_title));
    }

    public static class DownloadingViewHolder extends BaseViewHolder {
        final DownloadingAdapter owner;
        DownloadTask controller;
        ScormDownloadTask task;
        /**
         * Last status seen by updateInfo; evsSpeedChange reads it to decide whether to refresh the
         * status text.
         */
        int status;

        public DownloadingViewHolder(DownloadingAdapter owner, View v) {
            super(v);
            this.owner = owner;
        }

        void bindTask(CourseBean course, ScormBean scorm) {
            this.task = new ScormDownloadTask(course, scorm);
            this.controller = new DownloadTask(this.task, null);
            EventBusUtil.register(this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void showDownloadChange(DownloadEvent event) {
            // Each registered holder receives every DownloadEvent, so only events whose target id
            // matches this row's task are applied.
            if (event.info.getTarg_id().equals(task.getTargetId())) {
                updateInfo(event.info);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void evsSpeedChange(LongEvent event) {
            // The event itself is not read, which lets updateInfo call this with null. Rows with
            // status 2 refresh tv_status on each LongEvent.
            if (status == 2)
                setText(R.id.tv_status, DownloadStatusText.statusText(status));
        }

        void updateInfo(DownloadInfo dlInfo) {
            if (dlInfo == null) {
                List<DownloadInfo> list = task.getDownloadList();
                dlInfo = list.get(list.size() - 1);
            }
            status = dlInfo.status;

            setText(R.id.tv_size, FileUtil.formatFileSize(dlInfo.cur_size) + "/" + FileUtil.formatFileSize(dlInfo.max_size));
            setProgress(R.id.progressBar, dlInfo.progress);
            if (dlInfo.status == 2)
                evsSpeedChange(null);
            else if (dlInfo.status == 5) {
                // The item is looked up at the holder's current adapter position. new Handler()
                // posts the refresh task to the current thread's Looper, so it runs after this
                // method returns and after reloadData has been called.
                owner.checkedScos.remove(owner.getItem(getAdapterPosition()));
                int curPos = getAdapterPosition();
                new Handler().post(new DownloadingRefreshTask(this));
                owner.activity.reloadData();
            } else {
                setText(R.id.tv_status, DownloadStatusText.statusText(dlInfo.status));
            }
        }
    }
}
