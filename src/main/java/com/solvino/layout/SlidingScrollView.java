/*
 * A ScrollView that can be slid sideways by a fraction of its width: setXFraction translates it by
 * width × fraction, so 0.25 on an 800px view shifts it 200px. If it has not been laid out yet and
 * its width is 0, the value is held and applied just before the first draw.
 */
package com.solvino.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public class SlidingScrollView extends ScrollView {
    private float xFraction = 0.0f;
    private ViewTreeObserver.OnPreDrawListener preDrawListener = null;

    public SlidingScrollView(Context context) {
        super(context);
    }

    public SlidingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setXFraction(float xFraction) {
        this.xFraction = xFraction;
        if (getWidth() == 0) {
            // A single listener serves every call made before layout.
            if ( preDrawListener == null) {
                preDrawListener =  new ViewTreeObserver.OnPreDrawListener() {
                    public boolean onPreDraw() {
                        // Removed before reapplying, so this callback runs only once.
                        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                        // By now the width is nonzero, so this call takes the translation branch.
                        setXFraction(SlidingScrollView.this.xFraction);
                        return true;
                    }
                };
                getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
        } else {
            setTranslationX(getWidth() * xFraction);
        }
    }

    public float getXFraction() {
        return this.xFraction;
    }
}
