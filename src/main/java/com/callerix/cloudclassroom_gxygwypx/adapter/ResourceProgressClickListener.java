/*
 * Forwards clicks on a resource row's progress control to the adapter's onItemAction, along with
 * the row's bound data and its icon, seek bar and text views.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonResourceBean;

class ResourceProgressClickListener implements View.OnClickListener {
    ResourceAAdapter resourceAdapter;
    JsonResourceBean.Data data;
    ImageView imageView;
    SeekBar seekBar;
    TextView textView;
    BaseViewHolder viewHolder;

    ResourceProgressClickListener(ResourceAAdapter resourceAdapter, JsonResourceBean.Data data,
                                  ImageView imageView, SeekBar seekbar, TextView textView, BaseViewHolder viewHolder) {
        this.resourceAdapter = resourceAdapter;
        this.data = data;
        this.imageView = imageView;
        this.seekBar = seekbar;
        this.textView = textView;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // Uses getLayoutPosition at click time instead of a position stored at bind, so the index
        // matches the row's current place in the list.
        resourceAdapter.onItemAction(data, imageView, seekBar, textView, viewHolder.getLayoutPosition());
    }
}
