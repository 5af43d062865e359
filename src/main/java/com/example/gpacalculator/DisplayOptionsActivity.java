/*
 * Shows the planning options passed in the "terms" string list as one card per option, or a single
 * message when the list is empty. The list is read as consecutive pairs: an even index holds an
 * option's grades text and the next odd index holds its GPA text, which is how
 * SetWantedGpaActivity fills it. Each pair becomes a vertical LinearLayout of three TextViews
 * (option number, grades, bold GPA) added to the screen's container.
 */
package com.example.gpacalculator;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class DisplayOptionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_options);
        Intent intent = getIntent();
        ArrayList<String> options = intent.getExtras().getStringArrayList("terms");
        LinearLayout linearLayout = findViewById(R.id.linearLaylo);
        // An empty list produces no cards, so this message is the only child added.
        if (options.size() == 0) {
            TextView textView = new TextView(getApplicationContext());
            textView.setText("No Options Found :(");
            textView.setTextColor(Color.BLACK);
            // The two gravity flags share no bits, so adding them gives the same value as OR-ing
            // them.
            textView.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
            textView.setTextSize(20);
            textView.setPadding(0, 100, 0, 0);
            linearLayout.addView(textView);
        } else {

            // The loop steps by two so that each pass uses one grades/GPA pair. A four-item list
            // gives two cards.
            for (int i = 0; i < options.size(); i += 2) {
                LinearLayout layout = new LinearLayout(getApplicationContext());

                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setBackground(getResources().getDrawable(R.drawable.linear_layout));
                TextView counterTextView = new TextView(getApplicationContext());

                TextView gradesTextView = new TextView(getApplicationContext());

                TextView gpaTextView = new TextView(getApplicationContext());

                // i/2 + 1 numbers the options from one; e.g. i = 4 gives "Option #3".
                counterTextView.setText("Option #"+((i/2) + 1));
                counterTextView.setTextColor(Color.BLACK);
                counterTextView.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
                counterTextView.setTextSize(20);


                gradesTextView.setPadding(0,20,0,20);
                gradesTextView.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
                gradesTextView.setText(options.get(i));
                gradesTextView.setTextColor(Color.BLACK);
                gradesTextView.setPadding(0, 20, 0, 20);

                gpaTextView.setTypeface(null, Typeface.BOLD);
                gpaTextView.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
                gpaTextView.setText(options.get(i+1));
                gpaTextView.setTextColor(Color.BLACK);
                gpaTextView.setPadding(0, 0, 0, 20);



                layout.addView(counterTextView);
                layout.addView(gradesTextView);
                layout.addView(gpaTextView);
                linearLayout.addView(layout);



            }
        }

    }
}
