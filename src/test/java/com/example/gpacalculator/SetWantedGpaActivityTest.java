/*
 * Exercises the plan screen. Given a previous GPA, previous credit hours, a wanted GPA and subject
 * rows, the Done button starts DisplayOptionsActivity with the matching options in a "terms"
 * string list, two strings per option. The tests check the option count and text. They build the
 * display screen from that same intent to check for one card per option or a single no-options
 * message. They also check that Done starts nothing while a field is empty or invalid.
 * openAndFillScreen leaves previous credit hours empty, so each test decides whether to fill it.
 */
package com.example.gpacalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SetWantedGpaActivityTest {
    private SetWantedGpaActivity activity;

    @Before
    public void openAndFillScreen() {
        activity = Robolectric.buildActivity(SetWantedGpaActivity.class).setup().get();
        type(R.id.previousGpaEditText, "3.0");
        type(R.id.wantedGpaEditText, "3.0");
        // Two 3-hour rows, each picked at A+, form the term the options are built for.
        CalculateGpaActivityTest.pickRow(activity, 1, "3", "A+");
        CalculateGpaActivityTest.pickRow(activity, 2, "3", "A+");
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private Intent clickDone() {
        ArrayList<View> done = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(done, "Done", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        // Returns null when the click started no activity; the invalid-input test relies on this.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View card, int child) {
        // A card is expected to be a ViewGroup of TextViews. Child 0 holds the option title, and
        // children 1 and 2 hold the option's two strings.
        return ((TextView) ((ViewGroup) card).getChildAt(child)).getText().toString();
    }

    @Test
    public void doneShowsOneCardPerOptionThatReachesTheWantedGpa() {
        type(R.id.previousCreditHoursEditText, "30");
        Intent started = clickDone();
        assertEquals(DisplayOptionsActivity.class.getName(), started.getComponent().getClassName());
        // two 3-hour subjects must average 3.0: A-/C+, B+/B-, B/B and A/C
        ArrayList<String> terms = started.getStringArrayListExtra("terms");
        // Eight strings make four options.
        assertEquals(8, terms.size());
        for (int i = 0; i < terms.size(); i += 2) {
            assertTrue(terms.get(i).startsWith("3 CH. Subject: "));
            // Every option ends at a cumulative 3.0, because (3.0 × 30 + 3.0 × 6) / 36 = 3.0.
            assertTrue(terms.get(i + 1).endsWith("Cumulative GPA: 3.0"));
        }

        LinearLayout cards = Robolectric.buildActivity(DisplayOptionsActivity.class, started).setup().get()
                .findViewById(R.id.linearLaylo);
        assertEquals(4, cards.getChildCount());
        assertEquals("Option #1", text(cards.getChildAt(0), 0));
        // The fourth card must show the last option's pair, terms 6 and 7, in its second and third
        // children.
        assertEquals(terms.get(6), text(cards.getChildAt(3), 1));
        assertEquals(terms.get(7), text(cards.getChildAt(3), 2));
    }

    @Test
    public void wantedGpaOutOfReachShowsNoOptions() {
        type(R.id.previousCreditHoursEditText, "30");
        // A cumulative 4.0 over 36 hours needs a term average of (4.0 × 36 − 90) / 6 = 9.0, which
        // no option is expected to reach.
        type(R.id.wantedGpaEditText, "4.0");
        LinearLayout cards = Robolectric.buildActivity(DisplayOptionsActivity.class, clickDone()).setup().get()
                .findViewById(R.id.linearLaylo);
        assertEquals(1, cards.getChildCount());
        assertEquals("No Options Found :(", ((TextView) cards.getChildAt(0)).getText().toString());
    }

    @Test
    public void doneWithAFieldBadOrEmptyStartsNothing() {
        // Previous credit hours is still empty here, so Done must start nothing.
        assertNull(clickDone());
        // A fractional credit-hour count is expected to be rejected and shown in red.
        type(R.id.previousCreditHoursEditText, "30.5");
        assertEquals(Color.RED, ((EditText) activity.findViewById(R.id.previousCreditHoursEditText)).getCurrentTextColor());
        assertNull(clickDone());
    }
}
