package com.callerix.cloudclassroom_gxygwypx.download;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static com.callerix.cloudclassroom_gxygwypx.ui.DownloadTestSupport.*;
import static org.junit.Assert.*;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.stubserver.StubServer;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The download service with the app's life: a download while the app ends, and when it starts again. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = setUpDownloads();
        startHeld(server, 0);
    }

    @Test
    public void endingTheAppPausesItsDownloads() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).onTerminate();
        // 3 is the paused status.
        assertEquals(3, DataQuery.getDownloadStatus("101_1", "101"));
        letGo(server, "101_1");
        assertFalse(new File(path("101_1")).exists());
        // The part already received stays in the .tmp file, and no final file is made.
        assertTrue(new File(path("101_1") + ".tmp").length() >= 8192);
    }

    @Test
    public void aDownloadCutOffWithTheAppGoesOnWhenTheServiceStartsAgain() throws Exception {
        // the process ends without a word: its transfer stops, its rows still say "downloading"
        MyApplication.getDownloadBinder().cancelDownload("101_1");
        letGo(server, "101_1");
        assertEquals(2, DataQuery.getDownloadStatus("101_1", "101"));
        long kept = new File(path("101_1") + ".tmp").length();
        int logged = server.getRequestLog().size();

        forgetBinder(); // the next start binds a new service
        bindService();
        waitFor(() -> DataQuery.getDownloadStatus("101_1", "101") == 5);
        // The resume starts 512 bytes before the end of the kept part. A kept length of 8192, for
        // example, gives "[7680-]".
        assertEquals("[" + (kept - 512) + "-]", ranges(server, logged, "/files/media/c101_1.mp4").toString());
        // 32768 is the size of the complete media file.
        assertEquals(32768, new File(path("101_1")).length());
    }
}
