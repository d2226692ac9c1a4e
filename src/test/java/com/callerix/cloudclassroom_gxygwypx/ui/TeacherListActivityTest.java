/*
 * Drives the staff list opened as toolbox tool 11. It waits for the list's adapter to fill,
 * compares the visible texts in order, then taps rows and reads the next activity the list
 * started. Row 0 is a type header and must start nothing. Row 1 is a person: the intent for that
 * row carries the "teacher" type, and a detail screen built from it shows that person's fields.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.*;
import static com.callerix.cloudclassroom_gxygwypx.ui.ScheduleActivityTest.*;
import static org.junit.Assert.*;

import android.content.Intent;


import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Tool 11 of a class's toolbox: the staff under their types; a person opens their detail. */
@RunWith(RobolectricTestRunner.class)
public class TeacherListActivityTest {

    @Test
    public void theStaffShowUnderTheirTypesAndAPersonOpensTheirDetail() throws Exception {
        setUpToolbox();
        TeacherListActivity staff = Robolectric.buildActivity(TeacherListActivity.class, openTool(11)).setup().get();
        // The list loads in the background, so asserting before the adapter holds items would see
        // an empty list.
        waitFor(() -> staff.mRecyclerView.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("班主任", "周老师", "班主任", "联络员", "吴老师", "联络员"), shown(staff.mRecyclerView));

        tap(staff.mRecyclerView.getChildAt(0)); // a type's header opens nothing
        assertNull(shadowOf(staff).getNextStartedActivity());

        tap(staff.mRecyclerView.getChildAt(1));
        Intent next = shadowOf(staff).getNextStartedActivity();
        assertEquals("teacher", next.getStringExtra("type"));
        // The detail screen is built from the exact intent the tap produced. Only its first nine
        // texts are compared, so rows below them do not affect the test.
        StudentDetailActivity detail = Robolectric.buildActivity(StudentDetailActivity.class, next).setup().get();
        assertEquals(Arrays.asList("返回", "详情", "周老师", "未分组", "班主任", "邮箱", "zhou@example.com", "手机", "13900000001"),
                shown(detail.findViewById(android.R.id.content)).subList(0, 9));
    }
}
