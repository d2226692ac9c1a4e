/*
 * Tests the certificate screen, tool 8 of a class's toolbox, built from toolIntent(8) after
 * setUpClassScreens and a sign-in. certificate waits until the subject name is filled, which shows
 * that the server's answer has arrived. Each test compares every visible text under the content
 * view in order and then taps the save icon: a completed class saves the served image to external
 * storage, while an unfinished one shows a toast and writes no PNG.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.tap;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivityTest.setUpClassScreens;
import static com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivityTest.shown;
import static com.callerix.cloudclassroom_gxygwypx.ui.ResourceAActivityTest.served;
import static com.callerix.cloudclassroom_gxygwypx.ui.ResourceAActivityTest.toolIntent;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.callerix.stubserver.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Tool 8 of a class's toolbox: the class certificate, shown and saved. */
@RunWith(RobolectricTestRunner.class)
public class CertificateActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = setUpClassScreens();
        signIn("zhangsan", "123456");
    }

    private CertificateActivity certificate() throws Exception {
        CertificateActivity screen = Robolectric.buildActivity(CertificateActivity.class, toolIntent(8)).setup().get();
        // An empty subject name means the answer has not been applied yet.
        waitFor(() -> screen.tvSubjectName.getText().length() > 0);
        return screen;
    }

    private static String day(int offset) {
        // Dates come out as ISO strings shifted from today, so they match whenever the test runs.
        return LocalDate.now().plusDays(offset).toString();
    }

    @Test
    public void theCertificateShowsTheStandInsValuesAndSavesItsImage() throws Exception {
        server.completeCourse(7, 101); // with 104 done before, all required courses of class 1 are completed
        CertificateActivity screen = certificate();
        // The number is ZS, the year, the class id padded to three digits and the user id padded
        // to five: class 1 gives 001 and user 7 gives 00007.
        String number = String.format("ZS%d%03d%05d", LocalDate.now().getYear(), 1, 7);
        assertEquals(Arrays.asList("返回", "结业证书", "保存", number, "处级干部专题培训班", "云课堂培训平台", day(0), day(-10), day(20)),
                shown(screen.findViewById(android.R.id.content)));

        tap(screen.ivRight);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast ends with the saved path, which is cut out after the prefix and compared byte
        // for byte with the image the server serves for certificate_url.
        assertTrue(toast, toast.startsWith("图片已保存到：" + Environment.getExternalStorageDirectory()));
        File saved = new File(toast.substring("图片已保存到：".length()));
        assertArrayEquals(served(screen.certificate.certificate_url), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void anUnfinishedClassShowsWhyThereIsNoCertificateToSave() throws Exception {
        CertificateActivity screen = certificate();
        // Unfinished, the number and issue date are empty, while the class name and the other two
        // dates still show.
        assertEquals(Arrays.asList("返回", "结业证书", "保存", "", "处级干部专题培训班", "云课堂培训平台", "", day(-10), day(20)),
                shown(screen.findViewById(android.R.id.content)));
        tap(screen.ivRight);
        assertEquals("尚未完成全部必修课程，暂不能获得结业证书", ShadowToast.getTextOfLatestToast());
        // list returns null when the directory does not exist, and that counts as zero files.
        String[] files = Environment.getExternalStorageDirectory().list((dir, name) -> name.endsWith(".png"));
        assertEquals(0, files == null ? 0 : files.length);
    }
}
