/*
 * Applies one asset font to spanned text. Each font is loaded once per file name into a small
 * shared cache, and the default font is used when loading throws.
 */
package com.solvino.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.LruCache;

/**
 * Draws the spanned text in a font from the app's assets/fonts folder (the default font when the
 * app has no such file). Loaded fonts are cached.
 */
public class TypefaceSpan extends MetricAffectingSpan {
    /**
     * Shared by every span: it holds at most 8 fonts and drops the least recently used one when a
     * ninth name is added.
     */
    private static final LruCache<String, Typeface> TYPEFACES = new LruCache<>(8);

    private final Typeface typeface;

    public TypefaceSpan(Context context, String typefaceName) {
        Typeface cached = TYPEFACES.get(typefaceName);
        if (cached == null) {
            try {
                cached = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/" + typefaceName);
            } catch (RuntimeException e) {
                // The fallback is cached under the same name, so a file that failed to load is not
                // tried again until that entry is evicted.
                cached = Typeface.DEFAULT;
            }
            TYPEFACES.put(typefaceName, cached);
        }
        typeface = cached;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
