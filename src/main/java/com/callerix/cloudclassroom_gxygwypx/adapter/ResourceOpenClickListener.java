/*
 * Handles a click on a resource row in ResourceAAdapter. Once the download state for the item's
 * file id is 4, the downloaded file opens: media files go to the TbsVideo player and anything else
 * goes to X5ReadActivity. Otherwise the click goes to the adapter's onItemAction, the same path
 * the progress control uses.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonResourceBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ResourceDownload;
import com.callerix.cloudclassroom_gxygwypx.ui.X5ReadActivity;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.tencent.smtt.sdk.TbsVideo;

class ResourceOpenClickListener implements View.OnClickListener {
    ResourceAAdapter resourceAdapter;
    JsonResourceBean.Data data;
    ImageView imageView;
    SeekBar seekBar;
    TextView textView;
    BaseViewHolder viewHolder;

    ResourceOpenClickListener(ResourceAAdapter resourceAdapter, JsonResourceBean.Data data,
                              ImageView imageView, SeekBar seekbar, TextView textView, BaseViewHolder viewHolder) {
        this.resourceAdapter = resourceAdapter;
        this.data = data;
        this.imageView = imageView;
        this.seekBar = seekbar;
        this.textView = textView;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // file_id is turned into a string key for both the state lookup and findDownload; the
        // found record's resource_file is the local path used below.
        if (resourceAdapter.getDownloadState(data.file_id + "") == 4) {
            ResourceDownload resourceDownload = resourceAdapter.findDownload(data.file_id + "");
            if (ResourceAAdapter.isMediaFile(resourceDownload.resource_file)) {
                // If the player cannot be used, a toast is shown and nothing opens.
                if(TbsVideo.canUseTbsPlayer(MyApplication.getAppContext())) {
                    TbsVideo.openVideo(MyApplication.getAppContext(), resourceDownload.resource_file);
                }else{
                    ToastUtil.showToast("视频播放器没有准备好");
                }
            } else {
                Intent intent = new Intent(v.getContext(), X5ReadActivity.class);
                intent.putExtra("file_path", resourceDownload.resource_file);
                intent.putExtra("title", data.title);
                v.getContext().startActivity(intent);
            }
            return;
        }
        // The layout position is read at click time rather than stored, so it stays correct after
        // rows above are added or removed.
        resourceAdapter.onItemAction(data, imageView, seekBar, textView, viewHolder.getLayoutPosition());
    }
}
