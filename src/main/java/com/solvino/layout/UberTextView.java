package com.solvino.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.solvino.R;
import com.solvino.util.FontUtil;

public class UberTextView extends AppCompatTextView {

    public UberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The font lookup is skipped in the layout editor, so the preview shows the default
        // typeface.
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    public UberTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UberTextView(Context context) {
        this(context, null);
    }

    /**
     * Extract the font style attribute passed in via XML and apply
     * that style to the {@link android.graphics.Typeface} for this TextView
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UberTextView, 0, 0);
        // The font_style attribute is read, falling back to REGULAR when the XML sets nothing.
        int fontStyle = a.getInt(R.styleable.UberTextView_font_style, FontUtil.REGULAR);
        FontUtil.getInstance(context).setTypeface(this, fontStyle);
        // The TypedArray is recycled only after the value has been read; reading it after recycle
        // is not allowed.
        a.recycle();
    }
}
