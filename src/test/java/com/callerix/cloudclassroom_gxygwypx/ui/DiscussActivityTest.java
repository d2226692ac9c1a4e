/*
 * Opens the discussion screen on tool 18 of the toolbox prepared by setUpToolbox. It compares the
 * visible texts, in layout order, with the sessions expected for the date shown, first on opening,
 * then for a date picked from the popup, then after stepping with the after and before buttons.
 * The date values come from day(n), and shown, openPopup and pick come from the statically
 * imported helpers.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.*;
import static com.callerix.cloudclassroom_gxygwypx.ui.ScheduleActivityTest.*;
import static org.junit.Assert.*;

import com.callerix.ccr_sipo.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Tool 18 of a class's toolbox: the user's group discussions, by date over the class's range. */
@RunWith(RobolectricTestRunner.class)
public class DiscussActivityTest {

    @Test
    public void theDiscussionOpensOnTodayAndADateOfTheRangeShowsItsSessions() throws Exception {
        setUpToolbox();
        DiscussActivity discuss = Robolectric.buildActivity(DiscussActivity.class, openTool(18)).setup().get();
        // Nothing is read until tvDate is non-empty.
        waitFor(() -> discuss.tvDate.length() > 0);
        assertEquals(Arrays.asList("返回", "分组研讨", "日期", "前一天", day(0), discuss.getWeekdayName(day(0)), "后一天",
                "第1组", "依法行政的难点", "14:00-15:30", "研讨室A", "张三、李四"),
                shown(discuss.findViewById(android.R.id.content)));

        // Each popup entry is a date followed by its weekday in brackets; pick(2) chooses the
        // third entry.
        assertEquals(Arrays.asList(day(-2) + "(" + discuss.getWeekdayName(day(-2)) + ")",
                day(0) + "(" + discuss.getWeekdayName(day(0)) + ")",
                day(3) + "(" + discuss.getWeekdayName(day(3)) + ")"), openPopup(discuss.ivRight));
        pick(2);
        // subList(4, 17) skips the four leading header texts and compares the next thirteen: the
        // date, the weekday, the next-day button, and two sessions of five texts each (3 + 5 + 5 =
        // 13).
        assertEquals(Arrays.asList(day(3), discuss.getWeekdayName(day(3)), "后一天",
                "第1组", "结业论文交流", "09:00-11:30", "研讨室A", "张三、李四",
                "第2组", "培训成果转化", "14:00-16:00", "研讨室B", "张三、李四"),
                shown(discuss.findViewById(android.R.id.content)).subList(4, 17));

        // past the last date the screen says so and stays; the day before is the previous date of the range
        tap(discuss.findViewById(R.id.tv_after));
        assertEquals("已经是最后一天了", ShadowToast.getTextOfLatestToast());
        tap(discuss.findViewById(R.id.tv_before));
        tap(discuss.findViewById(R.id.tv_before));
        // From day(3), the first step back gives day(0) and the second gives day(-2), the first
        // date of the range.
        assertEquals(day(-2), discuss.tvDate.getText().toString());
        assertEquals(Arrays.asList("第3组", "学习新思想的体会", "09:00-11:00", "研讨室C", "张三、李四"),
                shown(discuss.recyclerView));
    }
}
