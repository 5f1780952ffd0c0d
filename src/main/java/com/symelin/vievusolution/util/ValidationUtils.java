/*
 * Form-field checks. validate runs a predicate on an EditText's text and sets or clears the
 * field's error to match the result; the other two methods are ready tests on a view's text.
 */
package com.symelin.vievusolution.util;

import android.widget.EditText;
import android.widget.TextView;

import com.annimon.stream.function.Predicate;

import java.util.regex.Pattern;

public class ValidationUtils {

    private static final Pattern WORD_CHARACTER = Pattern.compile("\\w");

    private ValidationUtils() {
    }

    /**
     * Tests the field's text; on failure the field shows the given error, on success its error is
     * cleared.
     */
    public static boolean validate(EditText editText, Predicate<CharSequence> predicate, int errorResId) {
        if (predicate.test(editText.getText())) {
            editText.setError(null);
            return true;
        }
        editText.setError(editText.getContext().getString(errorResId));
        return false;
    }

    public static boolean isNotEmpty(TextView textView) {
        // Any character counts, so text made only of spaces passes.
        return textView.getText().length() > 0;
    }

    public static boolean hasWordCharacters(TextView textView) {
        // find() succeeds on a single letter, digit or underscore anywhere in the text, so " a "
        // passes while "  " or "--" fail.
        return WORD_CHARACTER.matcher(textView.getText()).find();
    }
}
