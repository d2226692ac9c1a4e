/*
 * Delete-confirmation handler for a resource row: it closes the dialog, asks the adapter's
 * download controller to delete the file by its id and update the row's seek bar, text and icon,
 * then refreshes the list.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.callerix.cloudclassroom_gxygwypx.bean.JsonResourceBean;

class ResourceDeleteDialogListener implements DialogInterface.OnClickListener {
    ResourceAAdapter resourceAdapter;
    JsonResourceBean.Data data;
    SeekBar seekBar;
    TextView textView;
    ImageView imageView;
    int position;

    ResourceDeleteDialogListener(ResourceAAdapter resourceAdapter, JsonResourceBean.Data data, SeekBar seekbar, TextView textView, ImageView imageView, int position) {
        this.resourceAdapter = resourceAdapter;
        this.data = data;
        this.seekBar = seekbar;
        this.textView = textView;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        resourceAdapter.downloadController.deleteDownload(data.file_id+"", seekBar, textView, imageView);
        // In mode 0 the row stays after deleting; any other mode also removes the row at the
        // position captured when the dialog was built.
        if (resourceAdapter.mode != 0) {
            resourceAdapter.remove(position);
        }
        resourceAdapter.notifyDataSetChanged();
    }
}
