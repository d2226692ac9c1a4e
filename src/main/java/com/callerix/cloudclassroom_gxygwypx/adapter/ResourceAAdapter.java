/*
 * Keeps each resource row's action button, progress bar and status text in step with its download,
 * whose state comes from three places: a live Cancelable in MyApplication.cancelables, the
 * ResourceDownload row in LitePal, and whether the saved file still exists. convert registers the
 * row's views in MyApplication's per-file-id maps, so DownloadController and the ResourceProgress
 * callbacks can repaint whichever row currently shows that file. onItemAction picks start, pause
 * or delete from the current state; the controller writes the database row when it starts or
 * cancels a download, and the callback writes the final state when the request ends.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonResourceBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ResourceDownload;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil.ImageLoaderUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;

import org.litepal.LitePal;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 班级资料列表（mode 0，工具箱“资料”）与已下载资料列表（mode 1，“资料下载”）。
 * 每条资料可下载（带进度）、暂停/继续、打开（媒体文件用 TBS 播放，其余用 X5ReadActivity）、删除已下载文件。
 * 下载记录存在本地库 ResourceDownload（resource_id = file_id，downloadState 4 = 已完成）。
 */
public class ResourceAAdapter extends BaseQuickAdapter<JsonResourceBean.Data, BaseViewHolder> {

    /**
     * Never stored; only returned by getDownloadState when no row applies.
     */
    public static final int STATE_NONE = -1;
    /**
     * 2, 3 and 4 are also the values saved in ResourceDownload.downloadState.
     */
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_DONE = 4;

    /**
     * Matched against the lower-cased extension by isMediaFile.
     */
    private static final String[] MEDIA_TYPES = {"mp4", "mp3", "avi", "flv", "rmvb", "rm", "mkv", "mov",
            "wmv", "3gp", "m4a", "m4v", "wav", "aac", "amr", "ogg"};

    final Context context;
    final DownloadController downloadController;
    int mode = 0;

    public ResourceAAdapter(List<JsonResourceBean.Data> data, Context context) {
        super(R.layout.item_resource, data);
        this.context = context;
        this.downloadController = new DownloadController(this);
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Redraws every row after the mode changes.
        notifyDataSetChanged();
    }

    public static boolean isMediaFile(String path) {
        // Null, empty, or no dot at all gives false.
        if (TextUtils.isEmpty(path) || path.lastIndexOf('.') < 0) {
            return false;
        }
        // The text after the last dot is compared in lower case: "x/B.MP4" gives mp4 (true),
        // "a.tar.gz" gives gz (false), "dir.v1/file" gives "v1/file" (false), and a trailing dot
        // gives "" (false).
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        for (String type : MEDIA_TYPES) {
            if (type.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    public ResourceDownload findDownload(String fileId) {
        // First matching row, or null when this file has never been downloaded.
        return LitePal.where("resource_id = ?", fileId).findFirst(ResourceDownload.class);
    }

    public int getDownloadState(String fileId) {
        // A live request wins over whatever the database row says.
        if (MyApplication.cancelables.containsKey(fileId)) {
            return STATE_DOWNLOADING;
        }
        ResourceDownload download = findDownload(fileId);
        if (download == null) {
            return STATE_NONE;
        }
        // A finished row whose file is gone reads as not downloaded, but the row itself is left in
        // place.
        if (download.downloadState == STATE_DONE && !new File(download.resource_file).exists()) {
            return STATE_NONE;
        }
        return download.downloadState;
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonResourceBean.Data item) {
        // The numeric file id as a string is the key for the view maps, cancelables and database
        // rows.
        String fileId = item.file_id + "";
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        ImageLoaderUtil.loadSizedImage(item.file_logo, ivLogo, R.mipmap.default_course, R.mipmap.default_course);
        helper.setText(R.id.tv_title, item.title);
        StringBuilder info = new StringBuilder();
        // realname is preferred whenever it is non-null; an empty realname adds nothing and
        // lecturer is not used. Example: null realname, lecturer A, size 2MB, empty time gives "A
        // 2MB".
        appendInfo(info, item.realname != null ? item.realname : item.lecturer);
        appendInfo(info, item.file_size);
        appendInfo(info, item.create_time);
        helper.setText(R.id.tv_info, info.toString());

        SeekBar seekBar = helper.getView(R.id.seekBar);
        TextView tvStatus = helper.getView(R.id.tv_status);
        ImageView ivAction = helper.getView(R.id.iv_action);
        // progress callbacks update the views now showing this file
        MyApplication.seekBars.values().remove(seekBar);
        MyApplication.textViews.values().remove(tvStatus);
        MyApplication.imageViews.values().remove(ivAction);
        MyApplication.seekBars.put(fileId, seekBar);
        MyApplication.textViews.put(fileId, tvStatus);
        MyApplication.imageViews.put(fileId, ivAction);
        ResourceDownload download = findDownload(fileId);
        // The stored progress is used only for the downloading and paused states; showState
        // overrides it with 0 or 100 otherwise.
        showState(getDownloadState(fileId), download != null ? download.progress : 0, seekBar, tvStatus, ivAction);

        helper.itemView.setOnClickListener(new ResourceOpenClickListener(this, item, ivAction, seekBar, tvStatus, helper));
        helper.getView(R.id.ll_action).setOnClickListener(new ResourceProgressClickListener(this, item, ivAction, seekBar, tvStatus, helper));
    }

    static void appendInfo(StringBuilder info, String text) {
        if (!TextUtils.isEmpty(text)) {
            // Two spaces separate pieces, and empty pieces are skipped, so no extra separator
            // appears.
            if (info.length() > 0) {
                info.append("  ");
            }
            info.append(text);
        }
    }

    static void showState(int state, int progress, SeekBar seekBar, TextView textView, ImageView imageView) {
        // Any null view makes this a no-op; updateViews passes nulls for a file id no row
        // currently shows.
        if (seekBar == null || textView == null || imageView == null) {
            return;
        }
        // Example: state 3 with progress 40 shows a visible bar at 40, the paused text and the
        // download icon; state 4 hides the bar and sets it to 100.
        seekBar.setProgress(state == STATE_DONE ? 100 : state == STATE_NONE ? 0 : progress);
        seekBar.setVisibility(state == STATE_NONE || state == STATE_DONE ? View.GONE : View.VISIBLE);
        switch (state) {
            case STATE_DOWNLOADING:
                textView.setText(String.format(MyApplication.getStringRes(R.string.resource_state_progress), progress));
                imageView.setImageResource(android.R.drawable.ic_media_pause);
                break;
            case STATE_PAUSED:
                textView.setText(R.string.resource_state_paused);
                imageView.setImageResource(android.R.drawable.stat_sys_download);
                break;
            case STATE_DONE:
                textView.setText(R.string.tv_delete);
                imageView.setImageResource(android.R.drawable.ic_menu_delete);
                break;
            default:
                textView.setText(R.string.resource_state_download);
                imageView.setImageResource(android.R.drawable.stat_sys_download);
                break;
        }
    }

    /**
     * 点击下载按钮：未下载/已暂停则开始下载，下载中则暂停，已下载则确认后删除。
     */
    public void onItemAction(JsonResourceBean.Data data, ImageView imageView, SeekBar seekBar, TextView textView, int position) {
        String fileId = data.file_id + "";
        // The default case covers both not downloaded and paused, and both start or resume through
        // startDownload.
        switch (getDownloadState(fileId)) {
            case STATE_DOWNLOADING:
                downloadController.pauseDownload(fileId);
                break;
            case STATE_DONE:
                new AlertDialog.Builder(context)
                        .setTitle(R.string.tv_tip)
                        .setMessage(R.string.resource_delete_confirm)
                        .setPositiveButton(R.string.btn_confirm, new ResourceDeleteDialogListener(this, data, seekBar, textView, imageView, position))
                        .setNegativeButton(R.string.btn_cancel, new DialogDismissListener(this))
                        .show();
                break;
            default:
                // Without a network only a toast appears; nothing is saved.
                if (!RequestManager.isNetworkAvailable()) {
                    ToastUtil.showToast(MyApplication.getStringRes(R.string.hint_no_net));
                    break;
                }
                downloadController.startDownload(data);
                break;
        }
    }

    /**
     * 资料文件的下载：xUtils 断点续传下载到工具箱目录，进度写进 ResourceDownload 并显示在登记的视图上。
     */
    static class DownloadController {
        final ResourceAAdapter adapter;

        DownloadController(ResourceAAdapter adapter) {
            this.adapter = adapter;
        }

        void startDownload(JsonResourceBean.Data data) {
            final String fileId = data.file_id + "";
            // An existing row is reused, keeping its file path and progress so the partial file
            // can be resumed.
            ResourceDownload download = adapter.findDownload(fileId);
            if (download == null) {
                download = new ResourceDownload();
                download.resource_id = fileId;
                download.father_id = data.tool_id + "";
                download.resource_url = data.file_url;
                // Example: file id 17 and a url ending in /docs/a.pdf?v=2 save as 17_a.pdf in the
                // toolbox directory.
                download.resource_file = new File(MyApplication.getToolBoxDir(), fileId + "_" + fileName(data.file_url)).getAbsolutePath();
                // Set only when the row is first created, so resuming keeps the original time.
                download.create_time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
            }
            // Saved as downloading before the request starts, so the row exists before any
            // callback runs.
            download.downloadState = STATE_DOWNLOADING;
            download.save();
            // the offline list (ResourceDownloadActivity) shows the stored resource rows
            DataQuery.deleteResourceData(fileId);
            // copyOf fills a new Data object with the listed fields, which is what gets stored,
            // rather than the list's item.
            JsonResourceBean.Data stored = copyOf(data);
            DataQuery.saveResourceData(stored);

            RequestParams params = new RequestParams(download.resource_url);
            params.setSaveFilePath(download.resource_file);
            // Auto-resume continues from the partial file at the same path; auto-rename is off so
            // resource_file stays the real location.
            params.setAutoResume(true);
            params.setAutoRename(false);
            Callback.Cancelable cancelable = RequestManager.getInstance().getHttpManager()
                    .get(params, new ResourceProgress(this, download));
            // Registered after the request is issued; ResourceProgress.onFinished removes it
            // again.
            MyApplication.cancelables.put(fileId, cancelable);
            updateViews(fileId, STATE_DOWNLOADING, download.progress);
        }

        void pauseDownload(String fileId) {
            // Removing first means getDownloadState stops reporting downloading right away.
            Callback.Cancelable cancelable = MyApplication.cancelables.remove(fileId);
            if (cancelable != null) {
                cancelable.cancel();
            }
            ResourceDownload download = adapter.findDownload(fileId);
            if (download != null) {
                // The paused state is written here at once rather than waiting for the cancel
                // callback.
                download.downloadState = STATE_PAUSED;
                download.save();
                updateViews(fileId, STATE_PAUSED, download.progress);
            }
        }

        void deleteDownload(String fileId, SeekBar seekBar, TextView textView, ImageView imageView) {
            Callback.Cancelable cancelable = MyApplication.cancelables.remove(fileId);
            if (cancelable != null) {
                cancelable.cancel();
            }
            ResourceDownload download = adapter.findDownload(fileId);
            if (download != null) {
                if (download.resource_file != null) {
                    // The file is removed before the rows, and the return value of delete is not
                    // checked.
                    new File(download.resource_file).delete();
                }
                LitePal.deleteAll(ResourceDownload.class, "resource_id = ?", fileId);
            }
            DataQuery.deleteResourceData(fileId);
            // Repaints the views that were passed in, not the registered ones.
            showState(STATE_NONE, 0, seekBar, textView, imageView);
        }

        void updateViews(String fileId, int state, int progress) {
            // Views are looked up by file id at call time, so the row currently showing the file
            // is the one updated.
            showState(state, progress, MyApplication.seekBars.get(fileId),
                    MyApplication.textViews.get(fileId), MyApplication.imageViews.get(fileId));
        }

        static String fileName(String url) {
            // A null url gives "file".
            if (url == null) {
                return "file";
            }
            String name = url;
            // The query string is cut off before the last path segment is taken.
            int query = name.indexOf('?');
            if (query >= 0) {
                name = name.substring(0, query);
            }
            name = name.substring(name.lastIndexOf('/') + 1);
            // A url ending in a slash leaves an empty name, which also falls back to "file".
            return name.length() > 0 ? name : "file";
        }

        static JsonResourceBean.Data copyOf(JsonResourceBean.Data data) {
            JsonResourceBean.Data copy = new JsonResourceBean.Data();
            copy.id = data.id;
            copy.title = data.title;
            copy.file_logo = data.file_logo;
            copy.file_size = data.file_size;
            copy.file_url = data.file_url;
            copy.user_id = data.user_id;
            copy.lecturer = data.lecturer;
            copy.file_type = data.file_type;
            copy.file_id = data.file_id;
            copy.tool_id = data.tool_id;
            copy.gmt_create = data.gmt_create;
            copy.gmt_modified = data.gmt_modified;
            copy.create_time = data.create_time;
            copy.introduction = data.introduction;
            copy.realname = data.realname;
            return copy;
        }
    }

    /** 一个资料文件的下载回调（主线程）。 */
    static class ResourceProgress implements Callback.ProgressCallback<File> {
        final DownloadController controller;
        final ResourceDownload download;

        ResourceProgress(DownloadController controller, ResourceDownload download) {
            this.controller = controller;
            this.download = download;
        }

        @Override
        public void onWaiting() {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            // An unknown or zero total gives no progress, which also avoids dividing by zero.
            if (total <= 0) {
                return;
            }
            // Long arithmetic, truncated: 512 of 2048 bytes gives 25.
            int progress = (int) (current * 100 / total);
            // Views repaint only when the whole percent changes; progress is kept on the object
            // and saved later by the success, error or cancel handler.
            if (progress != download.progress) {
                download.progress = progress;
                controller.updateViews(download.resource_id, STATE_DOWNLOADING, progress);
            }
        }

        @Override
        public void onSuccess(File result) {
            download.downloadState = STATE_DONE;
            download.progress = 100;
            if (result != null) {
                // xUtils' reported file path replaces the planned one.
                download.resource_file = result.getAbsolutePath();
            }
            download.save();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Errors are saved as paused, so the next tap resumes instead of starting over.
            download.downloadState = STATE_PAUSED;
            download.save();
        }

        @Override
        public void onCancelled(CancelledException cex) {
            download.downloadState = STATE_PAUSED;
            download.save();
        }

        @Override
        public void onFinished() {
            // Runs after success, error or cancel; once the cancelable is removed,
            // getDownloadState reads the saved row, and the views are repainted with the final
            // state.
            MyApplication.cancelables.remove(download.resource_id);
            controller.updateViews(download.resource_id, download.downloadState, download.progress);
        }
    }
}
