/*
 * A ViewPager page-change listener that is bound to a pager, refreshed on data changes, moved to a
 * page, and given its own listener.
 */
package com.solvino.interfaces;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);
    void notifyDataSetChanged();
    void setCurrentItem(int item);
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
