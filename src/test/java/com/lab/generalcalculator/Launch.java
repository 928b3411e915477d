/*
 * Builds MainActivity under Robolectric and clicks each view whose id name appears in the taps
 * property. It then prints both display lines and every activity those clicks started.
 */
package com.lab.generalcalculator;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

//The start, not a test: mvn -q test -Dtest=Launch -Dtaps="button1 addition button2 equal"
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An unset or blank property splits into one empty string, which the next check skips.
        for (String id : System.getProperty("taps", "").trim().split("\\s+")) {
            if (!id.isEmpty()) {
                activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
            }
        }
        System.out.println("expression: " + MainActivity.textView.getText());
        System.out.println("result: " + MainActivity.TextViewResult.getText());
        // Each call takes the next recorded intent in start order and returns null when none
        // remain.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("opened: " + next.getComponent().getClassName());
        }
    }
}
