/*
 * Checks three things: the app's launcher intent opens the main screen, its toolbar serves as the
 * action bar with the app title, and each of the three buttons beside the toolbar starts its own
 * screen. Each started intent is then used to build that screen, so a screen that fails to set up
 * fails this test.
 */
package com.example.gpacalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensMainWithToolbarAndEachButtonOpensItsScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.gpacalculator");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(activity.getSupportActionBar());
        assertEquals("GPA Calculator", toolbar.getTitle());

        // The buttons are taken as the toolbar's siblings. Index 0 is skipped, and positions 1 to
        // 3 must match the screens list in order.
        ViewGroup buttons = (ViewGroup) toolbar.getParent();
        List<Class<? extends Activity>> screens =
                Arrays.asList(CalculateGpaActivity.class, SetWantedGpaActivity.class, SetValuesActivity.class);
        for (int i = 0; i < screens.size(); i++) {
            buttons.getChildAt(i + 1).performClick();
            // getNextStartedActivity removes the recorded intent as it returns it, so each click's
            // intent is checked once.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), started.getComponent().getClassName());
            Robolectric.buildActivity(screens.get(i), started).setup();
        }
    }
}
