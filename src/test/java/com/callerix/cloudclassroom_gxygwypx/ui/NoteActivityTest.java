/*
 * Exercises the course notes tool through helpers shared with CommentActivityTest. The list opens
 * from course 101's toolbox, and the right icon or a row's note icon starts the
 * EvaluateOrNoteActivity form. Saving or deleting then changes what the list and its count show.
 * Each test starts signed in, and closeAll tears the screens down afterwards.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.tap;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static com.callerix.cloudclassroom_gxygwypx.ui.CommentActivityTest.closeAll;
import static com.callerix.cloudclassroom_gxygwypx.ui.CommentActivityTest.confirm;
import static com.callerix.cloudclassroom_gxygwypx.ui.CommentActivityTest.course;
import static com.callerix.cloudclassroom_gxygwypx.ui.CommentActivityTest.rows;
import static com.callerix.cloudclassroom_gxygwypx.ui.CommentActivityTest.signedIn;
import static com.callerix.cloudclassroom_gxygwypx.ui.CommentActivityTest.start;
import static com.callerix.cloudclassroom_gxygwypx.ui.CommentActivityTest.tapRow;
import static com.callerix.cloudclassroom_gxygwypx.ui.CommentActivityTest.text;
import static com.callerix.cloudclassroom_gxygwypx.ui.CommentActivityTest.toast;
import static com.callerix.cloudclassroom_gxygwypx.ui.CommentActivityTest.tool;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.callerix.ccr_sipo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The course toolbox's notes tool (17): the user's notes on the course, writing, editing and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class NoteActivityTest {

    /**
     * The seeded notes as rows(...) renders them in list order: each content followed by a
     * newline.
     */
    private static final String OLD = "第二讲重点：坚持以人民为中心。\n新思想的时代背景要点：……\n";

    @Before
    public void setUp() throws Exception {
        signedIn();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** The notes tool of course 101's toolbox, once loaded. */
    private static NoteActivity notes() throws Exception {
        // tvNum stays empty until the notes answer arrives, so a non-empty count means the list is
        // loaded.
        final NoteActivity list = start(NoteActivity.class, tool(course(101), 1));
        waitFor(() -> list.tvNum.length() > 0);
        return list;
    }

    /** The note form the list started. */
    private static EvaluateOrNoteActivity form(NoteActivity list) {
        // Consumes the list's next started intent. Asserting the title bar makes each caller fail
        // early if the list started some other screen.
        EvaluateOrNoteActivity form = start(EvaluateOrNoteActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("笔记", text(form, R.id.tv_title_bar));
        return form;
    }

    @Test
    public void savedNoteAppearsAndEditsInPlace() throws Exception {
        final NoteActivity list = notes();
        assertEquals("课程笔记", text(list, R.id.tv_title_bar));
        assertEquals("(2)", text(list, R.id.tv_num));
        assertEquals(OLD, rows(list.recyclerView, R.id.tv_content));

        tap(list.ivRight);
        final EvaluateOrNoteActivity form = form(list);
        // Saving with the field still empty must only toast and leave the form open. The text is
        // entered only after that check.
        tap(form.tvRight);
        assertEquals("内容不能为空", toast());
        form.etContent.setText("第三讲：要点整理");
        tap(form.tvRight);
        // The form finishes itself once the save succeeds. The count then goes from (2) to (3),
        // and the new note comes first in the list.
        waitFor(form::isFinishing);
        assertEquals("笔记已保存", toast());
        waitFor(() -> "(3)".equals(text(list, R.id.tv_num)));
        assertEquals("第三讲：要点整理\n" + OLD, rows(list.recyclerView, R.id.tv_content));

        // Row 0's note icon reopens the form prefilled with that note. Saving changes the note in
        // place, so only the first line differs and the count stays (3).
        tapRow(list.recyclerView, 0, R.id.iv_note);
        EvaluateOrNoteActivity edit = form(list);
        assertEquals("第三讲：要点整理", edit.etContent.getText().toString());
        edit.etContent.setText("第三讲：要点整理（补充）");
        tap(edit.tvRight);
        waitFor(() -> "笔记已更新".equals(toast()));
        waitFor(() -> ("第三讲：要点整理（补充）\n" + OLD).equals(rows(list.recyclerView, R.id.tv_content)));
        assertEquals("(3)", text(list, R.id.tv_num));
    }

    @Test
    public void deletingANoteRemovesIt() throws Exception {
        NoteActivity list = notes();
        // Deletes the first seeded note after its confirm dialog, leaving only the second note's
        // content.
        tapRow(list.recyclerView, 0, R.id.iv_del);
        confirm("确定删除该笔记吗？");
        waitFor(() -> "删除成功".equals(toast()));
        assertEquals("新思想的时代背景要点：……\n", rows(list.recyclerView, R.id.tv_content));

        // opened again: the server deleted the same note
        list = notes();
        // A newly built list rather than the old screen is what shows the server's state: count
        // (1).
        assertEquals("(1)", text(list, R.id.tv_num));
        assertEquals("新思想的时代背景要点：……\n", rows(list.recyclerView, R.id.tv_content));
    }
}
