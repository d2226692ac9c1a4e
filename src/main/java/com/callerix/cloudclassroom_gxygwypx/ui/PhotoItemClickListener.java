/*
 * Opens PhotoDetailActivity for a tapped photo, passing the moduleName extra from PhotoActivity's
 * own intent, the activity's photos list, the tapped position and the value 1, and starts it for a
 * result with request code 256.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;

class PhotoItemClickListener implements OnItemClickListener {
    final PhotoActivity activity;

    PhotoItemClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = PhotoDetailActivity.newIntent(activity, activity.getIntent().getStringExtra("moduleName"), activity.photos, position,
                1);
        activity.startActivityForResult(intent,
                256);
    }
}
