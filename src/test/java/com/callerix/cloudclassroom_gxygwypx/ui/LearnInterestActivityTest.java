/*
 * Checks the learning-interest screen. signIn sends a user without interests there; the user taps
 * tags and confirms, and MainActivity follows. Opened again with type 1, the screen shows the
 * saved tags selected. Confirming with nothing chosen is refused on the spot. open waits until the
 * TagFlowLayout has children, since the tags arrive from the server after the screen is set up.
 * The second test compares request-log sizes to show that no request leaves the app.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.freshServer;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.tap;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.stubserver.StubServer;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test gets a fresh server, so lisi starts with no saved interests.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnInterestActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = freshServer();
    }

    /** Waits for the screen's tags. */
    private TagFlowLayout open(final LearnInterestActivity screen) throws Exception {
        final TagFlowLayout tags = (TagFlowLayout) screen.findViewById(R.id.flowlayout);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Any child means the tag list has arrived and been laid into the flow layout.
                return tags.getChildCount() > 0;
            }
        });
        return tags;
    }

    @Test
    public void interestsSavedAfterTheFirstSignInComeBackSelected() throws Exception {
        // lisi has no interests yet: signing in opens this screen
        Intent next = signIn("lisi", "abc123");
        // signIn returns the intent the app starts next; for lisi it targets this screen.
        assertEquals(LearnInterestActivity.class.getName(), next.getComponent().getClassName());
        final LearnInterestActivity first = Robolectric.buildActivity(LearnInterestActivity.class, next).setup().get();
        TagFlowLayout tags = open(first);
        // Each tag is a ViewGroup whose first child is the TextView, which explains the nested
        // casts.
        assertEquals(6, tags.getChildCount());
        assertEquals("法律法规", ((TextView) ((ViewGroup) tags.getChildAt(1)).getChildAt(0)).getText().toString());
        // Positions 1 and 3 are chosen here; the same positions must come back selected at the end
        // of the test.
        tap(tags.getChildAt(1));
        tap(tags.getChildAt(3));
        // a chosen tag is drawn apart from the others
        TextView chosen = (TextView) ((ViewGroup) tags.getChildAt(1)).getChildAt(0);
        TextView other = (TextView) ((ViewGroup) tags.getChildAt(2)).getChildAt(0);
        // Chosen tags take white text on colorMainTone, and others keep colorGrey text. getCurrent
        // reads the drawable for the tag's present state.
        assertEquals(first.getResources().getColor(R.color.white), chosen.getCurrentTextColor());
        assertEquals(first.getResources().getColor(R.color.colorGrey), other.getCurrentTextColor());
        assertEquals(first.getResources().getColor(R.color.colorMainTone), ((ColorDrawable) chosen.getBackground().getCurrent()).getColor());
        tap(first.findViewById(R.id.tv_confirm));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return first.isFinishing();
            }
        });
        // Confirming on first sign-in finishes the screen and starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // from the learning centre (type 1) the saved choice is shown selected
        Intent again = new Intent().putExtra("type", 1);
        LearnInterestActivity second = Robolectric.buildActivity(LearnInterestActivity.class, again).setup().get();
        // getSelectedList holds the selected positions, so it must equal {1, 3}, the set tapped
        // before confirming.
        assertEquals(new HashSet<Integer>(Arrays.asList(1, 3)), open(second).getSelectedList());
    }

    @Test
    public void confirmingWithNothingSelectedIsRefusedWithoutARequest() throws Exception {
        signIn("lisi", "abc123");
        LearnInterestActivity screen = Robolectric.buildActivity(LearnInterestActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        open(screen);
        // The log size is taken just before the tap, and an equal size afterwards means the tap
        // sent no request.
        int before = server.getRequestLog().size();
        tap(screen.findViewById(R.id.tv_confirm));
        assertEquals(screen.getString(R.string.hint_learn_interest_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.getRequestLog().size());
        // The screen stays open after the refusal.
        assertFalse(screen.isFinishing());
    }
}
