/*
 * Drives MainActivity by clicking its keys by resource name. It checks the two display lines,
 * memory, scrolling and the flow from the menu to the advertising screen, reading the display text
 * through MainActivity's static view fields.
 */
package com.lab.generalcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance for each test, so every test starts from a freshly created,
     * started and resumed activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    private void press(String keys) {
        // Names are split on single spaces, so keys must be separated by exactly one space;
        // getIdentifier looks each name up at run time.
        for (String id : keys.split(" ")) {
            activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
        }
    }

    private String expression() {
        return MainActivity.textView.getText().toString();
    }

    private String result() {
        return MainActivity.TextViewResult.getText().toString();
    }

    private double resultValue() {
        // Reads the number after '=': "= 0.5" leaves " 0.5", which parseDouble accepts because it
        // trims spaces, and "M(1) = 5.0" is read the same way.
        return Double.parseDouble(result().substring(result().indexOf('=') + 1));
    }

    @Test
    public void startsWithExpressionAndResultLines() {
        assertEquals("", expression());
        assertEquals("= 0.0", result());
        assertNotNull(activity.findViewById(R.id.adView));
    }

    @Test
    public void typedAndComputedComeBackAfterPause() {
        // mset puts the result in memory before the pause, and the new activity is expected to
        // restore the expression, the result and the memory.
        press("button1 division button3 equal mset");
        controller.pause();
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("1÷3", expression());
        assertEquals("= 0.3333333333333333", result());
        reopened.findViewById(R.id.plus).performClick();
        assertEquals("M(1) = 0.3333333333333333", result());
    }

    @Test
    public void arithmeticPutsTimesBeforePlus() {
        press("button1 button2 addition button3 multiplication button4 equal");
        assertEquals("12+3×4", expression());
        // × binds before +: 12 + (3 × 4) = 24, not (12 + 3) × 4 = 60.
        assertEquals("= 24.0", result());
    }

    @Test
    public void bracketsLeftOpenAreClosedByEqual() {
        press("button2 leftParen button3 addition button4 equal");
        assertEquals("2(3+4", expression());
        // The 2 before the bracket counts as a product, and the unclosed bracket still closes: 2 ×
        // (3 + 4) = 14.
        assertEquals("= 14.0", result());
    }

    @Test
    public void rootPercentPiAndE() {
        press("sqrt button1 button6 equal");
        assertEquals("= 4.0", result());
        // percent turns 50 into 0.5; alldelete clears the earlier entry before each case.
        press("alldelete button5 button0 percent equal");
        assertEquals("= 0.5", result());
        press("alldelete button2 pi equal");
        assertEquals("= 6.283185308", result());
        press("alldelete button2 e equal");
        // The e case is compared within 1e-9 rather than as exact text.
        assertEquals(5.436563656, resultValue(), 1e-9);
    }

    @Test
    public void secondOperatorOrDotIsRefused() {
        // A second ÷ right after the first changes nothing. A dot typed where a number is due
        // shows as "0.", and a second dot in that number is refused.
        press("button8 division division");
        assertEquals("8÷", expression());
        press("dot dot");
        assertEquals("8÷0.", expression());
    }

    @Test
    public void deleteTakesBackWholeKeysAndAlldeleteEmptiesBothLines() {
        // delete takes back pi as a whole key, not one character.
        press("button1 button2 addition pi delete");
        assertEquals("12+", expression());
        // sin also goes with one delete, and the second delete removes the +.
        press("sin delete delete");
        assertEquals("12", expression());
        // After alldelete the result line is empty, unlike the "= 0.0" a fresh activity shows.
        press("equal alldelete");
        assertEquals("", expression());
        assertEquals("", result());
    }

    @Test
    public void memoryKeys() {
        press("button5 equal mset");
        assertEquals("M = 5.0", result());
        // The expected values run 5 after mset, 10 with count 2 after two plus presses, then 5
        // with count 1 after minus.
        press("plus plus");
        assertEquals("M(2) = 10.0", result());
        press("minus");
        assertEquals("M(1) = 5.0", result());
        press("mreset");
        assertEquals("M = 0.0", result());
    }

    @Test
    public void scientificFunctionsInDegrees() {
        // Trigonometry is expected in degrees, since sin 30 = 0.5, and log is base 10, since log
        // 100 = 2.
        press("sin button3 button0 equal");
        assertEquals(0.5, resultValue(), 1e-9);
        press("alldelete log button1 button0 button0 equal");
        assertEquals("= 2.0", result());
        press("alldelete button2 power button1 button0 equal");
        assertEquals("= 1024.0", result());
    }

    @Test
    public void squareCubeAndReciprocalOfLastResult() {
        press("button4 equal x2");
        // x3 and xn1 act on the last = result, 4, not on the previous key's output: 4³ = 64 and
        // 1/4 = 0.25.
        assertEquals("X^2 = 16.0", result());
        press("x3");
        assertEquals("X^3 = 64.0", result());
        press("xn1");
        assertEquals("1/X = 0.25", result());
    }

    @Test
    public void swipeScrollsToTheScientificKeys() {
        HorizontalScrollView keypad = activity.findViewById(R.id.horizontalScrollView);
        long now = SystemClock.uptimeMillis();
        // A leftward drag of 250 pixels, from x 300 to x 50, is expected to leave the keypad
        // scrolled to x 320.
        keypad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 10, 0));
        keypad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200, 10, 0));
        keypad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 10, 0));
        keypad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 10, 0));
        assertEquals(320, keypad.getScrollX());
    }

    @Test
    public void menuOpensAdvertisingWhoseImageOpensTheUrl() {
        press("menu");
        // Each screen is built from the intent the previous screen recorded, which follows the
        // app's navigation without really starting anything.
        MenuList menu = Robolectric.buildActivity(MenuList.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView list = menu.getListView();
        list.performItemClick(list.getChildAt(0), 0, 0);
        Advertising advertising = Robolectric.buildActivity(Advertising.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        assertEquals(R.drawable.adv1, shadowOf(((ImageView) advertising.findViewById(R.id.adv)).getDrawable()).getCreatedFromResId());
        advertising.findViewById(R.id.adv).performClick();
        Intent web = shadowOf(advertising).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(advertising.getString(R.string.adv_url1), web.getDataString());
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void advertisingShowsTheTaiwanImageUnderZhTw() {
        Advertising advertising = Robolectric.buildActivity(Advertising.class).setup().get();
        assertEquals(R.drawable.adv1_tw, shadowOf(((ImageView) advertising.findViewById(R.id.adv)).getDrawable()).getCreatedFromResId());
    }
}
