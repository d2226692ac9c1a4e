/*
 * Tests the student list screen and the detail it opens, reusing ScheduleActivityTest's helpers to
 * sign in, open the class toolbox at tool 10, lay views out and pick from popups. The group popup
 * filters the list, and tapping a row starts the detail with the type extra "student". On the
 * detail, the phone, message and address-book controls are checked through Intents Robolectric
 * records, the shadow content resolver's insert log, and toasts. Adding a contact depends on
 * WRITE_CONTACTS being granted or refused.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.*;
import static com.callerix.cloudclassroom_gxygwypx.ui.ScheduleActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.view.ActionSheetDialog;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tool 10 of a class's toolbox: the students by group, and a student's detail with its call/message/contact sheet. */
@RunWith(RobolectricTestRunner.class)
public class StudentListActivityTest {

    private StudentListActivity list;

    @Before
    public void setUp() throws Exception {
        setUpToolbox();
        list = Robolectric.buildActivity(StudentListActivity.class, openTool(10)).setup().get();
        // Waits until the student rows have loaded from the server.
        waitFor(() -> list.recyclerView.getAdapter().getItemCount() > 0);
    }

    private StudentDetailActivity openDetail(int row) {
        RecyclerView rows = list.recyclerView;
        // Lays the list out so its row children exist to tap.
        shown(rows);
        tap(rows.getChildAt(row));
        Intent detail = shadowOf(list).getNextStartedActivity();
        // The detail screen is opened with the type extra "student".
        assertEquals("student", detail.getStringExtra("type"));
        return Robolectric.buildActivity(StudentDetailActivity.class, detail).setup().get();
    }

    @Test
    public void theListShowsTheClassesStudentsAndFiltersByGroup() {
        // The first texts come from the title bar, then each student's texts. The first student
        // has an extra parenthesized entry that the second lacks.
        assertEquals(Arrays.asList("返回", "学员名单", "筛选", "张三", "(", "班长", ")", "科长", "李四", "科员"),
                shown(list.findViewById(android.R.id.content)));

        assertEquals(Arrays.asList("全部学员", "第一组", "第二组"), openPopup(list.ivRight));
        // Row 2 is the second group, which leaves only one student.
        pick(2);
        assertEquals(Arrays.asList("李四", "科员"), shown(list.recyclerView));
        // a tap opens the student shown, from the filtered list
        StudentDetailActivity detail = openDetail(0);
        // subList(2, 9) skips the detail's first two texts and keeps seven: name, group, position
        // and two label/value pairs.
        assertEquals(Arrays.asList("李四", "第二组", "科员", "邮箱", "lisi@example.com", "手机", "13800000002"),
                shown(detail.findViewById(android.R.id.content)).subList(2, 9));

        openPopup(list.ivRight);
        // Row 0 brings back every student.
        pick(0);
        assertEquals(Arrays.asList("张三", "(", "班长", ")", "科长", "李四", "科员"), shown(list.recyclerView));
    }

    @Test
    public void theDetailsSheetCallsMessagesAndAddsTheContactThroughTheHost() throws Exception {
        // In the unfiltered list, row 1 is the student whose detail has two numbers.
        StudentDetailActivity detail = openDetail(1);

        // two numbers: the sheet offers both; a choice goes to the host's dialer
        tap(detail.findViewById(R.id.tv_phone));
        ActionSheetDialog sheet = (ActionSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("13800000002", "8302", "取消"), shown(sheet.getWindow().getDecorView()));
        tap(sheet.getItem(1).getView());
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel://8302", dial.getDataString());
        assertFalse(sheet.isShowing());

        tap(detail.findViewById(R.id.tv_message));
        // The message control opens an smsto: URI with the first number.
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("smsto:13800000002", sms.getDataString());

        // the user allows contacts when asked (asked only when the manifest declares it); the host's contacts get
        // a raw contact with the name and the mobile
        assertTrue(Arrays.asList(detail.getPackageManager().getPackageInfo(detail.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.WRITE_CONTACTS));
        // Granting before the tap means no permission request is made and the insert runs at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        tap(detail.findViewById(R.id.tv_address_book));
        // The inserts come in order: the raw contact first, then a name row and a phone row, each
        // holding its value in data1.
        List<ShadowContentResolver.InsertStatement> rows = shadowOf(detail.getContentResolver()).getInsertStatements();
        assertEquals("content://com.android.contacts/raw_contacts", rows.get(0).getUri().toString());
        assertEquals("李四", rows.get(1).getContentValues().getAsString("data1"));
        assertEquals("13800000002", rows.get(2).getContentValues().getAsString("data1"));
        assertEquals("已添加到通讯录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingAContactAsksForThePermissionAndARefusalSaysSo() {
        StudentDetailActivity detail = openDetail(0);
        // Without a grant, the tap requests WRITE_CONTACTS and nothing else.
        tap(detail.findViewById(R.id.tv_address_book));
        assertEquals(Arrays.asList(Manifest.permission.WRITE_CONTACTS),
                Arrays.asList(shadowOf(detail).getLastRequestedPermission().requestedPermissions));

        // Sends the refusal straight to the result callback with request code 800. After that no
        // insert follows, only a toast.
        detail.onRequestPermissionsResult(800, new String[]{Manifest.permission.WRITE_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("需要通讯录权限才能添加联系人", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(detail.getContentResolver()).getInsertStatements().size());
    }
}
