/*
 * Checks a class's toolbox page in Robolectric. setUp prepares the class screens with their
 * StubServer, signs in, opens class 1's detail activity and waits until the toolbox list has rows.
 * One test compares the shown tool names in order. The other test clicks every row and reads the
 * Intent each click would start, checking the target screen's class and the extras: the tool's
 * bean, the class, the scanner mode, and the web tools' URL and type.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivityTest.open;
import static com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivityTest.page;
import static com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivityTest.setUpClassScreens;
import static com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivity;
import com.callerix.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A class's toolbox page: the class's tools, and each tool opening its screen by tool_type. */
@RunWith(RobolectricTestRunner.class)
public class BoxFragmentTest {

    /**
     * Kept so the expected web-tool URLs can be built from this server's base URL instead of a
     * fixed host.
     */
    private StubServer server;
    private ClassDetailActivity detail;
    private BoxFragment box;

    @Before
    public void setUp() throws Exception {
        // The returned server is the one whose baseUrl the URL assertions use.
        server = setUpClassScreens();
        signIn("zhangsan", "123456");
        detail = open("1");
        box = page(detail, BoxFragment.class);
        // The adapter fills asynchronously, so without this wait both tests could read an empty
        // list.
        waitFor(() -> box.recyclerView.getAdapter().getItemCount() > 0);
    }

    @Test
    public void theToolboxShowsTheClassesTools() throws Exception {
        assertEquals(Arrays.asList("班级资料", "班级相册", "结业证书", "课程表", "学员名单", "工作人员", "扫码签到",
                "分组研讨", "问卷调查", "在线考试"), shown(box.recyclerView));
    }

    @Test
    public void eachToolOpensItsScreenByToolType() throws Exception {
        // Called first so the rows are laid out; the loop then relies on getChildCount covering
        // all ten tools that the next assertion expects.
        shown(box.recyclerView);
        List<String> screens = new ArrayList<>();
        List<Intent> intents = new ArrayList<>();
        for (int i = 0; i < box.recyclerView.getChildCount(); i++) {
            box.recyclerView.getChildAt(i).findViewById(R.id.item_view).performClick();
            // getNextStartedActivity hands out each started Intent once, so it is read right after
            // its own click to keep the intents in row order.
            Intent next = shadowOf(detail).getNextStartedActivity();
            intents.add(next);
            // The regex drops everything up to the last dot, so ".ui.PhotoActivity" becomes
            // "PhotoActivity" whatever the package.
            screens.add(next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        assertEquals(Arrays.asList("ResourceAActivity", "PhotoActivity", "CertificateActivity", "ScheduleActivity",
                "StudentListActivity", "TeacherListActivity", "ScannerActivity", "DiscussActivity", "BaseWebActivity",
                "BaseWebActivity"), screens);

        // the tool and its class go along; the scanner signs in to the class (mode 1)
        Intent resources = intents.get(0);
        // The first row, the class resources, carries its BoxBean under "box"; its tool_type here
        // is 4.
        assertEquals(4, ((JBoxBean.BoxBean) resources.getSerializableExtra("box")).tool_type);
        assertEquals("1", ((ClazzBean) resources.getSerializableExtra("classbean")).id);
        // Index 6 is the seventh row, the scanner, which gets the class under "clazz" rather than
        // "classbean".
        assertEquals(1, intents.get(6).getIntExtra("mode", 0));
        assertEquals("1", ((ClazzBean) intents.get(6).getSerializableExtra("clazz")).id);

        // web tools open the stand-in's tool page; the exam opens as a form (type 2), the survey does not
        Intent survey = intents.get(8);
        Intent exam = intents.get(9);
        assertEquals("问卷调查", survey.getStringExtra("title"));
        // The URL is the server base, the tool's page, and the class, tool and user ids as query
        // parameters.
        assertEquals(server.baseUrl() + "/web/tool/toolbox_survey.html?class_id=1&tool_id=19&user_id=7",
                survey.getStringExtra("url"));
        // getIntExtra falls back to 0, so this passes whether the survey sends type 0 or no type
        // at all.
        assertEquals(0, survey.getIntExtra("type", 0));
        assertEquals(server.baseUrl() + "/web/tool/toolbox_exam.html?class_id=1&tool_id=20&user_id=7",
                exam.getStringExtra("url"));
        assertEquals(2, exam.getIntExtra("type", 0));
    }
}
