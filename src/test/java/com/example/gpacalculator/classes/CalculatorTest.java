package com.example.gpacalculator.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;

public class CalculatorTest {

    /** A subject row as the plan screen makes it: credit hours and the position of its best grade. */
    private static Subject row(int creditHours, int bestGradePosition) {
        Subject subject = new Subject(creditHours, bestGradePosition);
        subject.setGrade("A+");
        return subject;
    }

    @Test
    public void optionsKeepEachSubjectAtOrBelowItsBestGradeAndAnEmptyTermGivesNull() {
        Term term = new Term();
        term.addSubject(row(2, 4)); // best grade B
        term.addSubject(row(4, 0)); // best grade A+
        // 3.33 over 6 hours: A in the 2-hour subject and B in the 4-hour one would reach it, but B caps the first
        ArrayList<Term> options = Calculator.getInstance().findPossibleOptions(3.33, term);

        assertFalse(options.isEmpty());
        GradesSetting grades = GradesSetting.getInstance();
        for (Term option : options) {
            for (Subject subject : option.getSubjectsList()) {
                // Only the 2-hour subject is capped at B, which is 3.0; the 4-hour subject may go
                // up to A+.
                if (subject.getCH() == 2) assertTrue(grades.gradeToDoubleValue(subject.getGrade()) <= 3.0);
            }
        }

        // An empty term gives null, not an empty list.
        assertNull(Calculator.getInstance().findPossibleOptions(3.0, new Term()));
    }

    @Test
    public void withMoreMatchesThanItKeepsTheClosestOptionsStay() {
        Term term = new Term();
        for (int i = 0; i < 10; i++) term.addSubject(row(i < 5 ? 2 : 3, 0));
        term.setPreviousCreditHours(3);
        // Previous gain is GPA times hours: 2.98 × 3 = 8.94.
        term.setPreviousGain(2.98 * 3);
        ArrayList<Term> options = Calculator.getInstance().findPossibleOptions(2.5, term);

        // Ten open subjects match 2.5 in more ways than this, so exactly 250 shows the result is
        // cut to that many.
        assertEquals(250, options.size());
        // closest first, so the last kept option is the farthest
        Term farthest = options.get(options.size() - 1);
        // Even the farthest kept option still rounds to the wanted 2.5.
        assertEquals(2.5, Helper.getInstance().toNDecimalPlaces(farthest.calculateCumulativeGPA(), 2), 0);
    }
}
