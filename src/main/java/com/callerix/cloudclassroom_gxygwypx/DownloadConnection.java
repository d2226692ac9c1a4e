/*
 * Takes the binder returned when DownloadService binds and stores it, cast to
 * DownloadManagerBinder, in MyApplication.downloadBinder.
 */
package com.callerix.cloudclassroom_gxygwypx;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.callerix.cloudclassroom_gxygwypx.download.DownloadManagerBinder;

final class DownloadConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Until this callback runs, MyApplication.getDownloadBinder returns null.
        MyApplication.downloadBinder = (DownloadManagerBinder) service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
