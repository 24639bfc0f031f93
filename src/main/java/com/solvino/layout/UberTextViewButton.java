/*
 * A RelativeLayout that inflates a label plus a bordered background view and acts as a button.
 * With no value, it shows the XML hint in grey in place of text, and setError swaps the border
 * between red and light grey. ButterKnife fills the view and textView fields during init, so they
 * are only usable once construction has run init.
 */
package com.solvino.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvino.R;

public class UberTextViewButton extends RelativeLayout {

    @BindView(R.id.view)
    View view;

    @BindView(R.id.text)
    TextView textView;

    /**
     * Read from android:hint in init and shown as placeholder text by clearText.
     */
    private String hint;

    private int originalTextColor;

    public UberTextViewButton(Context context) {
        super(context);
        init(context, null);
    }

    public UberTextViewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UberTextViewButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View inflatedParent  = inflate(context, R.layout.button_textview, this);
        ButterKnife.bind(this, inflatedParent);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UberTextViewButton, 0, 0);

        hint = a.getString(R.styleable.UberTextViewButton_android_hint);
        // Captured before clearText can run below; reading it afterwards would store the grey
        // placeholder color, and later real text would also appear grey.
        originalTextColor = textView.getCurrentTextColor();

        // If the inflated label has no text of its own, the hint is shown from the start.
        if (TextUtils.isEmpty(textView.getText())) {
            clearText();
        }

        a.recycle();
    }

    public void setText(String text) {
        // Null or empty text falls back to the hint; otherwise the stored original color undoes
        // the grey left by an earlier clearText.
        if (TextUtils.isEmpty(text)) {
            clearText();
        } else {
            textView.setText(text);
            textView.setTextColor(originalTextColor);
        }
    }

    public void setError(String error) {
        // A null or empty error clears the label's error and restores the light grey border; any
        // other text also moves focus to the label.
        textView.setError(error);
        if (!TextUtils.isEmpty(error)) {
            textView.requestFocus();
            view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_transparent_red_border));
        } else {
            view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_transparent_grey_light_border));

        }
    }
    /**
     * The hint is written straight to the label and shown in grey.
     */
    public void clearText() {
        textView.setText(hint);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.medium_gray_60));
    }

}
