/*
 * Home screen that installs the toolbar as the action bar and offers three buttons. Each button
 * starts one screen: the GPA calculator, the wanted-GPA planner, or the grade-values editor.
 */
package com.example.gpacalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class MainActivity extends AppCompatActivity {
    private static boolean DEBUG = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * Each handler is public and takes a single View parameter, the form an android:onClick
     * attribute needs. Each one only launches its activity and keeps no state.
     */
    public void calculateGpaOnClick(View view) {
        Intent intent = new Intent(MainActivity.this,
                CalculateGpaActivity.class);
        startActivity(intent);
    }
    public void planGpaOnClick(View view) {
        Intent intent = new Intent(MainActivity.this,
                SetWantedGpaActivity.class);
        startActivity(intent);
    }
    public void setGradesValuesOnClick(View view) {
        Intent intent = new Intent(MainActivity.this,
                SetValuesActivity.class);
        startActivity(intent);
    }
}
