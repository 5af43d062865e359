/*
 * Drives the GPA calculation screen under Robolectric as a user would: it chooses credit hours and
 * grades in numbered spinner rows, types the previous GPA and credit hours, and reads the four
 * answer views. Each test gets a freshly set-up activity from openScreen, so no selection carries
 * over between tests. The other screen tests also use pickRow, since their screens have the same
 * spinner rows.
 */
package com.example.gpacalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculateGpaActivityTest {
    private CalculateGpaActivity activity;

    @Before
    public void openScreen() {
        // setup() takes the activity through create, start and resume, so the spinners and answer
        // views exist before any test touches them.
        activity = Robolectric.buildActivity(CalculateGpaActivity.class).setup().get();
    }

    /** Picks a row's credit hours and grade as a user does, by the spinners' texts. */
    static void pickRow(Activity activity, int row, String hours, String grade) {
        pick(activity, "creditHoursSpinner" + row, hours);
        pick(activity, "gradesSpinner" + row, grade);
        // Idling the main looper runs the callbacks the spinners posted for the new selection
        // before the caller reads any answer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(Activity activity, String idName, String text) {
        // The spinner id is looked up by name, such as "creditHoursSpinner2", so any row number
        // works without a field for each row.
        Spinner spinner = activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
        // Each item whose text equals the wanted one is selected. With duplicates the last one
        // wins, and with no match the selection stays as it was.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(text)) spinner.setSelection(i);
        }
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String answer(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertAnswers(String termGpa, String termHours, String cumulativeGpa, String cumulativeHours) {
        assertEquals(termGpa, answer(R.id.termGpaTextViewAnswer));
        assertEquals(termHours, answer(R.id.termCreditHoursTextViewAnswer));
        assertEquals(cumulativeGpa, answer(R.id.cumulativeGpaTextViewAnswer));
        assertEquals(cumulativeHours, answer(R.id.cumulativeCreditHoursTextViewAnswer));
    }

    @Test
    public void rowsAndPreviousFieldsGiveTermAndCumulativeAnswers() {
        pickRow(activity, 1, "3", "A");
        pickRow(activity, 2, "3", "B");
        type(R.id.previousGpaEditText, "3.0");
        type(R.id.previousCreditHoursEditText, "30");
        // term (12 + 9) / 6; cumulative (90 + 21) / 36, cut to two places
        assertAnswers("3.5", "6", "3.08", "36");
    }

    @Test
    public void zeroHourRowsBadPreviousFieldsAndEmptyPreviousFields() {
        pickRow(activity, 1, "4", "B+");
        pickRow(activity, 2, "3", "A");
        // Picking row 2 again replaces its 3 hours with 0, which drops it from both totals.
        pickRow(activity, 2, "0", "A");
        // row 2 at "0" hours is left out; both previous fields empty: the cumulative answers are the term's
        assertAnswers("3.3", "4", "3.3", "4");

        type(R.id.previousCreditHoursEditText, "20");
        type(R.id.previousGpaEditText, "4.5");
        // 4.5 is expected to be rejected. The field turns red and the cumulative answers fall to
        // "0.0" and "0", while the term answers stay.
        assertEquals(Color.RED, ((EditText) activity.findViewById(R.id.previousGpaEditText)).getCurrentTextColor());
        assertAnswers("3.3", "4", "0.0", "0");
    }
}
