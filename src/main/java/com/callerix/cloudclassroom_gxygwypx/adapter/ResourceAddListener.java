/*
 * Saves a resource list item locally when its add control is clicked, then refreshes the row's
 * download handler so the row shows the saved record.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.view.View;

import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonResourceBean;

class ResourceAddListener implements View.OnClickListener {
    ResourceAdapter resourceAdapter;
    ResourceAdapter.ResouceViewHolder holder;
    int position;

    ResourceAddListener(ResourceAdapter resourceAdapter, int position, ResourceAdapter.ResouceViewHolder holder) {
        this.resourceAdapter = resourceAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        JsonResourceBean.Data item = resourceAdapter.getItem(position);
        // Copies id into file_id before saving, so the saved record has file_id filled from the
        // item's own id.
        item.file_id = item.id;
        DataQuery.saveResourceData(item);
        holder.downloadHandler.refresh();
    }
}
