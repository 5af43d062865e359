/*
 * Checks four things about the grade values screen: it writes edits straight into the shared
 * GradesSetting, the calculation screen then reads those values, an out-of-range value is flagged
 * red and not stored, and resetting restores the defaults. GradesSetting is reached through
 * getInstance, so resetGrades puts the defaults back after each test. Without that, values edited
 * here could carry into later tests.
 */
package com.example.gpacalculator;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.gpacalculator.classes.GradesSetting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SetValuesActivityTest {

    @After
    public void resetGrades() {
        GradesSetting.getInstance().resetGradesToDefault();
        GradesSetting.getInstance().updateMap();
    }

    private static SetValuesActivity openScreen() {
        return Robolectric.buildActivity(SetValuesActivity.class).setup().get();
    }

    private static double valueOf(String grade) {
        // Reads the number the shared setting currently gives a grade, which is the value the
        // calculation uses.
        return GradesSetting.getInstance().gradeToDoubleValue(grade);
    }

    @Test
    public void editedValueIsUsedByTheCalculateScreen() {
        SetValuesActivity values = openScreen();
        assertEquals("3.0", ((EditText) values.findViewById(R.id.bEditText)).getText().toString());
        ((EditText) values.findViewById(R.id.bEditText)).setText("3.2");

        CalculateGpaActivity calculate = Robolectric.buildActivity(CalculateGpaActivity.class).setup().get();
        // One 3-hour B row gives 3 × 3.2 / 3, so the term GPA shows the edited 3.2 and not the
        // default 3.0.
        CalculateGpaActivityTest.pickRow(calculate, 1, "3", "B");
        assertEquals("3.2", ((TextView) calculate.findViewById(R.id.termGpaTextViewAnswer)).getText().toString());
    }

    @Test
    public void invalidValueTurnsRedAndFallsBackResetRestoresAndReopenedScreenKeepsOtherGrades() {
        SetValuesActivity values = openScreen();
        EditText b = values.findViewById(R.id.bEditText);
        b.setText("5");
        assertEquals(Color.RED, b.getCurrentTextColor());
        // The rejected "5" leaves B at its last valid value, 3.0.
        assertEquals(3.0, valueOf("B"), 0);

        b.setText("3.2");
        ArrayList<View> reset = new ArrayList<>();
        // The reset button is found by its label text. One click must restore both the field and
        // the stored value.
        values.getWindow().getDecorView().findViewsWithText(reset, "Reset to Defaults", View.FIND_VIEWS_WITH_TEXT);
        reset.get(0).performClick();
        assertEquals("3.0", b.getText().toString());
        assertEquals(3.0, valueOf("B"), 0);

        ((EditText) openScreen().findViewById(R.id.bEditText)).setText("3.2");
        ((EditText) openScreen().findViewById(R.id.aEditText)).setText("3.9");
        // Each edit was made on a separately opened screen, so opening the second screen kept the
        // B value set through the first.
        assertEquals(3.2, valueOf("B"), 0);
        assertEquals(3.9, valueOf("A"), 0);
    }
}
