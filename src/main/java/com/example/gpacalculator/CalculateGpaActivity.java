/*
 * Recomputes a term GPA and a cumulative GPA whenever the user changes any of ten
 * credit-hours/grade spinner rows or either of the two previous-record fields. Every spinner
 * selection and every text change calls updateDisplay, which builds a fresh Term from the current
 * widgets and writes four result TextViews. Each text watcher first checks its field with the
 * shared Verifier, colours the field red or black, and stores the result in isPreviousGPAGood or
 * isPreviousCreditHoursGood. updateDisplay reads those flags to decide whether the previous record
 * may be parsed.
 */
package com.example.gpacalculator;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.gpacalculator.classes.Helper;
import com.example.gpacalculator.classes.Subject;
import com.example.gpacalculator.classes.Term;
import com.example.gpacalculator.classes.Verifier;

import java.util.ArrayList;

public class CalculateGpaActivity extends AppCompatActivity {
    /**
     * Index i here pairs with index i of gradesSpinner to form one subject row, so both lists must
     * keep the same length and order.
     */
    private ArrayList<Spinner> creditHoursSpinner;
    private ArrayList<Spinner> gradesSpinner;
    private Verifier verifier = Verifier.getInstance();
    private Helper helper;
    private EditText previousGPAEditText;
    private EditText previousCreditHoursEditText;
    /**
     * Both flags start false and only the text watchers change them, so a field counts as invalid
     * until it has been edited.
     */
    private boolean isPreviousGPAGood;
    private boolean isPreviousCreditHoursGood;
    private static boolean DEBUG = false;


    AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // A selection change in any row recomputes every result; there is no per-row update.
            updateDisplay();

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    TextWatcher textWatcherGPA = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Checks the field's whole current text rather than the changed span s, so the flag
            // always describes the full entry.
            if (verifier.verifyGPA(previousGPAEditText.getText().toString())) {
                previousGPAEditText.setTextColor(Color.BLACK);
                isPreviousGPAGood = true;
            }
            else{
                previousGPAEditText.setTextColor(Color.RED);
                isPreviousGPAGood = false;
            }

            // Runs after the flag is set, so updateDisplay sees the new validity.
            updateDisplay();

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    TextWatcher textWatcherPreviousCreditHours = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Works like the GPA watcher but uses the credit-hours check, and the flag is likewise
            // set before updateDisplay reads it.
            if (verifier.verifyCreditHours(previousCreditHoursEditText.getText().toString())) {
                previousCreditHoursEditText.setTextColor(Color.BLACK);
                isPreviousCreditHoursGood = true;
            }
            else{
                previousCreditHoursEditText.setTextColor(Color.RED);
                isPreviousCreditHoursGood = false;
            }

            updateDisplay();

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById lookups below, or they find no
        // views.
        setContentView(R.layout.activity_calculate_gpa);
        gradesSpinner = findGradesSpinners();
        creditHoursSpinner = findCreditHoursSpinners();
        helper = Helper.getInstance();
        setOnItemSelectedSpinners(creditHoursSpinner);
        setOnItemSelectedSpinners(gradesSpinner);
        previousGPAEditText = findPreviousGpaEditText();
        previousCreditHoursEditText = findPreviousCreditHoursEditText();
        previousCreditHoursEditText.addTextChangedListener(textWatcherPreviousCreditHours);
        previousGPAEditText.addTextChangedListener(textWatcherGPA);


        // Fills the results once at startup from the initial spinner selections, without waiting
        // for a change event.
        updateDisplay();
    }

    /**
     * Nothing carries over between calls except the two validity flags, because each call rebuilds
     * the Term from scratch.
     */
    void updateDisplay() {
        Term term = new Term();

        // assign subjects for the term
        for (int i = 0; i < creditHoursSpinner.size(); i++) {
            // Rows showing "0" credit hours are left out of the term, and every other selection
            // must be an integer string or parseInt throws.
            if (!"0".equals(creditHoursSpinner.get(i).getSelectedItem().toString()))
                term.addSubject(new Subject(Integer.parseInt(creditHoursSpinner.get(i).getSelectedItem().toString()),
                        gradesSpinner.get(i).getSelectedItem().toString()));
        }

        // The previous record is parsed only when both fields passed verification. For example, a
        // previous GPA of 3.5 over 30 hours gives a previous gain of 3.5 × 30 = 105.0.
        if (isPreviousGPAGood && isPreviousCreditHoursGood) {
            term.setPreviousCreditHours(Integer.parseInt(previousCreditHoursEditText.getText().toString()));
            term.setPreviousGain(Double.parseDouble(previousGPAEditText.getText().toString()) * term.getPreviousCreditHours());
        }

        // check if there is a previous cumulative gpa and its credit hours
        if ((isPreviousCreditHoursGood && isPreviousGPAGood) ||
                (isEditTextEmpty(previousGPAEditText) && isEditTextEmpty(previousCreditHoursEditText))) {
            // This branch runs when the previous record is fully valid or both fields are blank,
            // and in the blank case the term keeps the previous values a new Term starts with.
            // Cumulative hours add the term hours to the previous hours, e.g. 15 + 30 = 45.
            findCumulativeGPAAnswerTextView().setText(Double.toString(helper.toNDecimalPlaces(term.calculateCumulativeGPA(), 2)));
            findCumulativeCreditHoursTextView().setText(Integer.toString(term.getCreditHours() + term.getPreviousCreditHours()));
        }
        else{
            // A half-filled or unverified previous record shows zeros here instead of mixing the
            // unverified entry into the cumulative result.
            findCumulativeGPAAnswerTextView().setText("0.0");
            findCumulativeCreditHoursTextView().setText("0");
        }
        // The term results do not depend on the previous fields and are always shown, with the GPA
        // rounded to two places through Helper.
        findTermGPAAnswerTextView().setText(Double.toString(helper.toNDecimalPlaces(term.calculateGPA(), 2)));
        findTermCreditHoursTextView().setText(Integer.toString(term.getCreditHours()));


    }

    boolean isEditTextEmpty(EditText editText) {
        return editText.getText().toString().isEmpty();
    }

    /**
     * Position k holds the grade spinner of row k+1, matching the order in
     * findCreditHoursSpinners.
     */
    ArrayList<Spinner> findGradesSpinners() {
        ArrayList<Spinner> grades = new ArrayList<>();
        // adding grades spinners
        grades.add(findViewById(R.id.gradesSpinner1));
        grades.add(findViewById(R.id.gradesSpinner2));
        grades.add(findViewById(R.id.gradesSpinner3));
        grades.add(findViewById(R.id.gradesSpinner4));
        grades.add(findViewById(R.id.gradesSpinner5));
        grades.add(findViewById(R.id.gradesSpinner6));
        grades.add(findViewById(R.id.gradesSpinner7));
        grades.add(findViewById(R.id.gradesSpinner8));
        grades.add(findViewById(R.id.gradesSpinner9));
        grades.add(findViewById(R.id.gradesSpinner10));

        return grades;
    }

    ArrayList<Spinner> findCreditHoursSpinners() {
        ArrayList<Spinner> creditHours = new ArrayList<>();
        // adding credit hour spinners
        creditHours.add(findViewById(R.id.creditHoursSpinner1));
        creditHours.add(findViewById(R.id.creditHoursSpinner2));
        creditHours.add(findViewById(R.id.creditHoursSpinner3));
        creditHours.add(findViewById(R.id.creditHoursSpinner4));
        creditHours.add(findViewById(R.id.creditHoursSpinner5));
        creditHours.add(findViewById(R.id.creditHoursSpinner6));
        creditHours.add(findViewById(R.id.creditHoursSpinner7));
        creditHours.add(findViewById(R.id.creditHoursSpinner8));
        creditHours.add(findViewById(R.id.creditHoursSpinner9));
        creditHours.add(findViewById(R.id.creditHoursSpinner10));


        return creditHours;
    }

    EditText findPreviousGpaEditText() {
        return findViewById(R.id.previousGpaEditText);
    }

    EditText findPreviousCreditHoursEditText() {
        return findViewById(R.id.previousCreditHoursEditText);
    }

    TextView findTermGPAAnswerTextView() {
        return findViewById(R.id.termGpaTextViewAnswer);
    }

    TextView findCumulativeGPAAnswerTextView() {
        return findViewById(R.id.cumulativeGpaTextViewAnswer);
    }

    TextView findCumulativeCreditHoursTextView() {
        return findViewById(R.id.cumulativeCreditHoursTextViewAnswer);
    }

    TextView findTermCreditHoursTextView() {
        return findViewById(R.id.termCreditHoursTextViewAnswer);
    }

    /**
     * Both spinner lists share the one listener, so a selection in any row triggers updateDisplay.
     */
    void setOnItemSelectedSpinners(ArrayList<Spinner> spinners) {
        for (Spinner spinner : spinners) {
            spinner.setOnItemSelectedListener(onItemSelectedListener);
        }
    }
}
