/*
 * Small view helpers: keyboard focus, a red or grey rounded error state for EditText, and
 * highlighting every case-insensitive match of a search term in a TextView.
 */
package com.solvino.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solvino.R;
import com.solvino.SolviNo;

public class ViewUtil {

    /**
     * Focus must be requested before showSoftInput, because the input method attaches to the
     * focused view.
     */
    public static void requestFocusWithKeyboard(SolviNo uber, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) uber.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Pair this with clearRoundedEditTextError, which clears the error and restores the grey
     * background.
     */
    public static void setRoundedEditTextError(Context context, EditText editText, String error) {
        editText.setError(error);
        editText.setBackground(ContextCompat.getDrawable(context, R.drawable.edittext_red_rounded));
    }

    public static void clearRoundedEditTextError(SolviNo uber, EditText editText) {
        editText.setError(null);
        editText.setBackground(ContextCompat.getDrawable(uber, R.drawable.edittext_grey_rounded));
    }

    /**
     * Matches are found on lowercased copies of the text, but spans are applied to the original
     * text. Example: text "Banana" with constraint "an" matches at 1–3, then the search resumes at
     * 3 and matches 3–5, then finds nothing from 5. A null constraint gives plain text. An empty
     * constraint hits the start == end break at once, so no span is added.
     */
    public static void setSpan(TextView textView, String text, String constraint, boolean isHighlighted) {
        if (text != null) {
            int start = constraint == null ? -1 : text.toLowerCase().indexOf(constraint.toLowerCase());
            Spannable spannable = new SpannableStringBuilder(text, 0, text.length());
            while (start != -1) {
                int end = start + constraint.length();
                if (start == end) {
                    break;
                }
                // The copy constructor carries over spans from the earlier matches, so every match
                // stays colored.
                spannable = new SpannableStringBuilder(spannable, 0, text.length());
                if (isHighlighted) {
                    setBackgroundSpan(textView, spannable, start, end);
                } else {
                    setForegroundSpan(textView, spannable, start, end);
                }
                // Searching from end keeps matches from overlapping: "aaa" with "aa" colors only
                // 0–2.
                start = text.toLowerCase().indexOf(constraint.toLowerCase(), end);
            }
            textView.setText(spannable);
        } else {
            textView.setText("");
        }
    }

    private static void setBackgroundSpan(TextView textView, Spannable spannable, int start, int end) {
        BackgroundColorSpan span = new BackgroundColorSpan(textView.getResources().getColor(R.color.primary_light));
        spannable.setSpan(span, start, end, 0);
    }

    private static void setForegroundSpan(TextView textView, Spannable spannable, int start, int end) {
        ForegroundColorSpan span = new ForegroundColorSpan(textView.getResources().getColor(R.color.primary_light));
        spannable.setSpan(span, start, end, 0);
    }
}
