/*
 * A RelativeLayout whose horizontal offset is set as a fraction of its own width. For example, 0.5
 * on a 400px-wide view translates it 200px right, and -1 moves it one full width left. Before
 * layout, when the width is 0, the fraction is stored and applied by a one-shot pre-draw listener.
 */
package com.solvino.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public class SlidingRelativeLayout extends RelativeLayout {
    private float xFraction = 0.0f;
    private ViewTreeObserver.OnPreDrawListener preDrawListener = null;

    public SlidingRelativeLayout(Context context) {
        super(context);
    }

    public SlidingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setXFraction(float xFraction) {
        this.xFraction = xFraction;
        if (getWidth() == 0) {
            // Only one listener is added; calls made while it waits just update xFraction, which
            // it reads later.
            if ( preDrawListener == null) {
                preDrawListener =  new ViewTreeObserver.OnPreDrawListener() {
                    public boolean onPreDraw() {
                        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                        // Reads the field, so the most recent fraction is applied once the width
                        // is known.
                        setXFraction(SlidingRelativeLayout.this.xFraction);
                        // Returning true lets the pending draw go ahead.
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
