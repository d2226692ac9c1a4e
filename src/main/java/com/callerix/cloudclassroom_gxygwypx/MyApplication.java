/*
 * Application object that runs start-up setup and then serves as a static hub for the rest of the
 * app. attachBaseContext installs MultiDex and LitePal. onCreate records the instance and the
 * application context, then starts the crash screen, JPush, xUtils and the X5 web core. Static
 * helpers reach the context through getAppContext. The download service is started and bound on
 * demand; its binder arrives later through DownloadConnection, and stopDownloadService undoes the
 * setup. File helpers build per-user directories from the user id parsed out of the stored user
 * JSON.
 */
package com.callerix.cloudclassroom_gxygwypx;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.callerix.cloudclassroom_gxygwypx.bean.JLoginBean;
import com.callerix.cloudclassroom_gxygwypx.bean.UserBean;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadManagerBinder;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadService;
import com.callerix.cloudclassroom_gxygwypx.ui.ErrorActivity;
import com.callerix.cloudclassroom_gxygwypx.util.FileUtil;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.SecurityPrefs;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.litepal.LitePal;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class MyApplication extends Application {
    public static MyApplication app;
    public static boolean isPhone = true;
    /**
     * Read only in onCreate: false applies the crash-screen config and turns JPush debug logging
     * off.
     */
    public static boolean debug = false;
    public static int noValue = -11111;
    public static Map<String, SeekBar> seekBars = new HashMap<>();
    public static Map<String, TextView> textViews = new HashMap<>();
    public static Map<String, ImageView> imageViews = new HashMap<>();
    public static Map<String, Callback.Cancelable> cancelables = new HashMap<>();
    private static Context appContext;
    private static MyApplication firstInstance;
    private static Intent downloadIntent;
    private static ServiceConnection downloadConnection;
    /**
     * Set by DownloadConnection when the service binds and cleared in stopDownloadService;
     * package-private access lets DownloadConnection, in this package, write it.
     */
    static DownloadManagerBinder downloadBinder;
    private static JLoginBean loginBean;

    static {
        // Runs once when the class loads, before any activity, so the default creators are
        // registered before any SmartRefreshLayout is built.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new HeaderCreator());
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new FooterCreator());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load;
        // LitePal then needs only this context.
        MultiDex.install(this);
        LitePal.initialize(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initCrashHandler(debug);
        if (firstInstance == null) firstInstance = this;
        app = this;
        // Sets the context that getAppContext returns; any static helper called before this point
        // throws.
        appContext = getApplicationContext();
        registerActivityLifecycleCallbacks(com.aitangba.swipeback.a_2.a());
        JPushInterface.setDebugMode(debug);    // 设置调试日志模式
        JPushInterface.init(this);     // 初始化 JPush
        x.Ext.init(this);
        x.Ext.setDebug(false);

        //腾讯x5内核初始化
        QbSdk.setDownloadWithoutWifi(true);
        // With a null callback, the X5 core initialises without reporting back; the line above
        // lets it download over mobile data.
        QbSdk.initX5Environment(this, null);
    }

    void initCrashHandler(boolean debug) {
        if (!debug) {
            // Applied only when debug is false: error details are hidden, activities are tracked,
            // the minimum gap between crashes is 2000 ms, and ErrorActivity is the screen shown.
            cat.ereza.customactivityoncrash.config.CaocConfig.Builder.create().backgroundMode(0)
                    .trackActivities(true)
                    .showErrorDetails(false)
                    .minTimeBetweenCrashesMs(2000)
                    .errorActivity(ErrorActivity.class)
                    .apply();
        }
    }

    public static Context getAppContext() {
        // Throws instead of returning null, so a call made before onCreate fails at once.
        if (appContext == null) throw new RuntimeException("Context is null !!");
        return appContext;
    }

    public static void startDownloadService() {
        // Each call makes a new Intent and connection, which replace the ones stopDownloadService
        // releases; BIND_AUTO_CREATE creates the service if it is not running.
        downloadIntent = new Intent(getAppContext(), DownloadService.class);
        getAppContext().startService(downloadIntent);
        downloadConnection = new DownloadConnection();
        getAppContext().bindService(downloadIntent, downloadConnection, Context.BIND_AUTO_CREATE);
    }

    public static DownloadManagerBinder getDownloadBinder() {
        // Binding is asynchronous, so the first call normally returns null, and every call made
        // before the binder arrives starts and binds the service again.
        if (downloadBinder == null) {
            startDownloadService();
        }
        return downloadBinder;
    }

    @Override
    public void onTerminate() {
        stopDownloadService();
        super.onTerminate();
    }

    public void stopDownloadService() {
        // Acts only once a binder exists. Downloads are paused and event subscribers dropped while
        // the binder is still usable; the service is then unbound and stopped. The field is
        // cleared last, so the next getDownloadBinder binds again.
        if (downloadBinder != null) {
            downloadBinder.pauseAll();
            EventBusUtil.unregisterSubscribersOf(DownloadManagerBinder.class);
            unbindService(downloadConnection);
            stopService(downloadIntent);
            downloadBinder = null;
        }
    }

    /**
     * Parses the JSON stored under key userbean on every call; an empty or missing value gives an
     * empty id.
     */
    public static String getLoginUserId() {
        String userBean = SecurityPrefs.getInstance().getString("userbean", "");
        if (TextUtils.isEmpty(userBean)) {
            return "";
        }
        UserBean userBeans = GsonHolder.getGson().fromJson(userBean, UserBean.class);
        return userBeans.user_id;
    }

    public static UserBean getUserBean() {
        String userBean = SecurityPrefs.getInstance().getString("userbean", "");
        if (TextUtils.isEmpty(userBean)) {
            // A missing record gives a new empty UserBean rather than null.
            return new UserBean();
        }
        UserBean userBeans = GsonHolder.getGson().fromJson(userBean, UserBean.class);
        LogUtil.e(userBeans.toString());
        return userBeans;
    }

    public static int getGridSpan() {
        return isPhone ? 2 : 4;
    }

    public static String getDeviceName() {
        return getStringRes(isPhone ? com.callerix.ccr_sipo.R.string.device_phone : com.callerix.ccr_sipo.R.string.device_pad);
    }

    /**
     * Each directory getter creates its directory if missing and, through getLoginUserId, parses
     * the stored user again on every call.
     */
    public static File getUserDir() {
        File result = new File(FileUtil.getCacheParentDir(), getLoginUserId() + "/");
        if (!result.exists()) result.mkdirs();
        return result;
    }

    public static File getJsonDir() {
        File result = new File(getUserDir(), "/Json/");
        if (!result.exists()) result.mkdirs();
        return result;
    }

    /**
     * 应用程序文件根目录
     */
    public static File getAppDataDir() {
        // Sits beside FileUtil's external cache directory, one folder per user id: for id 42 the
        // path ends in App_Data/42.
        File result = new File(FileUtil.getExternalCacheDir().getParentFile(), "/App_Data/" + getLoginUserId() + "/");
        if (!result.exists()) result.mkdirs();
        return result;
    }

    public static File getCourseRootDir() {
        File result = new File(getAppDataDir(), "/Course/");
        if (!result.exists()) result.mkdirs();
        return result;
    }

    public static File getCourseDir(String key) {
        // The course root already ends in Course and another /Course/ is added, so key 7 for user
        // 42 resolves to App_Data/42/Course/Course/7.
        File result = new File(getCourseRootDir(), "/Course/" + key);
        if (!result.exists()) result.mkdirs();
        return result;
    }

    public static File getCourseFolder(String key) {
        File result = new File(getCourseRootDir(), "/Course/" + key);
        if (!result.exists()) result.mkdirs();
        return result;
    }

    public static File getDownloadDir(String courseId) {
        // Joined as a string, giving the course directory plus a download child, for example
        // .../Course/Course/7/download.
        File result = new File(getCourseDir(courseId) + "/download/");
        if (!result.exists()) result.mkdirs();
        return result;
    }

    public static int getColorRes(int id) {
        return ContextCompat.getColor(getAppContext(), id);
    }

    public static String getStringRes(int id) {
        return getAppContext().getString(id);
    }

    public static int getResColor(int id) { return getColorRes(id); }

    public static String getResString(int id) { return getStringRes(id); }

    public synchronized static void setLoginBean(JLoginBean loginBean) {
        MyApplication.loginBean = loginBean;
    }

    public static File getToolBoxDir() {
        File result = new File(getAppDataDir(), "/toolBox/");
        if (!result.exists()) result.mkdirs();
        return result;
    }

    public static File getToolBoxFile(String filename) {
        File result = new File(getToolBoxDir(), filename);
        // Only the toolBox directory is ensured; the file itself is not created.
        if (!result.getParentFile().exists()) result.getParentFile().mkdirs();
        return result;
    }
}
