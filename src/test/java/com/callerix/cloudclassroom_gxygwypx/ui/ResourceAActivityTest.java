/*
 * Tests the class resources tool (tool type 4) and the downloads list, signed in as zhangsan on
 * the class screens' server. toolIntent opens class 1's detail screen, finds the toolbox page's
 * RecyclerView, waits for its items, clicks the row whose bean has the wanted tool type and
 * returns the Intent that click started. resources builds the resource screen from that Intent and
 * waits for three rows. Rows are found by their title text, and download polls a row's status
 * label until the download is done. Each saved file is compared byte for byte with what the server
 * serves at the same URL, fetched through java.net.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.tap;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivityTest.open;
import static com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivityTest.page;
import static com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivityTest.setUpClassScreens;
import static com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivityTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.fragment.BoxFragment;
import com.callerix.stubserver.StubServer;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** Tool 4 of a class's toolbox: the class's files, downloaded, opened and deleted; the downloads list. */
@RunWith(RobolectricTestRunner.class)
public class ResourceAActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The class screens' server is set up before signIn, which signs in against it.
        server = setUpClassScreens();
        signIn("zhangsan", "123456");
    }

    /** The Intent a tap on the tool of this type starts from class 1's toolbox page. */
    static Intent toolIntent(int toolType) throws Exception {
        ClassDetailActivity detail = open("1");
        RecyclerView tools = page(detail, BoxFragment.class).getView().findViewById(R.id.recyclerView);
        // The adapter fills in later, so its item count is polled before shown lays the rows out.
        waitFor(() -> tools.getAdapter().getItemCount() > 0);
        shown(tools);
        // Each laid-out child is paired with the adapter item at the same index, which assumes the
        // list starts at its first item.
        for (int i = 0; i < tools.getChildCount(); i++) {
            View item = tools.getChildAt(i);
            JBoxBean.BoxBean tool = (JBoxBean.BoxBean) ((BaseQuickAdapter) tools.getAdapter()).getItem(i);
            if (tool.tool_type == toolType) {
                item.findViewById(R.id.item_view).performClick();
                return shadowOf(detail).getNextStartedActivity();
            }
        }
        // Reached when no laid-out row has the wanted type, which fails the calling test.
        throw new AssertionError("no tool of type " + toolType);
    }

    static ResourceAActivity resources() throws Exception {
        ResourceAActivity screen = Robolectric.buildActivity(ResourceAActivity.class, toolIntent(4)).setup().get();
        // Class 1 is expected to have exactly three resources, and the wait ends once all three
        // are in the adapter.
        waitFor(() -> screen.recyclerView.getAdapter().getItemCount() == 3);
        return screen;
    }

    static View row(RecyclerView list, String title) {
        // An unknown title gives indexOf -1, and getChildAt(-1) returns null, so a wrong title
        // shows up in the caller as a NullPointerException.
        return list.getChildAt(titles(list).indexOf(title));
    }

    static String status(RecyclerView list, String title) {
        return ((TextView) row(list, title).findViewById(R.id.tv_status)).getText().toString();
    }

    /** Taps a row's download button and waits until the row offers to delete the downloaded file. */
    static void download(RecyclerView list, String title) throws Exception {
        // The row must start in its not-downloaded state. Its action button then starts, pauses
        // and resumes the download, and offers deletion once the file is saved.
        assertEquals("下载", status(list, title));
        tap(row(list, title).findViewById(R.id.ll_action));
        // The row is looked up again on every poll, because progress updates rebind rows and a
        // view found earlier may no longer show this title.
        waitFor(() -> "删除".equals(status(list, title)));
    }

    static Intent openRow(ResourceAActivity screen, String title) {
        row(screen.recyclerView, title).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The bytes the stand-in serves at this URL. */
    static byte[] served(String url) throws Exception {
        // Reads the stream to its end in 4 KB chunks. read returns -1 at the end, and the > 0 test
        // stops the loop there.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    @Test
    public void aResourceDownloadsAndThenOpensInTheReader() throws Exception {
        ResourceAActivity screen = resources();
        assertEquals("班级资料", screen.tvTitleBar.getText().toString());
        assertEquals(Arrays.asList("培训须知", "研讨提纲", "开班动员讲话"), titles(screen.recyclerView));

        download(screen.recyclerView, "培训须知");
        Intent read = openRow(screen, "培训须知");
        // A downloaded document opens in the reader screen, which receives the local path in the
        // file_path extra.
        assertEquals(X5ReadActivity.class.getName(), read.getComponent().getClassName());
        File file = new File(read.getStringExtra("file_path"));
        // The saved file must match the served bytes exactly, so a partial download fails here.
        assertArrayEquals(served(server.baseUrl() + "/files/res/class1_notice.pdf"), Files.readAllBytes(file.toPath()));

        X5ReadActivity reader = Robolectric.buildActivity(X5ReadActivity.class, read).setup().get();
        assertEquals("培训须知", reader.tvTitleBar.getText().toString());
        // The reader's content area is expected to show the file name and, on a second line, its
        // size in bytes followed by B.
        assertEquals(Arrays.asList(file.getName() + "\n" + file.length() + " B"), shown(reader.flContent));
    }

    @Test
    public void aVideoDownloadPausesAndGoesOnAndTheVideoOpensInThePlayer() throws Exception {
        server.holdFilesAfter(4096); // a slow network: the 8 KB video stops half-way until released
        ResourceAActivity screen = resources();
        RecyclerView list = screen.recyclerView;
        // The first tap starts the download, and the row shows 0% at once.
        tap(row(list, "开班动员讲话").findViewById(R.id.ll_action));
        assertEquals("0%", status(list, "开班动员讲话"));
        tap(row(list, "开班动员讲话").findViewById(R.id.ll_action)); // the row as shown now: progress rebinds it
        // The second tap pauses the download, and the row then offers to continue.
        assertEquals("继续", status(list, "开班动员讲话"));
        // Releasing the held bytes before the third tap lets the resumed download finish.
        server.releaseFiles();
        tap(row(list, "开班动员讲话").findViewById(R.id.ll_action));
        waitFor(() -> "删除".equals(status(list, "开班动员讲话")));

        row(list, "开班动员讲话").performClick();
        // While no app can play video, a tap on the downloaded video row only shows a toast.
        assertEquals("视频播放器没有准备好", ShadowToast.getTextOfLatestToast());
        ComponentName player = new ComponentName("com.example.player", "com.example.player.Play");
        IntentFilter plays = new IntentFilter(Intent.ACTION_VIEW);
        plays.addDataType("video/*");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(player);
        packages.addIntentFilterForActivity(player, plays);
        Intent play = openRow(screen, "开班动员讲话");
        // The video is sent out as a file URI with type video/mp4 instead of going to the in-app
        // reader.
        assertEquals(Arrays.asList(Intent.ACTION_VIEW, "video/mp4", "file"),
                Arrays.asList(play.getAction(), play.getType(), play.getData().getScheme()));
        File video = new File(play.getData().getPath());
        assertArrayEquals(served(server.baseUrl() + "/files/res/class1_speech.mp4"), Files.readAllBytes(video.toPath()));
    }

    @Test
    public void theDownloadsListShowsTheDownloadedFilesAndDeletesThem() throws Exception {
        ResourceAActivity screen = resources();
        download(screen.recyclerView, "培训须知");
        download(screen.recyclerView, "研讨提纲");
        // Opening the row is used only to read the saved path. The file is checked at the end to
        // prove that deleting from the downloads list also removes it from storage.
        File outline = new File(openRow(screen, "研讨提纲").getStringExtra("file_path"));

        // the learning centre's "resource download" list
        ResourceDownloadActivity downloads = Robolectric.buildActivity(ResourceDownloadActivity.class).setup().get();
        assertEquals(Arrays.asList("培训须知", "研讨提纲"), titles(downloads.recyclerView));
        tap(row(downloads.recyclerView, "研讨提纲").findViewById(R.id.ll_action));
        // The delete action asks for confirmation first, and the positive button of the latest
        // alert dialog carries it out.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Arrays.asList("培训须知"), titles(downloads.recyclerView));
        assertFalse(outline.exists());
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // shown lays the list out first, so only the rows that are laid out are counted.
        shown(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }
}
