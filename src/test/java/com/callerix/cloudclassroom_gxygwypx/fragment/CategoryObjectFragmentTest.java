package com.callerix.cloudclassroom_gxygwypx.fragment;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.ui.MainActivity;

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
public class CategoryObjectFragmentTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void explore() throws Exception {
        Intent main = signIn("zhangsan", "123456");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView r = (RecyclerView) activity.findViewById(R.id.recyclerView);
                return r != null && r.getAdapter() != null && r.getAdapter().getItemCount() > 0;
            }
        });
        RecyclerView home = (RecyclerView) activity.findViewById(R.id.recyclerView);
        System.out.println("HOME " + home.getAdapter().getItemCount() + " " + texts(home));
        home.scrollToPosition(home.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        home.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        home.layout(0,0,720,1280);
        System.out.println("HOME2 " + texts(home));
        activity.findViewById(R.id.ll_more).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView r = (RecyclerView) activity.findViewById(R.id.recyclerViewLeft);
                return r != null && r.getChildCount() > 0;
            }
        });
        System.out.println("LEFT " + texts(activity.findViewById(R.id.recyclerViewLeft)));
        System.out.println("RIGHT " + texts(activity.findViewById(R.id.fl_content)));
    }
}
