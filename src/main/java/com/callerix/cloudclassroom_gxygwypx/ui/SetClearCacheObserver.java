/*
 * Last step of clearing the cache on the settings screen. It closes the waiting dialog, sets the
 * size label to "0 M" and shows a short success toast, without reading the incoming result.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;

import io.reactivex.functions.Consumer;

class SetClearCacheObserver implements Consumer<Object> {
    final SetActivity activity;

    SetClearCacheObserver(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@NonNull Object result) {
        activity.dismWaitingDialog();
        // The label is set directly rather than by measuring the cache size again after deletion.
        activity.tvCacheSize.setText("0 M");
        ToastUtil.showCustomToast(activity.getString(R.string.hint_clear_cache_success), Toast.LENGTH_SHORT);
    }
}
