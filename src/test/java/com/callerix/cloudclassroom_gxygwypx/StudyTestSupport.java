package com.callerix.cloudclassroom_gxygwypx;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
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
import com.callerix.cloudclassroom_gxygwypx.bean.ScormStudy;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadService;
import com.callerix.cloudclassroom_gxygwypx.fragment.CourseCatalogFragment;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.stubserver.StubServer;

import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

/** What the course playback and study-time tests share. */
public final class StudyTestSupport {

    private StudyTestSupport() {
    }

    /** Fresh stand-in, permissions, Wi-Fi, instant animations (the endless disc would move the test clock), empty bus. */
    public static StubServer setUp() throws Exception {
        StubServer server = AppTestSupport.freshServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        network(ConnectivityManager.TYPE_WIFI);
        // Scale 0 makes every animator end at once; the setting is global, so it also holds for
        // later tests in the JVM.
        ValueAnimator.setDurationScale(0f);
        EventBus.getDefault().removeAllStickyEvents();
        // Subscribers left by earlier tests' screens would otherwise receive this test's events.
        EventBusUtil.unregisterSubscribersOf(Object.class);
        // Without a cached binder, the next getDownloadBinder binds the service again.
        AppTestSupport.resetStatic(MyApplication.class, "downloadBinder");
        return server;
    }

    /**
     * Replaces the active network with a connected, available one of the given
     * ConnectivityManager.TYPE_* type, subtype 0.
     */
    public static void network(int type) {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                        NetworkInfo.State.CONNECTED));
    }

    /** Tells the host's MediaPlayer about the stand-in's media files (two minutes each). */
    public static void media(StubServer server, String... files) {
        for (String file : files) {
            // Registered under the exact URL the app plays; 120000 ms duration, 0 ms preparation
            // delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/files/media/" + file),
                    new ShadowMediaPlayer.MediaInfo(120000, 0));
        }
    }

    /** Opens a course as the lists do (CourseDetailActivity.startCourseById). */
    public static ActivityController<CourseDetailActivity> openCourse(int courseId) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("course_id", courseId));
    }

    public static ActivityController<CourseDetailActivity> open(Intent intent) throws Exception {
        ActivityController<CourseDetailActivity> controller = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup();
        final CourseDetailActivity activity = controller.get();
        // A filled-in title means the course detail has loaded; the idle then runs the UI work it
        // posted.
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_course_title)).length() > 0);
        idle();
        return controller;
    }

    /** Ends a screen a test left open (a course's player timer would run on into the next test). */
    public static void close(ActivityController<?> controller) {
        // Null and already-destroyed controllers are skipped, so this can run after any test.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** Taps "join" and waits for the course to come back joined. */
    public static void join(final CourseDetailActivity activity) throws Exception {
        activity.findViewById(R.id.tv_join).performClick();
        // Once joined, the join button shows the comment label; that label change is the signal.
        waitFor(() -> activity.getString(R.string.detail_comment).equals(((TextView) activity.findViewById(R.id.tv_join)).getText().toString()));
        idle();
    }

    /** Taps an entry of the course's catalog tab. */
    public static void tapCatalog(CourseDetailActivity activity, int position) {
        // Every catalog fragment present gets the tap.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CourseCatalogFragment) {
                RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
                // Laid out by hand so the view holders exist. findViewHolderForAdapterPosition
                // gives null for a row that is not laid out, so a position past what fits in
                // 1080x1920 fails here.
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                list.findViewHolderForAdapterPosition(position).itemView.performClick();
                idle();
            }
        }
    }

    /** Binds the app's download service the way the host would. */
    public static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
        // Triggers the bind; the idle lets the connection callback run.
        MyApplication.getDownloadBinder();
        idle();
    }

    /** The local study record of a SCO. */
    public static ScormStudy study(String scoId) {
        // First match only; null when the SCO has no record.
        return LitePal.where("sco_id = ?", scoId).findFirst(ScormStudy.class);
    }

    /** The texts shown under a view, one after another. */
    public static String texts(View root) {
        if (root instanceof TextView) {
            return ((TextView) root).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        // Depth-first in child order; views that are neither TextView nor ViewGroup add nothing.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out.toString();
    }

    /** Taps the view showing the text (or the nearest enclosing view that takes clicks). */
    public static void tapText(View root, String text) {
        View view = find(root, text);
        // Climbs to the first ancestor with a click listener. A text that is not found gives null
        // here and fails with NullPointerException.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View root, String text) {
        // A matching TextView wins over its children; otherwise the first match in depth-first
        // order.
        View found = root instanceof TextView && text.equals(((TextView) root).getText().toString()) ? root : null;
        for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = find(((ViewGroup) root).getChildAt(i), text);
        }
        return found;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets simulated time pass (media positions and the study clock move with it). */
    public static void idleFor(long millis) {
        // Moves the looper clock forward and runs the delayed messages that fall due within the
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
