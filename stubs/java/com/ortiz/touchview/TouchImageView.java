/*
 * Stand-in for TouchImageView (com.ortiz.touchview), a zoomable ImageView that no package
 * registry serves. This one is a plain ImageView that does not zoom by touch; resetZoom() puts
 * the view back to its unscaled, unmoved state.
 */
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {
    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void resetZoom() {
        // The library resets its image matrix; this resets the view's scale and offset.
        setScaleX(1f);
        setScaleY(1f);
        setTranslationX(0f);
        setTranslationY(0f);
    }
}
