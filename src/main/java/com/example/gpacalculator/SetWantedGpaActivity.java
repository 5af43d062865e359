/*
 * Collects credit hours for up to ten subject rows, a previous GPA with its credit hours, and a
 * wanted GPA. It then asks Calculator for grade combinations that reach the wanted GPA and shows
 * them in DisplayOptionsActivity. mask has one bit per text field, in setTextWatchers order: bit 0
 * is previous GPA, bit 1 wanted GPA, bit 2 previous credit hours. react sets a field's bit when
 * the field verifies and clears it otherwise. Results are passed as a flat list of grades/GPA
 * string pairs under the "terms" key, and DisplayOptionsActivity reads that list two entries at a
 * time.
 */
package com.example.gpacalculator;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.example.gpacalculator.classes.Calculator;
import com.example.gpacalculator.classes.Subject;
import com.example.gpacalculator.classes.Term;
import com.example.gpacalculator.classes.Verifier;

import java.util.ArrayList;

public class SetWantedGpaActivity extends AppCompatActivity {
    private ArrayList<Spinner> gradesSpinners;
    private ArrayList<Spinner> creditHours;
    private Verifier verifier;
    /**
     * mask is set to 0 in onCreate, so the done button does nothing until each field has been
     * edited into a valid value.
     */
    private int mask;
    private static boolean DEBUG = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wanted_gpa_values);
        verifier = Verifier.getInstance();
        creditHours = findCreditHoursSpinners();
        gradesSpinners = findGradesSpinners();
        mask = 0;
        setTextWatchers();

    }

    /**
     * Does nothing unless mask is 7 (binary 111). For example, with previous credit hours still
     * invalid, mask is 3 and the click is ignored.
     */
    public void doneButtonOnClick(View view) {
        // all three input fields hold valid values
        if (mask == (1 << 3) - 1) {
            ArrayList<String> optionTexts = new ArrayList<>();
            Term term = new Term();

            for (int i = 0; i < gradesSpinners.size(); i++) {
                int credits = Integer.parseInt(creditHours.get(i).getSelectedItem().toString());
                // Rows set to 0 credit hours are skipped, so only filled rows enter the term.
                if (credits == 0) {
                    continue;
                }
                // The subject is built from the grade spinner's selected position, not from its
                // text.
                Subject subject = new Subject(credits, gradesSpinners.get(i).getSelectedItemPosition());
                if (DEBUG) System.out.println("Selected Item On " + i + " Spinner " + gradesSpinners.get(i).getSelectedItem().toString());
                subject.setGrade("A+");
                term.addSubject(subject);

            }
            // Both previous fields have passed verification (checked by the mask test above). The
            // previous gain is GPA times hours, e.g. 3.0 × 60 = 180.0.
            term.setPreviousCreditHours(Integer.parseInt(findPreviousCreditHoursEditText().getText().toString()));
            term.setPreviousGain(Double.parseDouble(findPreviousGPAEditText().getText().toString()) * term.getPreviousCreditHours());


            ArrayList<Term> options = Calculator.getInstance().findPossibleOptions(Double.parseDouble(
                            findWantedGPAEditText().getText().toString())
                    , term);
            // A null result starts no screen, so the click shows no change. An empty list still
            // opens DisplayOptionsActivity, which then shows its no-options message.
            if (options != null) {

                for (int i = 0; i < options.size(); i++) {

                    // Each option adds two entries in a fixed order, grades first and then GPA,
                    // which is the pairing DisplayOptionsActivity expects.
                    optionTexts.add(options.get(i).getSubjectsGrades());
                    optionTexts.add(options.get(i).getGPAS());

                }

                Intent intent = new Intent(SetWantedGpaActivity.this, DisplayOptionsActivity.class);
                intent.putStringArrayListExtra("terms", optionTexts);
                startActivity(intent);


            }

        }
    }

    public ArrayList<Spinner> findCreditHoursSpinners() {
        ArrayList<Spinner> creditHoursSpinners = new ArrayList<>();
         creditHoursSpinners.add(findViewById(R.id.creditHoursSpinner1));
        creditHoursSpinners.add(findViewById(R.id.creditHoursSpinner2));
        creditHoursSpinners.add(findViewById(R.id.creditHoursSpinner3));
        creditHoursSpinners.add(findViewById(R.id.creditHoursSpinner4));
        creditHoursSpinners.add(findViewById(R.id.creditHoursSpinner5));
        creditHoursSpinners.add(findViewById(R.id.creditHoursSpinner6));
        creditHoursSpinners.add(findViewById(R.id.creditHoursSpinner7));
        creditHoursSpinners.add(findViewById(R.id.creditHoursSpinner8));
        creditHoursSpinners.add(findViewById(R.id.creditHoursSpinner9));
        creditHoursSpinners.add(findViewById(R.id.creditHoursSpinner10));

        return creditHoursSpinners;
    }
    public ArrayList<Spinner> findGradesSpinners() {
        ArrayList<Spinner> gradesSpinners = new ArrayList<>();
        // adding grades spinners
        gradesSpinners.add(findViewById(R.id.gradesSpinner1));
        gradesSpinners.add(findViewById(R.id.gradesSpinner2));
        gradesSpinners.add(findViewById(R.id.gradesSpinner3));
        gradesSpinners.add(findViewById(R.id.gradesSpinner4));
        gradesSpinners.add(findViewById(R.id.gradesSpinner5));
        gradesSpinners.add(findViewById(R.id.gradesSpinner6));
        gradesSpinners.add(findViewById(R.id.gradesSpinner7));
        gradesSpinners.add(findViewById(R.id.gradesSpinner8));
        gradesSpinners.add(findViewById(R.id.gradesSpinner9));
        gradesSpinners.add(findViewById(R.id.gradesSpinner10));


        return gradesSpinners;
    }
    public EditText findPreviousGPAEditText() {

        return findViewById(R.id.previousGpaEditText);
    }
    public EditText findPreviousCreditHoursEditText() {

        return findViewById(R.id.previousCreditHoursEditText);
    }
    public EditText findWantedGPAEditText() {

        return findViewById(R.id.wantedGpaEditText);
    }
    public void setTextWatchers() {
        EditText[] editTexts = {
                findPreviousGPAEditText(), findWantedGPAEditText(), findPreviousCreditHoursEditText()
        };

        for (int i = 0; i < editTexts.length; i++) {
            EditText curr = editTexts[i];
            // These are copied into effectively final locals so that each anonymous watcher keeps
            // its own field and bit index. The bit follows the array order, so reordering the
            // array changes which bit each field drives.
            int position = i;
            editTexts[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    boolean isRight;

                    // the credit hours field uses verification mode 1, the GPA fields mode 0
                    if (position == 2) {
                        isRight =verifier.verify(
                                curr.getText().toString(), verifier.CREDIT_HOURS);
                    } else {
                        isRight =verifier.verify(
                                curr.getText().toString(), verifier.GPA);
                    }
                    react(curr, isRight, position);

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }


    }

    /**
     * Colours the field and sets or clears bit position in mask. For example, position 2 becoming
     * invalid turns mask 7 into 3.
     */
    void react(EditText editText, boolean isRight, int position) {
        if (!isRight) {
            editText.setTextColor(Color.RED);
            mask = (mask & (~(1 << position)));
        } else {
            editText.setTextColor(Color.BLACK);
            mask = (mask | (1 << position));
        }
    }
}
