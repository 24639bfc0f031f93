/*
 * Loads six weights of one font family from app assets once and hands them out. A lazily created
 * process-wide instance holds the Typeface objects. Callers get it through getInstance(Context)
 * and either read a face directly or pass a TextView with one of the TypeFace constants to
 * setTypeface.
 */
package com.solvino.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FontUtil {

    public static final int REGULAR = 1;
    public static final int MEDIUM = 2;
    public static final int LIGHT = 3;
    public static final int EXTRA_LIGHT = 4;
    public static final int BOLD = 5;
    public static final int REGULAR_ITALIC = 6;

    @IntDef({REGULAR, MEDIUM, LIGHT, EXTRA_LIGHT, BOLD, REGULAR_ITALIC})
    @Retention(RetentionPolicy.CLASS)
    public @interface TypeFace {
    }

    private final Typeface regular;
    private final Typeface medium;
    private final Typeface light;
    private final Typeface extraLight;
    private final Typeface bold;
    private final Typeface regularItalic;

    /**
     * Created on the first getInstance call and kept for the life of the process; later calls
     * ignore the AssetManager they are given.
     */
    private static FontUtil instance;

    /**
     * All six faces load eagerly here, so the cost of reading every font file is paid on the first
     * getInstance call rather than when a face is first used.
     */
    private FontUtil(AssetManager assetManager) {
        regular = Typeface.createFromAsset(assetManager, "fonts/MarkOffc.ttf");
        medium = Typeface.createFromAsset(assetManager, "fonts/MarkOffc-Medium.ttf");
        light = Typeface.createFromAsset(assetManager, "fonts/MarkOffc-Light.ttf");
        extraLight = Typeface.createFromAsset(assetManager, "fonts/MarkOffc-ExtraLight.ttf");
        bold = Typeface.createFromAsset(assetManager, "fonts/MarkOffc-Bold.ttf");
        regularItalic = Typeface.createFromAsset(assetManager, "fonts/MarkOffc-Italic.ttf");
    }

    private static FontUtil getInstance(AssetManager assetManager) {
        if (instance == null) {
            instance = new FontUtil(assetManager);
        }
        return instance;
    }

    public static FontUtil getInstance(Context context) {
        // Only the context's AssetManager is used, and it is not stored, so the singleton keeps no
        // reference to the passed Context.
        return getInstance(context.getAssets());
    }

    public Typeface getRegular() {
        return regular;
    }

    public Typeface getMedium() {
        return medium;
    }

    public Typeface getLight() {
        return light;
    }

    public Typeface getExtraLight() {
        return extraLight;
    }

    public Typeface getBold() {
        return bold;
    }

    public Typeface getRegularItalic() {
        return regularItalic;
    }

    public void setTypeface(TextView textView, @TypeFace int type) {
        // A value outside the six constants matches no case and leaves the TextView's typeface
        // unchanged.
        switch (type) {
        case REGULAR:
            textView.setTypeface(getRegular());
            break;
        case MEDIUM:
            textView.setTypeface(getMedium());
            break;
        case LIGHT:
            textView.setTypeface(getLight());
            break;
        case EXTRA_LIGHT:
            textView.setTypeface(getExtraLight());
            break;
        case BOLD:
            textView.setTypeface(getBold());
            break;
        case REGULAR_ITALIC:
            textView.setTypeface(getRegularItalic());
            break;
        }
    }
}
