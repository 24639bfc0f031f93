/*
 * A TabLayout that, after each tab is added, finds that tab's view inside the layout's first child
 * and sets one bold typeface on every TextView directly under it. The typeface is fetched once
 * from FontUtil in init, which each constructor calls before any tab can be added.
 */
package com.solvino.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.solvino.util.FontUtil;

public class UberTabLayout extends TabLayout {

    /**
     * Set once in init and shared by every tab added later.
     */
    private Typeface mTypeface;

    public UberTabLayout(Context context) {
        super(context);
        init();
    }

    public UberTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UberTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTypeface = FontUtil.getInstance(getContext()).getBold();
    }

    /**
     * Applies the bold typeface to the text views of each added tab.
     */
    @Override
    public void addTab(final Tab tab, boolean setSelected) {
        super.addTab(tab, setSelected);
        // Relies on the first child being a ViewGroup holding one view per tab, indexed by the
        // tab's position.
        ViewGroup mainView = (ViewGroup) getChildAt(0);
        ViewGroup tabView = (ViewGroup) mainView.getChildAt(tab.getPosition());
        int tabChildCount = tabView.getChildCount();
        // Only direct children are checked, so a TextView nested deeper in a tab view keeps its
        // font.
        for (int i = 0; i < tabChildCount; i++) {
            View tabViewChild = tabView.getChildAt(i);
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(mTypeface, Typeface.NORMAL);
            }
        }
    }
}
