package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class H7ExploreTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = freshServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) {
            if (root.getVisibility() == View.VISIBLE) out.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    static void pullUp(View v) {
        long t = SystemClock.uptimeMillis();
        int x = v.getWidth() / 2;
        int y = v.getHeight() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    @Test
    public void lecturers() throws Exception {
        signIn("zhangsan", "123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LecturerListActivity.class);
        i.putExtra("title", "校内讲师");
        i.putExtra("lecturerType", "1");
        i.putExtra("position", 0);
        final LecturerListActivity a = Robolectric.buildActivity(LecturerListActivity.class, i).setup().get();
        final RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() { public Boolean call() { return rv.getChildCount() > 0; } });
        System.out.println("LIST " + texts(a.findViewById(android.R.id.content)));
        pullUp(a.findViewById(R.id.refreshLayout));
        Thread.sleep(500);
        waitFor(new Callable<Boolean>() { public Boolean call() { return true; } });
        System.out.println("LOG " + server.getRequestLog());
        a.findViewById(R.id.iv_right).performClick();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        System.out.println("POPUP " + p + " " + (p == null ? "" : p.isShowing() + " " + texts(p.getContentView())));
        final RecyclerView prv = p.getContentView().findViewById(R.id.rl_list);
        waitFor(new Callable<Boolean>() { public Boolean call() { return prv.getChildCount() > 1; } });
        prv.getChildAt(1).performClick();
        Thread.sleep(300);
        waitFor(new Callable<Boolean>() { public Boolean call() { return true; } });
        System.out.println("LIST2 " + texts(a.findViewById(android.R.id.content)));
        rv.getChildAt(0).performClick();
        Intent d = shadowOf(a).getNextStartedActivity();
        System.out.println("DETAIL " + d);
        final LecturerDetailActivity det = Robolectric.buildActivity(LecturerDetailActivity.class, d).setup().get();
        Thread.sleep(300);
        waitFor(new Callable<Boolean>() { public Boolean call() { return true; } });
        System.out.println("DET " + texts(det.findViewById(android.R.id.content)));
        System.out.println("LOG " + server.getRequestLog());
    }

    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    @Test
    public void home() throws Exception {
        System.setProperty("app.flavor", "ccr_jlyjgl");
        try {
        Intent main = signIn("zhangsan", "123456");
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, main).setup();
        final MainActivity m = c.get();
        final View tab = m.findViewById(R.id.realtabcontent);
        final RecyclerView rv = tab.findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() { public Boolean call() { return rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1; } });
        System.out.println("HOMECOUNT " + rv.getAdapter().getItemCount());
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor(new Callable<Boolean>() { public Boolean call() { return withText(tab, "特聘专家") != null; } });
        View header = (View) withText(tab, "特聘专家").getParent();
        System.out.println("HEADER " + texts(header));
        header.findViewById(R.id.tv_more).performClick();
        Intent l = shadowOf(m).getNextStartedActivity();
        System.out.println("LECT " + l + " " + l.getExtras());
        System.out.println("NUM " + tab.findViewById(R.id.tv_num).getVisibility());
        server.getRequestLog();
        c.pause().stop();
        // mark all read via API? just restart
        c.restart().start().resume();
        Thread.sleep(300);
        waitFor(new Callable<Boolean>() { public Boolean call() { return true; } });
        System.out.println("NUM2 " + tab.findViewById(R.id.tv_num).getVisibility());
        } finally {
            System.clearProperty("app.flavor");
        }
    }

    @Test
    public void messages() throws Exception {
        System.setProperty("app.flavor", "ccr_jlyjgl");
        try {
            Intent main = signIn("zhangsan", "123456");
            final MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
            Thread.sleep(500);
            waitFor(new Callable<Boolean>() { public Boolean call() { return true; } });
            View num = m.findViewById(R.id.tv_num);
            System.out.println("NUM " + (num == null ? null : num.getVisibility()));
            m.findViewById(R.id.realtabcontent).findViewById(R.id.iv_right).performClick();
            Intent l = shadowOf(m).getNextStartedActivity();
            System.out.println("MSGLIST " + l);
            final MessageListActivity a = Robolectric.buildActivity(MessageListActivity.class, l).setup().get();
            final RecyclerView rv = a.findViewById(R.id.recyclerView);
            waitFor(new Callable<Boolean>() { public Boolean call() { return rv.getChildCount() > 0; } });
            System.out.println("LIST " + texts(a.findViewById(android.R.id.content)));
            for (int k = 0; k < rv.getChildCount(); k++) System.out.println("dot " + rv.getChildAt(k).findViewById(R.id.view_read).getVisibility());
            rv.getChildAt(0).performClick();
            Intent d = shadowOf(a).getNextStartedActivity();
            final MessageDetailActivity det = Robolectric.buildActivity(MessageDetailActivity.class, d).setup().get();
            Thread.sleep(500);
            waitFor(new Callable<Boolean>() { public Boolean call() { return true; } });
            System.out.println("DET " + texts(det.findViewById(android.R.id.content)));
            System.out.println("LOG " + server.getRequestLog());
        } finally {
            System.clearProperty("app.flavor");
        }
    }
}
