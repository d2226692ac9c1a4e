/*
 * Drives the course-download select screen through DownloadTestSupport. Each test opens the screen
 * for course 101 with openSelect, ticks row 0 and taps download. It then checks the list's texts,
 * the status DataQuery reports for the SCO, and the file on disk. setUp gives every test a fresh
 * server, zhangsan signed in on Wi-Fi and a bound download service. Three cases are covered: a
 * transfer that completes, one made after the server has stopped, and one tried on mobile data.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static com.callerix.cloudclassroom_gxygwypx.ui.DownloadTestSupport.*;
import static org.junit.Assert.*;

import android.net.ConnectivityManager;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.stubserver.StubServer;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Picking a course's SCOs for offline study (zhangsan has joined course 101: two video lectures). */
@RunWith(RobolectricTestRunner.class)
public class DownloadSelectActivityTest {

    /**
     * Kept so a test can stop the server before downloading.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = setUpDownloads();
    }

    @Test
    public void aSelectedScoDownloadsToItsFileAndShowsAsDownloaded() throws Exception {
        // texts joins the visible TextViews in tree order with no separator, so both row titles
        // run together in the expected string.
        DownloadSelectActivity select = openSelect(101);
        assertEquals("第一讲 时代背景第二讲 主要内容", texts(list(select)));

        download(select, 0);
        // The transfer runs off the main looper, so waitFor polls the stored status. idle() then
        // lets the screen process the change before the row text is read.
        waitFor(() -> DataQuery.getDownloadStatus("101_1", "101") == 5);
        idle();
        assertEquals("第一讲 时代背景已下载第二讲 主要内容", texts(list(select)));

        // path reads file_path from the SCO's DownloadInfo row, or gives "" when no row exists.
        String file = path("101_1");
        assertTrue(file, file.contains("/App_Data/7/") && file.endsWith("/101/download/101_1/c101_1.mp4"));
        // The finished file must hold exactly 32768 bytes, and the unticked second SCO must still
        // report status 0.
        assertEquals(32768, new File(file).length());
        assertEquals(0, DataQuery.getDownloadStatus("101_2", "101"));
    }

    @Test
    public void aDownloadThatFailsShowsItsStateAndKeepsItsRow() throws Exception {
        DownloadSelectActivity select = openSelect(101);
        // With the server down, the request made by download cannot succeed.
        server.stop();

        download(select, 0);
        waitFor(() -> DataQuery.getDownloadStatus("101_1", "101") == 3);
        idle();
        assertEquals("下载失败，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("第一讲 时代背景已暂停第二讲 主要内容", texts(list(select)));
        // Whether the row holds a path or path gives "", no file may exist there after the failed
        // transfer.
        assertFalse(new File(path("101_1")).exists());
    }

    @Test
    public void onMobileDataWithoutLeaveItWarnsAndDownloadsNothing() throws Exception {
        DownloadSelectActivity select = openSelect(101);
        // Switched after openSelect, so the screen itself opened on Wi-Fi and only the tap meets
        // mobile data.
        network(ConnectivityManager.TYPE_MOBILE);

        download(select, 0);
        // The warning's text is gathered from the latest dialog's decor view.
        String dialog = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog, dialog.contains(select.getString(R.string.hint_mobile_network_player)));
        // Besides the warning, the adapter's selection is emptied and the SCO's status stays 0, so
        // nothing was queued.
        assertEquals(0, select.adapter.selected.size());
        assertEquals(0, DataQuery.getDownloadStatus("101_1", "101"));
    }
}
