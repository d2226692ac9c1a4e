/*
 * Tests the scanner screen in both of its modes, simulating a scan by typing text into the scan
 * field and tapping submit. Class sign-in is reached through the schedule tests' toolbox helpers
 * as tool 12. The QR web login is reached from the Home tab's scan icon or from the static start
 * method, and it asks for confirmation in a dialog before posting. Results are read from toasts,
 * the scan message view, whether the screen finishes, and the server's records of sign-ins and QR
 * logins.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.*;
import static com.callerix.cloudclassroom_gxygwypx.ui.ScheduleActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.fragment.HomeFragment;
import com.callerix.stubserver.StubServer;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The scanner: class sign-in (tool 12, mode 1) and the Home scan icon's web QR login (mode 0). */
@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {

    /** The camera (the device's) reads the text: it goes to the scan field and is handed on. */
    private static void scan(ScannerActivity scanner, String text) {
        ((EditText) scanner.findViewById(R.id.et_scan_result)).setText(text);
        // Submitting hands the typed text on exactly as a camera read would.
        tap(scanner.findViewById(R.id.tv_scan_submit));
    }

    private static ScannerActivity open(Intent intent) {
        return Robolectric.buildActivity(ScannerActivity.class, intent).setup().get();
    }

    @Test
    public void aScannedSignInCodeSignsInOnce() throws Exception {
        StubServer server = setUpToolbox();
        Intent sign = openTool(12);
        // The same Intent is reused for the second scanner below, so both scans carry the same
        // tool parameters.
        ScannerActivity scanner = open(sign);

        scan(scanner, "SIGN-1-3");
        waitFor(scanner::isFinishing);
        assertEquals("签到成功：依法行政案例研讨", ShadowToast.getTextOfLatestToast());
        // The server records each sign-in as one string, and having only one entry after the
        // repeat scan shows the repeat was refused.
        assertEquals(Collections.singletonList("7:1:SIGN-1-3"), server.getSignIns());

        ScannerActivity again = open(sign);
        scan(again, "SIGN-1-3");
        // The wait is on the message view because a refused scan keeps the screen open.
        waitFor(() -> again.tvScanMessage.length() > 0);
        assertEquals("您已签到，无需重复签到", again.tvScanMessage.getText().toString());
        assertFalse(again.isFinishing());
        assertEquals(1, server.getSignIns().size());
    }

    @Test
    public void aCodeThatIsNoSignInIsRefusedAndAnEmptyScanAsksAgain() throws Exception {
        StubServer server = setUpToolbox();
        ScannerActivity scanner = open(openTool(12));
        // An empty scan is refused locally with a toast.
        scan(scanner, "");
        assertEquals("未识别到二维码内容", ShadowToast.getTextOfLatestToast());

        scan(scanner, "SIGN-9-9");
        waitFor(() -> scanner.tvScanMessage.length() > 0);
        assertEquals("无效的签到二维码", scanner.tvScanMessage.getText().toString());
        assertFalse(scanner.isFinishing());
        assertTrue(server.getSignIns().isEmpty());
    }

    @Test
    public void theHomeScanIconsQrLoginConfirmsAndPosts() throws Exception {
        StubServer server = setUpApp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("zhangsan", "123456")).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                // The Home page's iv_back view acts as the scan icon here.
                tap(f.getView().findViewById(R.id.iv_back));
            }
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), next.getComponent().getClassName());
        ScannerActivity scanner = open(next);
        // Only the first three texts are checked: the back label, the title and the hint.
        assertEquals(Arrays.asList("返回", "扫码登录", "扫描电脑网页上的登录二维码"), shown(scanner.findViewById(android.R.id.content)).subList(0, 3));

        // The code comes from the server, and the scanned text carries it as the code query
        // parameter of a URL.
        String code = server.issueLoginQrCode(); // what the web site shows
        scan(scanner, "https://www.learning-portal.example/qrlogin?code=" + code);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("扫码登录", "确认在电脑网页上登录当前账号？", "取消", "确定"), shown(confirm.getWindow().getDecorView()));
        // 0 means the code is not yet bound to a user. After confirming, it holds 7, the id of the
        // signed-in user.
        assertEquals(Integer.valueOf(0), server.getQrLoginUser(code));

        confirm.findViewById(R.id.confirm_btn).performClick();
        waitFor(scanner::isFinishing);
        assertEquals("扫码登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(7), server.getQrLoginUser(code));
    }

    @Test
    public void aQrLoginWithAnUnknownCodeShowsTheStandInsRefusal() throws Exception {
        StubServer server = setUpToolbox();
        ScannerActivity.start(RuntimeEnvironment.getApplication(), "扫码登录", 0); // as the Home tab starts it
        ScannerActivity scanner = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // cancelling posts nothing
        int requests = server.getRequestLog().size();
        // A bare unknown code, not in URL form, still opens the confirmation dialog.
        scan(scanner, "QRLNOSUCHCODE");
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(requests, server.getRequestLog().size());

        scan(scanner, "QRLNOSUCHCODE");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> scanner.tvScanMessage.length() > 0);
        // The refusal text appears in the message view, and the screen stays open.
        assertEquals("无效的二维码", scanner.tvScanMessage.getText().toString());
        assertFalse(scanner.isFinishing());
    }
}
