/*
 * Checks that courseware which is not played opens in the right screen and that it records study
 * time. Each test signs in, opens a course through StudyTestSupport and taps the first catalog
 * entry, then reads the Intent that tap started. It builds the activity from that Intent and polls
 * the local study record until a second of session time is counted. Both controllers are kept in
 * fields so tearDown can close the courseware before the course that launched it.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static com.callerix.cloudclassroom_gxygwypx.StudyTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.StudyTestSupport;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadTask;
import com.callerix.cloudclassroom_gxygwypx.download.ScormDownloadTask;
import com.callerix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Courseware that is not played: documents in the X5 reader and web pages (type 9), each with its study clock. */
@RunWith(RobolectricTestRunner.class)
public class ScormX5ReaderActivityTest {

    /**
     * Kept for its baseUrl, which the web test compares against the loaded URL.
     */
    private StubServer server;
    private ActivityController<CourseDetailActivity> course;
    /**
     * Uses a wildcard type because the courseware is either the X5 reader or the web activity.
     */
    private ActivityController<? extends Activity> courseware;

    @Before
    public void setUp() throws Exception {
        server = StudyTestSupport.setUp();
    }

    @After
    public void tearDown() {
        // Closes the courseware first, then the course detail.
        StudyTestSupport.close(courseware);
        StudyTestSupport.close(course);
    }

    /** Waits until the courseware's clock has counted a second of study for the SCO. */
    private static void studied(final String sco) throws Exception {
        // Checks for null first, because the study record for the SCO may not exist until the
        // clock first saves it.
        waitFor(() -> study(sco) != null && study(sco).session_time >= 1);
    }

    @Test
    public void aDocumentScoOpensInTheReaderOnceDownloaded() throws Exception {
        signIn("lisi", "abc123"); // lisi studies course 107: one PDF
        course = openCourse(107);
        CourseDetailActivity activity = course.get();
        // Before the download, tapping the PDF entry only shows a hint toast and starts no
        // activity.
        tapCatalog(activity, 0);
        assertEquals(activity.getString(R.string.hint_txt_course_paly), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        StudyTestSupport.bindDownloadService(); // and what the course's "download" does for the chosen SCO
        // Starts the download directly for the SCO bean, which is looked up by SCO id "107_1" and
        // course id "107", without going through the course's download control.
        new DownloadTask(new ScormDownloadTask(activity.courseBean, DataQuery.getScormBean("107_1", "107")), null).checkAndStart();
        // Polls the stored status until it reaches 5. Only after that does the same catalog tap
        // open the reader.
        waitFor(() -> DataQuery.getDownloadStatus("107_1", "107") == 5);
        tapCatalog(activity, 0);
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScormX5ReaderActivity.class.getName(), reader.getComponent().getClassName());

        courseware = Robolectric.buildActivity(ScormX5ReaderActivity.class, reader).setup();
        Activity screen = courseware.get();
        assertEquals("公文格式规范", ((TextView) screen.findViewById(R.id.tv_title_bar)).getText().toString());
        // The reader's content area starts with the downloaded file's name.
        assertTrue(StudyTestSupport.texts(screen.findViewById(R.id.fl_content)).startsWith("c107_1.pdf"));
        studied("107_1");
    }

    @Test
    public void aWebScoOpensInTheWebScreenAndCountsStudyTime() throws Exception {
        signIn("zhangsan", "123456");
        course = openCourse(103);
        // Joins course 103 before tapping its first catalog entry.
        join(course.get());
        tapCatalog(course.get(), 0);
        Intent web = shadowOf(course.get()).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        // The type extra carries 9 for this web SCO. The default of 0 would show the extra is
        // missing.
        assertEquals(9, web.getIntExtra("type", 0));

        courseware = Robolectric.buildActivity(BaseWebActivity.class, web).setup();
        Activity screen = courseware.get();
        assertEquals("课件讲义", ((TextView) screen.findViewById(R.id.tv_title_bar)).getText().toString());
        // The web view loads the HTML from the stub server's /files path, read from the shadow's
        // last loaded URL.
        assertEquals(server.baseUrl() + "/files/html/c103_1.html",
                shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
        studied("103_1");
    }
}
