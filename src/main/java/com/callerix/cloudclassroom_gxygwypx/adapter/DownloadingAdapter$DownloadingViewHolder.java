package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.os.Handler;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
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

public class DownloadingAdapter$DownloadingViewHolder extends BaseViewHolder {
    final DownloadingAdapter owner;
    DownloadTask controller;
    ScormDownloadTask task;
    int status;

    public DownloadingAdapter$DownloadingViewHolder(DownloadingAdapter owner, View v) {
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
        if (event.info.getTarg_id().equals(task.getTargetId())) {
            updateInfo(event.info);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evsSpeedChange(LongEvent event) {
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
            owner.checkedScos.remove(owner.getItem(getAdapterPosition()));
            int curPos = getAdapterPosition();
            new Handler().post(new DownloadingRefreshTask(this));
            owner.activity.reloadData();
        } else {
            setText(R.id.tv_status, DownloadStatusText.statusText(dlInfo.status));
        }
    }
}
