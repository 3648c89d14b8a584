/*
 * Restricts an EditText to an optional leading minus sign followed by at most a set number of
 * digits. Each edit is checked by building the text as it would read after the change and matching
 * the whole of it against a pattern compiled once per filter.
 */
package com.evnorex.randomnumbergenerator;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A filter to check the input for integer numbers
 */
public class IntegerInputFilter implements InputFilter {
    private static final int DEFAULT_MAXIMUM_INTEGER_DIGITS = 9;

    private final Pattern mPattern;

    public IntegerInputFilter() {
        this(DEFAULT_MAXIMUM_INTEGER_DIGITS);
    }

    public IntegerInputFilter(int digits) {
        // With 9 digits this accepts "", "-", "-12" and "123456789", but rejects "1-" or a tenth
        // digit.
        mPattern = Pattern.compile("-?([0-9]{0," + digits + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart,
                               int destEnd) {

        final String currentNumberString = dest.subSequence(0, destStart).toString() +
                source.subSequence(start, end).toString() +
                dest.subSequence(destEnd, dest.length()).toString();

        final Matcher matcher = mPattern.matcher(currentNumberString);

        if (!matcher.matches()) {
            // input text doesn't match the pattern
            // or current number string has more digits than allowed
            if (source.length() > 0) {
                return "";
            } else {
                // An empty source means a deletion, so returning the removed span puts it back and
                // the deletion is undone.
                return dest.subSequence(destStart, destEnd);
            }
        }
        return null;
    }
}
