package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.stubserver.StubServer;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = freshServer();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    private CourseDetailActivity open(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class);
        intent.putExtra("course_id", id);
        final CourseDetailActivity a = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.tlTopIndicator.getTabCount() > 0 || a.findViewById(R.id.rl_hint_view).getVisibility() == View.VISIBLE;
            }
        });
        return a;
    }

    private void dump(CourseDetailActivity a, String tag) {
        System.out.println(tag + " JOIN " + a.tvJoinOrComment.getText() + " tabs " + a.tlTopIndicator.getTabCount()
            + " sel " + a.tlTopIndicator.getSelectedTabPosition() + " page " + a.pageContent.getCurrentItem() + " pages " + a.pageContent.getChildCount());
        for (int i = 0; i < a.pageContent.getChildCount(); i++) {
            View p = a.pageContent.getChildAt(i);
            RecyclerView rv = (RecyclerView) p.findViewById(R.id.recyclerView);
            System.out.println(tag + "  page " + i + " rv " + (rv == null ? null : rv.getAdapter().getItemCount()));
        }
        System.out.println(tag + " toast " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void join() throws Exception {
        signIn("lisi", "abc123");
        final CourseDetailActivity a = open(108);
        dump(a, "J0");
        a.findViewById(R.id.tv_join).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.tlTopIndicator.getTabCount() == 4;
            }
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        dump(a, "J1");
        a.findViewById(R.id.tv_join).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("J2 " + next + " " + next.getExtras());
        a.tlTopIndicator.getTabAt(0).select();
        a.tlTopIndicator.getTabAt(2).select();
        next = shadowOf(a).getNextStartedActivity();
        System.out.println("J3 " + next + " " + next.getStringExtra("url") + " sel " + a.tlTopIndicator.getSelectedTabPosition());
        a.tlTopIndicator.getTabAt(3).select();
        next = shadowOf(a).getNextStartedActivity();
        System.out.println("J4 " + next + " " + next.getExtras() + " sel " + a.tlTopIndicator.getSelectedTabPosition());
        final CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class, next).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0;
            }
        });
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerView);
        System.out.println("J5 related " + rv.getAdapter().getItemCount());
        for (String r : server.getRequestLog()) System.out.println("REQ " + r);
    }

    @Test
    public void favourite() throws Exception {
        signIn("lisi", "abc123");
        final CourseDetailActivity a = open(105);
        dump(a, "F0");
        a.findViewById(R.id.iv_favorite).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        dump(a, "F1");
        System.out.println("F1 img " + shadowOf(((android.widget.ImageView) a.findViewById(R.id.iv_favorite_logo)).getDrawable()).getCreatedFromResId() + " fav=" + R.mipmap.iv_favorite);
    }

    @Test
    public void unknown() throws Exception {
        signIn("lisi", "abc123");
        final CourseDetailActivity a = open(999);
        System.out.println("U " + ((TextView) a.findViewById(R.id.tv_hint)).getText() + " " + a.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void toolbox() throws Exception {
        signIn("zhangsan", "123456");
        final CourseDetailActivity a = open(101);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.pageContent.getChildCount() == 4 && ((RecyclerView) a.pageContent.getChildAt(2).findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0;
            }
        });
        dump(a, "T0");
        a.findViewById(R.id.tv_multiple).performClick();
        System.out.println("T1 popup " + org.robolectric.shadows.ShadowPopupWindow.class);
    }
}
