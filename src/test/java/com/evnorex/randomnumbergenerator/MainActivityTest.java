/*
 * Robolectric tests that start the app through its manifest launcher entry and drive the main
 * screen through its views: two number fields, a result label, and generate, copy and clear
 * buttons. launch runs before each test and stores the activity and three views in fields the
 * helpers share. The generate helper fills both fields, records focus and clicks the button; the
 * tests then check the label, visibility, focus, keyboard, clipboard and latest toast.
 */
package com.evnorex.randomnumbergenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Activity activity;
    private TextView result;
    private EditText minimum;
    private EditText maximum;

    /** Starts the app as Android does: the activity that the manifest's launcher entry names. */
    @Before
    public void launch() throws Exception {
        // A phone is used by touch, where a field's cleared focus does not move to another.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolving the class from the launch intent, rather than naming MainActivity, makes start
        // fail if the manifest points elsewhere.
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through creation to a resumed, visible state, so views and
        // listeners exist before any click.
        activity = Robolectric.buildActivity(launcher, intent).setup().get();
        result = activity.findViewById(R.id.randomNumberTextView);
        minimum = activity.findViewById(R.id.minimumNumberEditText);
        maximum = activity.findViewById(R.id.maximumNumberEditText);
    }

    private void generate(String min, String max) {
        minimum.setText(min);
        maximum.setText(max);
        // The host's part: Robolectric's getCurrentFocus() returns only what a test sets.
        shadowOf(activity).setCurrentFocus(activity.getWindow().getDecorView().findFocus());
        activity.findViewById(R.id.generateButton).performClick();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * getTextSize returns pixels, so expected sizes are converted from sp with the same display
     * metrics.
     */
    private float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                activity.getResources().getDisplayMetrics());
    }

    @Test
    public void start() {
        assertTrue(activity instanceof MainActivity);
        assertEquals("", result.getText().toString());
        // Default bounds 1 and 100; copy and clear start INVISIBLE, which keeps their layout
        // space.
        assertEquals("1", minimum.getText().toString());
        assertEquals("100", maximum.getText().toString());
        assertEquals(View.VISIBLE, visibility(R.id.generateButton));
        assertEquals(View.INVISIBLE, visibility(R.id.copyButton));
        assertEquals(View.INVISIBLE, visibility(R.id.clearButton));
    }

    @Test
    public void generate() {
        InputMethodManager keyboard =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(minimum.requestFocus());
        keyboard.showSoftInput(minimum, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        // The inputs are reversed and padded, so the test expects the fields rewritten as 7 and
        // 50, leading zeros gone, and the number drawn from 7 to 50.
        generate("50", "007");

        assertEquals("7", minimum.getText().toString());
        assertEquals("50", maximum.getText().toString());
        int number = Integer.parseInt(result.getText().toString());
        assertTrue(number >= 7 && number <= 50);
        assertEquals(View.VISIBLE, visibility(R.id.copyButton));
        assertEquals(View.VISIBLE, visibility(R.id.clearButton));
        assertFalse(minimum.hasFocus());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        assertTrue(maximum.requestFocus());
        keyboard.showSoftInput(maximum, 0);
        // Repeats with the maximum field focused, so focus and keyboard are cleared whichever
        // field was active.
        generate("7", "50");
        assertFalse(maximum.hasFocus());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void generateIsUniformWithBothEndsIncluded() {
        int[] counts = new int[3];
        for (int i = 0; i < 3000; i++) {
            generate("-1", "1");
            // Adding 1 maps the drawn -1, 0 or 1 to index 0, 1 or 2.
            counts[Integer.parseInt(result.getText().toString()) + 1]++;
        }
        for (int count : counts) {
            // Each value expects 1000 hits; the standard deviation is about 26, so the 800 to 1200
            // band is nearly 8 deviations wide and only a skewed or end-dropping generator fails
            // it.
            assertTrue(count > 800 && count < 1200);
        }
    }

    @Test
    public void textSizeFollowsLengthWithMinusSignCounted() {
        // Lengths count the minus sign: "-12" has 3 characters and gets 120sp, 4 to 6 characters
        // get 60sp, and 7 get 40sp.
        generate("-12", "-12");
        assertEquals(sp(120), result.getTextSize(), 0.01f);
        generate("-123", "-123");
        assertEquals(sp(60), result.getTextSize(), 0.01f);
        generate("-12345", "-12345");
        assertEquals(sp(60), result.getTextSize(), 0.01f);
        generate("-123456", "-123456");
        assertEquals(sp(40), result.getTextSize(), 0.01f);
    }

    @Test
    public void generateOnBadInput() {
        // An empty field is expected to get focus back, while a lone minus in the maximum leaves
        // it unfocused.
        generate("", "100");
        assertTrue(minimum.hasFocus());
        generate("5", "-");
        assertFalse(maximum.hasFocus());
        generate("5", "");
        assertTrue(maximum.hasFocus());
        assertEquals("", result.getText().toString());
        assertEquals(View.INVISIBLE, visibility(R.id.copyButton));
    }

    @Test
    public void copy() {
        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no number shown, copying is expected to leave the clipboard empty and show no
        // toast.
        activity.findViewById(R.id.copyButton).performClick();
        assertFalse(clipboard.hasPrimaryClip());
        assertNull(ShadowToast.getLatestToast());

        generate("42", "42");
        activity.findViewById(R.id.copyButton).performClick();
        assertEquals("42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.toast_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clear() {
        // Clearing with nothing shown is expected to show no toast.
        activity.findViewById(R.id.clearButton).performClick();
        assertNull(ShadowToast.getLatestToast());

        generate("42", "42");
        activity.findViewById(R.id.clearButton).performClick();
        assertEquals("", result.getText().toString());
        assertEquals(View.INVISIBLE, visibility(R.id.copyButton));
        assertEquals(View.INVISIBLE, visibility(R.id.clearButton));
        assertEquals(activity.getString(R.string.toast_cleared), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wholeNumbersOnly() {
        for (EditText field : new EditText[]{minimum, maximum}) {
            Editable text = field.getText();
            // The field is expected to reject a second minus, and reject "12a" as a whole because
            // of the letter.
            text.replace(0, text.length(), "-");
            text.append("-");
            text.append("12a");
            assertEquals("-", text.toString());
            text.append("123456789");
            assertEquals("-123456789", text.toString());
            // A zero right after the minus and a minus past the start are both expected to be
            // rejected, leaving the text unchanged.
            text.insert(1, "0");
            text.insert(2, "-");
            assertEquals("-123456789", text.toString());
            text.replace(0, text.length(), "987");
            assertEquals("987", text.toString());
        }
    }
}
