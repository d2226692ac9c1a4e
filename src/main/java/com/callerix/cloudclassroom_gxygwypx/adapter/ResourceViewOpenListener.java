/*
 * Click handler for a ResourceAdapter row. It opens the downloaded file in X5ReadActivity when the
 * row's first download record has status 5, and otherwise refreshes the row's download handler.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Intent;
import android.view.View;

import com.callerix.cloudclassroom_gxygwypx.bean.JsonResourceBean;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;
import com.callerix.cloudclassroom_gxygwypx.ui.X5ReadActivity;

class ResourceViewOpenListener implements View.OnClickListener {
    ResourceAdapter resourceAdapter;
    ResourceAdapter.ResouceViewHolder holder;
    int position;

    ResourceViewOpenListener(ResourceAdapter resourceAdapter, int position, ResourceAdapter.ResouceViewHolder holder) {
        this.resourceAdapter = resourceAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        JsonResourceBean.Data item = resourceAdapter.getItem(position);
        // Only the first DownloadInfo of the holder's download item is checked; it supplies
        // file_path, while the title comes from the adapter item at the stored position.
        DownloadInfo d = holder.downloadItem.getDownloadInfos().get(0);
        if (d.status == 5) {
            Intent intent = new Intent(v.getContext(), X5ReadActivity.class);
            intent.putExtra("file_path", d.file_path);
            intent.putExtra("title", item.title);
            v.getContext().startActivity(intent);
        } else {
            holder.downloadHandler.refresh();
        }
    }
}
