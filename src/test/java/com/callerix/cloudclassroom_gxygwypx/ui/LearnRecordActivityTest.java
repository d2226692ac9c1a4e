/*
 * Signs zhangsan in against a fresh server and opens the learning-record screen. Its list is
 * checked to hold three entries, with the second for exam records. Tapping that entry starts
 * BaseWebActivity with a record page url and a list of years that begins with the current year.
 * The web screen is then built from that intent and must load the url with user_id and year added
 * as a query.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.tap;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.stubserver.StubServer;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LearnRecordActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = freshServer();
        signIn("zhangsan", "123456");
    }

    @Test
    public void aRecordOpensItsPageForTheLatestYear() throws Exception {
        LearnRecordActivity screen = Robolectric.buildActivity(LearnRecordActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both an adapter and a bound holder at position 1 are needed, since that holder
                // is read and tapped next.
                return list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null;
            }
        });
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder exams = list.findViewHolderForAdapterPosition(1);
        assertEquals("考试记录", ((TextView) exams.itemView.findViewById(R.id.tv)).getText().toString());

        tap(exams.itemView);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
        // Position 1 maps to the page /web/record/2.html under the server's base url.
        assertEquals(server.baseUrl() + "/web/record/2.html", page.getStringExtra("url"));
        List<?> years = (List<?>) page.getSerializableExtra("year");
        // The expected year comes from the calendar at test time, so the assertion follows the
        // clock rather than a fixed year.
        String thisYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertEquals(thisYear, years.get(0));

        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, page).setup().get();
        // The loaded url adds user_id=7 and the first year from the list; for example, in a year Y
        // it ends with "?user_id=7&year=Y".
        assertEquals(server.baseUrl() + "/web/record/2.html?user_id=7&year=" + thisYear,
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
