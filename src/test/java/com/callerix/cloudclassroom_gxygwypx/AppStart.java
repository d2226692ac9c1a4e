/*
 * Runs the app under Robolectric from WelcomeActivity to LoginActivity, and then to whatever
 * screen the login starts, against a freshly reloaded StubServer. Robolectric records each started
 * intent but does not start it, so the test builds every next activity from the intent the
 * previous one left. It waits between steps with waitFor, which idles the main looper while
 * xUtils' threads answer. show() renders each screen's decor view at 720x1280 to a PNG and prints
 * the visible texts that collectTexts gathers depth-first.
 */
package com.callerix.cloudclassroom_gxygwypx;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.ui.LoginActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.WelcomeActivity;
import com.callerix.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app under Robolectric from its launcher activity against the
 * stand-in server, signs in, and for each screen it reaches saves a PNG under target/screens and prints
 * the screen's visible texts. Run with: mvn -B -ntp test -Dtest=AppStart [-Dstart.user=.. -Dstart.password=..]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Restarts the shared server on its earlier port, points the app.server property at it and
        // clears the SecurityPrefs and ToastUtil singletons, so nothing is carried over from an
        // earlier run in this JVM.
        StubServer server = freshServer();
        System.out.println("stand-in server: " + server.baseUrl());
        // Done before the first activity is built, as a phone would have these permissions at
        // install.
        AppTestSupport.grantManifestPermissions();

        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show("welcome", welcome);
        // The welcome screen finishes itself once it has started the next screen, so by then its
        // next intent is recorded.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return welcome.isFinishing();
            }
        });

        // getNextStartedActivity hands the intent over once; the login activity is then built from
        // it by hand.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the parsed bean and the stored interfaceJson must be present, so the login
                // button is pressed only after the interface list has come back and been saved.
                return login.interfacesBean != null && login.sharedPreUtil.getString("interfaceJson", "").length() > 0;
            }
        });
        ((EditText) login.findViewById(R.id.et_username)).setText(System.getProperty("start.user", "zhangsan"));
        ((EditText) login.findViewById(R.id.et_password)).setText(System.getProperty("start.password", "123456"));
        show("login", login);
        login.findViewById(R.id.tv_login).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });

        next = shadowOf(login).getNextStartedActivity();
        // The target class is read from the intent's component, so whichever screen the login
        // opens is built and captured.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        final Activity main = Robolectric.buildActivity(screen, next).setup().get();
        // Starts at -1, which no log size can equal, so the first poll never counts as settled. It
        // is an array so the anonymous Callable can update it.
        final int[] requests = {-1};
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Each poll sleeps 300 ms plus waitFor's 20 ms. It settles when the request log
                // has the same size on two polls in a row: sizes 4, 7, 7 settle on the third poll.
                Thread.sleep(300);
                int now = server.getRequestLog().size();
                boolean settled = now == requests[0]; // the first tab has had what it asked for
                requests[0] = now;
                return settled;
            }
        });
        show("main", main);
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Exact specs force the 720x1280 size the bitmap has, so the drawing fills it whatever the
        // host display is.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ") -> " + png.getPath() + "\n" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText extends TextView, so typed field contents are printed as well. Views with empty
        // text add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
