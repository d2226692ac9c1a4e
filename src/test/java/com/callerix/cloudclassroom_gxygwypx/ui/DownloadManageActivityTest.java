/*
 * Exercises the download screens against the server from setUpDownloads: pausing and resuming a
 * held download, the manager's course rows, space readout and swipe-delete, removing downloads
 * when a course is left in the course list, launching with no network, offline playback from the
 * downloaded file, and select-all delete of a course's SCOs. Helpers from DownloadTestSupport
 * start downloads, read lists and wait. After each action, the test checks the LitePal
 * DownloadInfo rows, DataQuery and the files on disk along with the screen.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static com.callerix.cloudclassroom_gxygwypx.ui.DownloadTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;
import com.callerix.cloudclassroom_gxygwypx.fragment.CoursePlayerFragment;
import com.callerix.stubserver.StubServer;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The download manager (downloaded courses, their space, deleting them) and what it opens: downloads under way, a course's SCOs. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManageActivityTest {

    /**
     * Kept so tests can read its request log and course state.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = setUpDownloads();
    }

    /** Swipes a list's first row to the left, taps its "delete" and confirms. */
    private static void swipeDeleteFirst(RecyclerView list) {
        // getChildAt(0) is the first attached row. Its vertical centre is where every touch event
        // lands.
        View row = list.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Starts 20 px inside the right edge and moves 40 px left per step, capped at ten
            // steps (400 px). The events are 10 ms apart.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, list.getWidth() - 20 - Math.min(i, 10) * 40,
                    row.getTop() + row.getHeight() / 2f, 0));
        }
        // idle runs after the gesture, so the row's delete text is present when tap looks for it.
        // It runs again after confirming, before any assertion.
        idle();
        tap(list, list.getContext().getString(R.string.tv_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        idle();
    }

    /** The manager's course row opens the course's downloaded SCOs. */
    private static DownloadedActivity openDownloaded(int... rows) throws Exception {
        // The manager comes from downloadAndManage with the given rows. Tapping the course row by
        // its name starts DownloadedActivity, whose intent is taken from the manager's shadow.
        DownloadManageActivity manage = downloadAndManage(rows);
        tap(list(manage), "新思想概论（上）");
        return Robolectric.buildActivity(DownloadedActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
    }

    private static void tapRow(DownloadingActivity downloading) {
        // findViewHolderForAdapterPosition gives null when row 0 is not laid out, so this needs
        // the first row on screen.
        list(downloading).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
    }

    @Test
    public void aPausedDownloadResumesFromWhereItStopped() throws Exception {
        // The log size before the download starts, so ranges only sees requests made by this test.
        int logged = server.getRequestLog().size();
        DownloadSelectActivity select = startHeld(server, 0);
        select.findViewById(R.id.tv_right).performClick();
        DownloadManageActivity manage = Robolectric.buildActivity(DownloadManageActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        assertEquals("1个课件正在下载", manage.tvDownloadNum.getText().toString());
        manage.findViewById(R.id.rl_download_view).performClick();
        DownloadingActivity downloading = Robolectric.buildActivity(DownloadingActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("第一讲 时代背景0.00 B/32.00 KB下载中", texts(list(downloading)));

        tapRow(downloading);
        assertEquals("第一讲 时代背景0.00 B/32.00 KB已暂停", texts(list(downloading)));
        // After the tap, the row reads as paused and DataQuery gives status 3 for ("101_1",
        // "101").
        assertEquals(3, DataQuery.getDownloadStatus("101_1", "101"));
        letGo(server, "101_1");
        // The size of the partial .tmp file after the pause sets the offset the resume is expected
        // to ask from.
        long kept = new File(path("101_1") + ".tmp").length();

        tapRow(downloading);
        // Waits for status 5 before idling; the finished entry then leaves the downloading list.
        waitFor(() -> DataQuery.getDownloadStatus("101_1", "101") == 5);
        idle();
        assertEquals(0, list(downloading).getAdapter().getItemCount());
        // xUtils asks again from 512 bytes before the end of what it kept, and checks that those match
        assertEquals("[0-, " + (kept - 512) + "-]", ranges(server, logged, "/files/media/c101_1.mp4").toString());
        // 32768 bytes is 32 × 1024, the 32.00 KB shown in the row, so the overlapping resume added
        // no extra bytes.
        assertEquals(32768, new File(path("101_1")).length());
    }

    @Test
    public void deletingADownloadedCourseRemovesItsFilesAndRows() throws Exception {
        DownloadManageActivity manage = downloadAndManage(0);
        assertEquals("新思想概论（上）已下载1个课件，共32.00 KB删除", texts(list(manage))); // 删除: the swipe menu
        // The space line in layoutC is filled later than the list, so it is polled.
        waitFor(() -> manage.layoutC.getText().toString().startsWith("已占用32.00 KB"));
        File dir = new File(path("101_1")).getParentFile();
        assertTrue(new File(path("101_1")).isFile());

        swipeDeleteFirst(list(manage));
        // Deleting the course removes the parent folder of the SCO file, all DownloadInfo rows
        // with group_id 101, and shows the no-data hint.
        assertFalse(dir.exists());
        assertEquals(0, LitePal.where("group_id = ?", "101").find(DownloadInfo.class).size());
        assertEquals(View.VISIBLE, manage.findViewById(R.id.rl_hint_view).getVisibility()); // "no data" over the list
        waitFor(() -> manage.layoutC.getText().toString().startsWith("已占用0.00 B"));
    }

    @Test
    public void leavingACourseInTheCourseListDeletesItsDownloads() throws Exception {
        downloadAndManage(0);
        File dir = new File(path("101_1")).getParentFile();
        CourseListActivity.start(RuntimeEnvironment.getApplication(), "未完成", 11, null);
        CourseListActivity courses = Robolectric.buildActivity(CourseListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The course list is polled until its one course has loaded, before the swipe.
        waitFor(() -> courses.courses.size() == 1);

        swipeDeleteFirst(list(courses));
        // The server-side unelect and the folder removal are awaited together, since either may
        // finish after the dialog closes.
        waitFor(() -> server.getUserCourseId(7, 101) == 0 && !dir.exists());
        assertEquals(0, LitePal.where("group_id = ?", "101").find(DownloadInfo.class).size());
    }

    @Test
    public void startingWithNoNetworkOpensTheDownloadManagerOnTheLearningTab() throws Exception {
        // This MainActivity is built while online and fully destroyed before the network goes off,
        // so the second one is a separate launch.
        ActivityController<MainActivity> online = Robolectric.buildActivity(MainActivity.class).setup();
        downloadAndManage(0);
        online.pause().stop().destroy();

        network(-1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Offline, the new MainActivity opens on tab index 2 and starts the download manager,
        // which still lists the earlier download.
        assertEquals(2, main.mTabHost.getCurrentTab());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadManageActivity.class.getName(), next.getComponent().getClassName());
        DownloadManageActivity manage = Robolectric.buildActivity(DownloadManageActivity.class, next).setup().get();
        assertEquals("新思想概论（上）已下载1个课件，共32.00 KB删除", texts(list(manage)));
    }

    @Test
    public void aDownloadedScoPlaysOfflineFromItsFile() throws Exception {
        DownloadedActivity downloaded = openDownloaded(0);
        assertEquals("新思想概论（上）", downloaded.tvName.getText().toString());
        assertEquals("第一讲 时代背景", texts(list(downloaded)));
        String file = path("101_1");
        // ShadowMediaPlayer must know the exact data source, here 120000 ms long with no
        // preparation delay; setDataSource on the shadow fails for a source it has not been given.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(120000, 0));

        // With the network off before the SCO is tapped, playback has to use the file, so
        // getPlayPath must equal its path.
        network(-1);
        tap(list(downloaded), "第一讲 时代背景");
        ActivityController<CourseDetailActivity> course = Robolectric.buildActivity(CourseDetailActivity.class,
                shadowOf(downloaded).getNextStartedActivity()).setup();
        try {
            CoursePlayerFragment player = course.get().playerFragment;
            player.getView().findViewById(R.id.img_backgroup_play).performClick();
            idle();
            assertEquals(file, player.player.getPlayPath());
            assertTrue(player.player.getMediaPlayer().isPlaying());
        } finally {
            // The detail activity is destroyed in finally, so its player is torn down even when an
            // assertion fails.
            course.pause().stop().destroy();
        }
    }

    @Test
    public void editSelectAllAndDeleteRemovesACoursesDownloadedScos() throws Exception {
        // Rows 0 and 1 give two SCOs of the same course in one downloaded list.
        DownloadedActivity downloaded = openDownloaded(0, 1);
        assertEquals("第一讲 时代背景第二讲 主要内容", texts(list(downloaded)));
        File first = new File(path("101_1"));
        File second = new File(path("101_2"));

        tap(downloaded.tvRight, downloaded.getString(R.string.btn_managent));
        // After select-all, the same button's label flips to cancel-select-all.
        tap(downloaded.tvA, downloaded.getString(R.string.select_all));
        assertEquals(downloaded.getString(R.string.cancel_select_all), downloaded.tvA.getText().toString());
        tap(downloaded.tvB, downloaded.getString(R.string.tv_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        idle();

        assertEquals(0, list(downloaded).getAdapter().getItemCount());
        // Both files are gone, and countCompletedDownloads falls to 0.
        assertFalse(first.exists() || second.exists());
        assertEquals(0, DataQuery.countCompletedDownloads());
    }
}
