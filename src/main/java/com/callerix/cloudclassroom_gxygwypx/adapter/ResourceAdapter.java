/*
 * Shows resource items as a list and drives each item's download through the shared download
 * queue. Each view holder owns a ResourceItem describing the download target and a ResourceHandler
 * wrapping a DownloadTask. Binding keeps these objects while the same resource stays on the holder
 * and replaces them otherwise. The holder's status field is refreshed through onInfoChanged, from
 * the database or from task callbacks. The click listeners read that field to decide between
 * cancelling a download and adding it.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonResourceBean;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadSource;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadStateListener;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadStatusText;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadTask;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil.ImageLoaderUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 资料列表，下载走公共下载队列（DownloadManagerBinder，记录类型 1，分组为工具 id）。
 * 点击条目：已下载则打开，否则开始下载；点击下载按钮：未下载则加入下载，下载中则确认后取消。
 */
public class ResourceAdapter extends BaseQuickAdapter<JsonResourceBean.Data, ResourceAdapter.ResouceViewHolder> {

    public ResourceAdapter(List<JsonResourceBean.Data> data) {
        super(R.layout.item_resource, data);
    }

    @Override
    protected void convert(ResouceViewHolder holder, JsonResourceBean.Data item) {
        ImageLoaderUtil.loadSizedImage(item.file_logo, (ImageView) holder.getView(R.id.iv_logo),
                R.mipmap.default_course, R.mipmap.default_course);
        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_info, TextUtils.isEmpty(item.file_size) ? "" : item.file_size);
        holder.bind(item);
        // The position is read on every bind and the listeners are rebuilt each time, so a
        // recycled holder never keeps an old item's position.
        int position = holder.getLayoutPosition();
        holder.itemView.setOnClickListener(new ResourceViewOpenListener(this, position, holder));
        holder.getView(R.id.ll_action).setOnClickListener(new ActionClickListener(this, position, holder));
    }

    /** 下载按钮：下载中/等待中时确认取消，否则加入下载。 */
    static class ActionClickListener implements View.OnClickListener {
        final ResourceAdapter adapter;
        final int position;
        final ResouceViewHolder holder;

        ActionClickListener(ResourceAdapter adapter, int position, ResouceViewHolder holder) {
            this.adapter = adapter;
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Status is read at click time, so it reflects the latest onInfoChanged call rather
            // than the state at bind time.
            int status = holder.status;
            // Waiting (1), downloading (2) and preparing (4) ask for confirmation before
            // cancelling. Done (5) does nothing here. Not downloaded (0) and paused or failed (3)
            // fall through to adding the download.
            if (status == 1 || status == 2 || status == 4) {
                new AlertDialog.Builder(v.getContext())
                        .setTitle(R.string.tv_tip)
                        .setMessage(R.string.hint_delete_select_download)
                        .setPositiveButton(R.string.btn_confirm, new ResourceConfirmDialogListener(holder))
                        .setNegativeButton(R.string.btn_cancel, new ResourceCancelDialogListener(holder))
                        .show();
            } else if (status != 5) {
                new ResourceAddListener(adapter, position, holder).onClick(v);
            }
        }
    }

    public static class ResouceViewHolder extends BaseViewHolder implements DownloadStateListener {
        ResourceItem downloadItem;
        ResourceHandler downloadHandler;
        int status;

        public ResouceViewHolder(View view) {
            super(view);
        }

        /**
         * The current item and handler are reused when both file_id and id match, which keeps one
         * DownloadTask per resource across rebinds. On a change, the old handler is released first
         * so its task stops receiving EventBus events.
         */
        void bind(JsonResourceBean.Data item) {
            if (downloadItem == null || downloadItem.data.file_id != item.file_id || downloadItem.data.id != item.id) {
                if (downloadHandler != null) {
                    downloadHandler.release();
                }
                // downloadItem must be assigned before the handler is built, because
                // ResourceHandler passes holder.downloadItem to its DownloadTask.
                downloadItem = new ResourceItem(item);
                downloadHandler = new ResourceHandler(this);
            }
            // Only the first stored record drives the row; with no records, the row shows the
            // not-downloaded state.
            List<DownloadInfo> infos = DataQuery.getDownloadInfos(downloadItem.getTargetId(), downloadItem.getGroupId(), downloadItem.getType());
            onInfoChanged(infos == null || infos.isEmpty() ? null : infos.get(0));
        }

        @Override
        public void onInfoChanged(DownloadInfo info) {
            // A null info maps to status 0 and progress 0. For example, status 2 shows the seek
            // bar, the status text and a pause icon, while status 5 hides the bar and shows the
            // view icon.
            status = info == null ? 0 : info.status;
            setProgress(R.id.seekBar, info == null ? 0 : info.progress);
            setVisible(R.id.seekBar, status != 0 && status != 5);
            setText(R.id.tv_status, status == 5 ? MyApplication.getStringRes(R.string.resource_state_done)
                    : status == 0 ? MyApplication.getStringRes(R.string.resource_state_download)
                    : DownloadStatusText.statusText(status));
            setImageResource(R.id.iv_action, status == 2 || status == 1 ? android.R.drawable.ic_media_pause
                    : status == 5 ? android.R.drawable.ic_menu_view : android.R.drawable.stat_sys_download);
        }

        @Override
        public boolean onStatusChanged(int newState) {
            return false;
        }

        @Override
        public void onRefreshRequired() {
        }
    }

    /** 一条资料作为下载目标：目标 id 为 file_id，分组为工具 id，类型 1，存在工具箱目录下。 */
    static class ResourceItem implements DownloadSource {
        final JsonResourceBean.Data data;

        ResourceItem(JsonResourceBean.Data data) {
            this.data = data;
        }

        List<DownloadInfo> getDownloadInfos() {
            return getDownloadList();
        }

        @Override
        public List<DownloadInfo> getDownloadList() {
            // Stored segments are returned as they are. Otherwise one unsaved segment covering the
            // whole target is built, with percentage 100 and status 0, and the file is named by
            // ResourceAAdapter.DownloadController.fileName inside getFilePath().
            List<DownloadInfo> list = DataQuery.getDownloadInfos(getTargetId(), getGroupId(), getType());
            if (list != null && !list.isEmpty()) {
                return list;
            }
            list = new ArrayList<>();
            DownloadInfo info = new DownloadInfo();
            info.targ_id = getTargetId();
            info.targ_id_deputy = 0;
            info.group_id = getGroupId();
            info.type = getType();
            info.status = 0;
            info.url = data.file_url;
            info.file_path = new File(getFilePath(), ResourceAAdapter.DownloadController.fileName(data.file_url)).getAbsolutePath();
            info.percentage = 100;
            list.add(info);
            return list;
        }

        @Override
        public String getTargetId() {
            // file_id wins when it is non-zero, otherwise id is used: file_id 0 and id 42 give
            // "42". The same value keys the database lookup and the cancel call.
            return String.valueOf(data.file_id != 0 ? data.file_id : data.id);
        }

        @Override
        public String getFilePath() {
            // Files go to the tool box directory, then tool_id, then the target id, giving one
            // directory per resource.
            return new File(MyApplication.getToolBoxDir(), getGroupId() + "/" + getTargetId()).getAbsolutePath();
        }

        @Override
        public int getType() {
            // Type 1 keeps these records apart from course-ware records (type 0) in the same
            // DownloadInfo table.
            return 1;
        }

        @Override
        public String getGroupId() {
            return String.valueOf(data.tool_id);
        }
    }

    /** 一条资料的下载控制：refresh() 开始/继续下载，cancel() 取消并删除已下的部分。 */
    static class ResourceHandler {
        final ResouceViewHolder holder;
        final DownloadTask task;

        ResourceHandler(ResouceViewHolder holder) {
            this.holder = holder;
            // The holder is passed as the task's DownloadStateListener, so download updates reach
            // onInfoChanged.
            this.task = new DownloadTask(holder.downloadItem, holder);
        }

        void refresh() {
            task.checkAndStart();
        }

        void cancel() {
            // The binder is only present while the download service is bound. Any queued or
            // running download is stopped first, and deleteTask runs even when no binder is
            // available.
            if (MyApplication.getDownloadBinder() != null) {
                MyApplication.getDownloadBinder().cancelDownload(holder.downloadItem.getTargetId());
            }
            task.deleteTask();
        }

        void release() {
            // Called when the holder switches to another resource, so the old task stops receiving
            // events.
            EventBusUtil.unregister(task);
        }
    }
}
