/*
 * Toggles a download entry's selection on click, and only while the adapter's mode is 1.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;

class SelectDownloadClickListener implements View.OnClickListener {
    final SelectDownloadAdapter adapter;
    final ScormBean bean;
    final int position;
    final BaseViewHolder holder;

    SelectDownloadClickListener(SelectDownloadAdapter adapter, ScormBean bean, int position, BaseViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // In selection mode, toggle the item in the selected list
        if (adapter.mode == 1) {
            // Only a bean whose type is not 3 and whose stored position is 0 can be toggled; the
            // position is captured at bind time, unlike the holder's layout position used for the
            // redraw.
            if (bean.type != 3 && position == 0) {
                // The contains check means this listener never adds the same bean twice.
                if (adapter.selected.contains(bean)) {
                    adapter.selected.remove(bean);
                } else {
                    adapter.selected.add(bean);
                }
                adapter.activity.updateSelectionState();
                adapter.notifyItemChanged(holder.getLayoutPosition());
            }
        }

    }
}
