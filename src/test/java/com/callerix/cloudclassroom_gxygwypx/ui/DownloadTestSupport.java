package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.AppTestSupport;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadService;
import com.callerix.cloudclassroom_gxygwypx.fragment.CourseCatalogFragment;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.stubserver.StubServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.xutils.common.util.ProcessLock;

/** What the download tests share: zhangsan signed in on Wi-Fi with the download service bound, as the main screen leaves it. */
public final class DownloadTestSupport {

    public static StubServer setUpDownloads() throws Exception {
        StubServer server = AppTestSupport.freshServer();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric grants no permission unless it is granted here.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        network(ConnectivityManager.TYPE_WIFI);
        // With a zero duration scale, animations end at once, so swipe menus and list changes
        // settle on the next idle.
        ValueAnimator.setDurationScale(0f);
        AppTestSupport.allowClicks();
        // EventBus.getDefault() lives as long as the JVM, so sticky events and subscribers from
        // earlier tests would reach this test's screens.
        EventBus.getDefault().removeAllStickyEvents();
        EventBusUtil.unregisterSubscribersOf(Object.class);
        // The static binder survives between tests in one JVM. Clearing it makes bindService start
        // a new service.
        forgetBinder();
        AppTestSupport.signIn("zhangsan", "123456");
        bindService();
        return server;
    }

    /** Binds a new download service, as the app's start does. */
    public static void bindService() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not create bound services itself; this maps the component to a real
        // DownloadService's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
        // This must follow the mapping, or the bind finds no service.
        MyApplication.startDownloadService();
        // The connection callback runs on the main looper.
        idle();
    }

    /** A new process starts without a download binder. */
    public static void forgetBinder() throws Exception {
        Field binder = MyApplication.class.getDeclaredField("downloadBinder");
        binder.setAccessible(true);
        // The field is static, so it is set with no instance.
        binder.set(null, null);
    }

    /** The phone's network: a ConnectivityManager type, or -1 for none. */
    public static void network(int type) {
        // A null active network is how "no network" is modelled.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The select screen the course's catalog tab opens with its "download". */
    public static DownloadSelectActivity openSelect(int courseId) throws Exception {
        ActivityController<CourseDetailActivity> course = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("course_id", courseId)).setup();
        CourseDetailActivity detail = course.get();
        // The catalog is usable once the course title has loaded.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_course_title)).length() > 0);
        idle();
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseCatalogFragment) {
                f.getView().findViewById(R.id.tv_download).performClick();
            }
        }
        // The detail screen is torn down after its intent is taken; the shadow still hands the
        // intent over after destroy.
        course.pause().stop().destroy();
        return Robolectric.buildActivity(DownloadSelectActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    /** Ticks the SCOs at these rows and taps "download". */
    public static void download(DownloadSelectActivity select, int... rows) {
        for (int row : rows) {
            // Each tap toggles one row's tick. findViewHolderForAdapterPosition needs the layout
            // that list() does.
            list(select).findViewHolderForAdapterPosition(row).itemView.performClick();
            idle();
        }
        select.findViewById(R.id.tv_download).performClick();
        idle();
    }

    /** Downloads rows of course 101 one after another, then opens the manager from the select screen. */
    public static DownloadManageActivity downloadAndManage(int... rows) throws Exception {
        DownloadSelectActivity select = openSelect(101);
        for (int row : rows) {
            download(select, row);
            // Row r is SCO "101_" + (r + 1), so row 0 is 101_1. Waiting for each one keeps a
            // single transfer at a time.
            waitFor(() -> DataQuery.getDownloadStatus("101_" + (row + 1), "101") == 5);
        }
        select.findViewById(R.id.tv_right).performClick();
        return Robolectric.buildActivity(DownloadManageActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
    }

    /** Starts downloading a row of course 101 while the stand-in holds back all but 16 KB; waits for 8 KB on disk. */
    public static DownloadSelectActivity startHeld(StubServer server, int row) throws Exception {
        // Holding after 16 KB and waiting for 8 KB leaves the transfer stopped partway through the
        // file, ready to be paused.
        server.holdFilesAfter(16 * 1024);
        DownloadSelectActivity select = openSelect(101);
        download(select, row);
        waitFor(() -> new File(path("101_" + (row + 1)) + ".tmp").length() >= 8192);
        return select;
    }

    /** The Range headers of the requests for a file since log entry "from". */
    public static List<String> ranges(StubServer server, int from, String file) {
        List<String> out = new ArrayList<>();
        for (String request : server.getRequestLog().subList(from, server.getRequestLog().size())) {
            if (request.startsWith("GET " + file + " Range: bytes=")) {
                out.add(request.substring(request.indexOf('=') + 1));
            }
        }
        return out;
    }

    /** Where a SCO's download goes. */
    public static String path(String sco) {
        DownloadInfo row = LitePal.where("targ_id = ?", sco).findFirst(DownloadInfo.class);
        // Empty, not null, before the SCO has a row.
        return row == null ? "" : row.file_path;
    }

    /** Ends the hold; waits until the paused transfers (stopping as they read on) let go of their files' xUtils locks. */
    public static void letGo(StubServer server, String... scos) throws Exception {
        server.releaseFiles();
        for (String sco : scos) {
            waitFor(() -> {
                // tryLock gives null while another holder has the lock. A lock taken here is
                // released at once, so the resumed transfer can take it.
                ProcessLock lock = ProcessLock.tryLock(path(sco) + "_lock", true);
                if (lock != null) {
                    lock.release();
                }
                return lock != null;
            });
        }
    }

    /** A screen's list, laid out as on a phone. */
    public static RecyclerView list(Activity screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // Both measure specs 0 mean UNSPECIFIED. A fixed 1080x1920 layout then binds rows, so
        // their view holders exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The shown texts under a view, one after another. */
    public static String texts(View root) {
        if (root instanceof TextView) {
            // Hidden texts count as empty, and a TextView's own children are never visited.
            return root.getVisibility() == View.VISIBLE ? ((TextView) root).getText().toString() : "";
        }
        StringBuilder out = new StringBuilder();
        // Depth-first in child order, so the joined texts follow the layout order.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out.toString();
    }

    /** Taps the shown text (the nearest view that takes clicks). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        // find gives null if the text is absent, so the text must be shown under root.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Click handlers may post work, and idle runs it before returning.
        idle();
    }

    private static View find(View root, String text) {
        // Exact match only; the first match in depth-first order wins.
        View found = root instanceof TextView && text.equals(((TextView) root).getText().toString()) ? root : null;
        for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = find(((ViewGroup) root).getChildAt(i), text);
        }
        return found;
    }

    public static void idle() {
        // Runs the tasks queued on the main looper that are due now.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
