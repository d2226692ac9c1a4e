/*
 * Service whose binder owns the download queue; creating it resumes unfinished downloads and
 * destroying it pauses all of them.
 */
package com.callerix.cloudclassroom_gxygwypx.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 下载服务：持有下载管理对象（DownloadManagerBinder），绑定时交给 MyApplication。
 * 创建时接着下载上次未下完的课件；销毁时暂停全部下载。
 */
public class DownloadService extends Service {

    private DownloadManagerBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new DownloadManagerBinder();
        binder.restore();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not restart the service after killing it; restore runs again on the next
        // onCreate.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        binder.pauseAll();
        super.onDestroy();
    }
}
