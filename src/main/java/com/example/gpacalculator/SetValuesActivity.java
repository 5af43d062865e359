/*
 * Lets the user edit the numeric value of each of twelve letter grades, from A+ to F, and writes
 * valid edits straight into the shared GradesSetting. valuesMask holds one bit per field: bit i
 * belongs to field i in findGradesEditTexts order and stays set while that field passes the GPA
 * check. Each text change updates its bit and, unless change is false, copies all twelve fields
 * into GradesSetting, using the default value for any field whose bit is clear. Listeners are
 * attached only after the fields are first filled, so those initial setText calls write nothing
 * back.
 */
package com.example.gpacalculator;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.example.gpacalculator.classes.GradesSetting;
import com.example.gpacalculator.classes.Verifier;

import java.util.ArrayList;

public class SetValuesActivity extends AppCompatActivity {

    private GradesSetting gradesSetting;
    private ArrayList<EditText> gradesValuesEditText;
    private Verifier verifier;
    private int valuesMask;
    /**
     * While this is false, the watchers still recolour fields and update valuesMask but do not
     * write to GradesSetting.
     */
    private boolean change = true;
    private static boolean DEBUG = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All twelve fields start out holding the current values, which are valid.
        valuesMask = (1 << 12) - 1;
        setContentView(R.layout.activity_set_values);
        gradesSetting = GradesSetting.getInstance();
        verifier = Verifier.getInstance();
        gradesValuesEditText = findGradesEditTexts();
        updateViewForFirstTime();
        addTextChangedListeners(gradesValuesEditText);
    }

    public void resetToDefaultsOnClick(View view) {
        // Write-back is turned off while the fields are refilled from the defaults, so each
        // setText does not push a mix of new and old field values into GradesSetting. It is turned
        // back on afterwards.
        change = false;
        gradesSetting.resetGradesToDefault();
        gradesSetting.updateMap();
        updateViewForFirstTime();
        change = true;
    }

    /**
     * This assumes getCurrentGrades has no more entries than there are fields. For example, if
     * only the C field (index 7) is invalid, bit 7 (value 128) is clear, so grade 7 gets its
     * default and the other eleven take their parsed field text.
     */
    void updateGradesSetting() {
        for(int i =0; i < gradesSetting.getCurrentGrades().size(); i++) {
            if((valuesMask & (1 << i)) != 0) {
                gradesSetting.getCurrentGrades().set(i, Double.parseDouble(gradesValuesEditText.get(i).getText().toString()));
            }
            else {
                gradesSetting.getCurrentGrades().set(i, gradesSetting.getDefaultGrades().get(i));
            }
        }
        gradesSetting.updateMap();
    }

    void updateViewForFirstTime() {
        ArrayList<Double> currentGrades = gradesSetting.getCurrentGrades();
        for(int i = 0; i < currentGrades.size(); i++) {
            gradesValuesEditText.get(i).setText(Double.toString(currentGrades.get(i)));
        }
    }

    ArrayList<EditText> findGradesEditTexts() {
        ArrayList<EditText> gradesEditText = new ArrayList<EditText>();

        gradesEditText.add(findViewById(R.id.aPlusEditText));
        gradesEditText.add(findViewById(R.id.aEditText));
        gradesEditText.add(findViewById(R.id.aMinusEditText));
        gradesEditText.add(findViewById(R.id.bPlusEditText));
        gradesEditText.add(findViewById(R.id.bEditText));
        gradesEditText.add(findViewById(R.id.bMinusEditText));
        gradesEditText.add(findViewById(R.id.cPlusEditText));
        gradesEditText.add(findViewById(R.id.cEditText));
        gradesEditText.add(findViewById(R.id.cMinusEditText));
        gradesEditText.add(findViewById(R.id.dPlusEditText));
        gradesEditText.add(findViewById(R.id.dEditText));
        gradesEditText.add(findViewById(R.id.fEditText));

        return gradesEditText;

    }


    void addTextChangedListeners(ArrayList<EditText> editTexts) {
        for (int i = 0; i < editTexts.size(); i++) {
            EditText editText = editTexts.get(i);
            // The bit is computed once per field, so each watcher toggles only its own bit.
            int enableMask = 1 << i;
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!verifier.verifyGPA(editText.getText().toString())) {
                        editText.setTextColor(Color.RED);
                        valuesMask &= (~enableMask);

                    } else {
                        editText.setTextColor(Color.BLACK);
                        valuesMask |= enableMask;
                    }
                    if (change) {
                        updateGradesSetting();
                    }

                }
                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

}
