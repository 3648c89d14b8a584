/*
 * Shows a screen where the user enters a minimum and a maximum integer and taps generate to get a
 * uniformly drawn number in that inclusive range. All wiring happens in onCreate: the two fields
 * get integer filters and default values, and three click listeners share the views captured as
 * final locals. Generating reveals the copy and clear buttons. Clearing empties the result and
 * hides those buttons again, and copying pushes the shown number to the clipboard.
 */
package com.evnorex.randomnumbergenerator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class MainActivity extends Activity {
    private static final int DEFAULT_MINIMUM_NUMBER = 1;
    private static final int DEFAULT_MAXIMUM_NUMBER = 100;

    /**
     * One generator, created with the activity, is reused for every draw.
     */
    private final Random mRandom = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Get UI elements
        final Button copyButton = findViewById(R.id.copyButton);
        final Button clearButton = findViewById(R.id.clearButton);
        final Button generateButton = findViewById(R.id.generateButton);

        final TextView randomNumberTextView = findViewById(R.id.randomNumberTextView);
        final EditText minimumNumberEditText = findViewById(R.id.minimumNumberEditText);
        final EditText maximumNumberEditText = findViewById(R.id.maximumNumberEditText);

        // Restrict input to only integers
        minimumNumberEditText.setFilters(new InputFilter[]{new IntegerInputFilter()});
        // Each field gets its own filter instance, and each instance compiles its own pattern.
        maximumNumberEditText.setFilters(new InputFilter[]{new IntegerInputFilter()});

        // Initialize UI elements with their default values
        minimumNumberEditText.setText(String.valueOf(DEFAULT_MINIMUM_NUMBER));
        maximumNumberEditText.setText(String.valueOf(DEFAULT_MAXIMUM_NUMBER));

        // Register listener for copy button
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty result means nothing has been generated yet or it was cleared, so no
                // copy and no toast happen.
                if (randomNumberTextView.getText().length() > 0) {
                    // Copy random number to clipboard
                    copyToClipboard(randomNumberTextView.getText().toString());
                    Toast.makeText(MainActivity.this, R.string.toast_copied, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        // Register listener for clear button
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the result is already empty, nothing changes and no toast is shown.
                if (randomNumberTextView.getText().length() > 0) {
                    randomNumberTextView.setText("");
                    // Hide copy and clear button
                    copyButton.setVisibility(View.INVISIBLE);
                    clearButton.setVisibility(View.INVISIBLE);

                    Toast.makeText(MainActivity.this, R.string.toast_cleared, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        // Register listener for generate button
        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int minimumNumber;
                int maximumNumber;

                // Parse the input
                try {
                    // Parsing fails on an empty field or on a lone "-", which the filter lets
                    // through. Focus moves only in the empty case, and nothing is generated in
                    // either case.
                    minimumNumber = Integer.parseInt(minimumNumberEditText.getText().toString());
                } catch (NumberFormatException e) {
                    if (minimumNumberEditText.length() == 0) {
                        minimumNumberEditText.requestFocus();
                    }
                    return;
                }
                try {
                    maximumNumber = Integer.parseInt(maximumNumberEditText.getText().toString());
                } catch (NumberFormatException e) {
                    if (maximumNumberEditText.length() == 0) {
                        maximumNumberEditText.requestFocus();
                    }
                    return;
                }

                // Remove focus from edit texts and hide soft keyboard if necessary
                if (minimumNumberEditText.hasFocus()) {
                    // The keyboard is hidden before clearFocus, because hideSoftKeyboard reads the
                    // window token from the currently focused view.
                    hideSoftKeyboard();
                    minimumNumberEditText.clearFocus();
                }
                if (maximumNumberEditText.hasFocus()) {
                    hideSoftKeyboard();
                    maximumNumberEditText.clearFocus();
                }

                // Swap two numbers if needed
                if (minimumNumber > maximumNumber) {
                    // This swaps the values without a temporary, e.g. 10 and 3: min becomes 13,
                    // then max becomes 13-3=10, then min becomes 13-10=3. Int wraparound in the
                    // sum still leaves the right values.
                    minimumNumber = minimumNumber + maximumNumber;
                    maximumNumber = minimumNumber - maximumNumber;
                    minimumNumber = minimumNumber - maximumNumber;
                }
                // Writing the ordered values back makes the fields show the range actually used.
                minimumNumberEditText.setText(String.valueOf(minimumNumber));
                maximumNumberEditText.setText(String.valueOf(maximumNumber));

                // Generate and display the random number
                final int randomNumber = generateRandomNumber(minimumNumber, maximumNumber);
                randomNumberTextView.setText(String.valueOf(randomNumber));
                // The length includes a minus sign, so -12 counts as 3 and gets the largest size,
                // while 9 digits plus a sign falls to 40sp.
                int numberOfDigits = String.valueOf(randomNumber).length();
                if (numberOfDigits <= 3) {
                    randomNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 120);
                } else if (numberOfDigits <= 6) {
                    randomNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);
                } else {
                    randomNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                }

                // Show copy and clear button
                copyButton.setVisibility(View.VISIBLE);
                // These buttons are shown only after a successful draw, so copy and clear always
                // act on a real number.
                clearButton.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Generate a pseudo-random number between [minimum, maximum]
     */
    private int generateRandomNumber(int minimum, int maximum) {
        // nextInt(n) returns 0..n-1, so adding minimum gives minimum..maximum inclusive; e.g. 5
        // and 8 give nextInt(4)+5, one of 5 to 8. The filter's 9-digit limit keeps the width at
        // most 1999999999, below Integer.MAX_VALUE.
        return mRandom.nextInt((maximum - minimum) + 1) + minimum;
    }

    /**
     * Hide the soft keyboard on screen
     */
    private void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus must be non-null here, which holds because each caller checks hasFocus
        // first.
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                .getWindowToken(), 0);
    }

    /**
     * Copy specific text to system clipboard
     */
    private void copyToClipboard(String text) {
        // Empty text or an unavailable clipboard service leaves the clipboard unchanged.
        if (text != null && text.length() > 0) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                clipboardManager.setText(text);
            }
        }
    }
}
