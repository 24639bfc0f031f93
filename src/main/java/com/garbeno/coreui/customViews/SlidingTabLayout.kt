package com.garbeno.coreui.customViews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.microsoft.intune.mam.client.widget.MAMTextView

/**
 * A custom [HorizontalScrollView] that emulates the standard tabs implementation. This implementation
 * use the [TabStripView] and mimics the implementation of Android's tabs. This tab layout fills its
 * content to fill the viewport which makes it effectively look like a normal tabs widget. This version
 * also gives text tabs an option of having a fixed view and not using weights to distribute their widths.
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : HorizontalScrollView(context, attrs, 0) {
    /**
     * This returns a customizable [TabColorizer] when providing a tab index, allowing
     * the color of the indicator can vary based on which tab is selected. If desired,
     * one can also set a single color as well using the [setSelectedIndicatorColors]
     */
    interface TabColorizer {
        @ColorInt
        fun getIndicatorColor(position: Int): Int
    }

    /**
     * @return the layout resource id inflated on every tab. This will modify its layout
     * via the [TabStripView].
     */
    var tabLayoutResId = 0

    /**
     * @return the id of the resource that refers to text views inflated in [tabLayoutResId]
     */
    var tabTitleId = 0

    /**
     * @return true if this tab layout is configured to have views distributed evenly instead
     * of using their wrap content values. Otherwise, returns `false`
     */
    var distributeEvenly = false

    /**
     * @return the number of pixels from which you want the current tab to align to the
     * left edge of the view. In sliding tab layout, it is set to a default `24dp`
     */
    private val tabScrollOffset: Int = (DEFAULT_TAB_SCROLL_OFFSET * resources.displayMetrics.density).toInt()

    /**
     * This returns the view that draws the tabs themselves
     */
    private val tabStrip = TabStripView(context)

    /**
     * @return the [ViewPager] associated with this instance
     */
    var viewPager: ViewPager? = null
        set(viewPager) {
            // Clears old tabs so that assigning a pager again does not add a second set.
            tabStrip.removeAllViews()
            // Assigned before the tabs are built because the loop reads `field` for the adapter
            // and the current item.
            field = viewPager
            viewPager?.apply {
                // This replaces any listener already set on the pager; other code should listen
                // through `onPageChangeListener` instead.
                setOnPageChangeListener(PageChangeListener())
                adapter?.let { adapter ->
                    for (i in 0 until adapter.count) {
                        val tabView: View
                        val pagerAdapter = field?.adapter
                        if (pagerAdapter != null) {
                            tabView = if (tabLayoutResId != 0) {
                                LayoutInflater.from(this@SlidingTabLayout.context)
                                    .inflate(tabLayoutResId, tabStrip, false)
                            } else {
                                createDefaultTabView(this@SlidingTabLayout.context)
                            }
                            if (distributeEvenly) {
                                // The cast throws unless the tab's layout params are
                                // LinearLayout.LayoutParams; the default tab view sets them
                                // explicitly.
                                val lp = tabView.layoutParams as LinearLayout.LayoutParams
                                lp.weight = 1f
                            }
                            // If `tabTitleId` matches no TextView, the tab view itself is used
                            // when it is a TextView; otherwise the title is not shown.
                            var tabTitleView = tabView.findViewById<View>(tabTitleId) as? TextView
                            if (tabTitleView == null && tabView is TextView) {
                                tabTitleView = tabView
                            }
                            tabTitleView?.text = pagerAdapter.getPageTitle(i)
                            tabView.setOnClickListener(TabClickListener())
                            // Only indices with a stored description override the tab's own
                            // content description.
                            val desc = contentDescriptions[i, null]
                            if (desc != null) {
                                tabView.contentDescription = desc
                            }
                        } else {
                            // Yikes, guess we'll use some defaults...
                            tabView = createDefaultTabView(this@SlidingTabLayout.context)
                        }
                        tabStrip.addView(tabView)
                        // Only the pager's current item starts selected and bold; later changes
                        // are handled in onPageSelected.
                        if (i == field?.currentItem) {
                            tabView.isSelected = true
                            val selectedTextView = tabView as? TextView
                            if (selectedTextView != null) {
                                selectedTextView.setTypeface(selectedTextView.typeface, Typeface.BOLD)
                            }
                        }
                    }
                }
            }
        }

    var onPageChangeListener: OnPageChangeListener? = null
    private val contentDescriptions = SparseArray<String>()

    init {
        isHorizontalScrollBarEnabled = false

        // Make sure that the Tab Strips fills this View
        isFillViewport = true
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setCustomTabColorizer(tabColorizer: TabColorizer?) {
        tabStrip.setCustomTabColorizer(tabColorizer)
    }

    /**
     * This sets the colors of the indicator line that resembles a 'tab-stop' look
     */
    fun setSelectedIndicatorColors(vararg colors: Int) {
        tabStrip.setSelectedIndicatorColors(*colors)
    }

    /**
     * This implements a class listener that attaches a [PageChangeListener] to the view pager.
     * This implementation is pretty straightforward and is only modified from [androidx.viewpager.widget.ViewPager.OnPageChangeListener]
     */
    private inner class PageChangeListener : OnPageChangeListener {
        private var scrollState = 0
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Positions that have no tab in the strip are ignored, so the indicator never points
            // past the last tab.
            if (position >= 0 && position < tabStrip.childCount) {
                tabStrip.setSelectedPosition(position, positionOffset)
                tabStrip.invalidate()

                // scroll the tab layout based on the current tab selected
                val selectedTab = tabStrip.getChildAt(position)
                // The offset is the part of the selected tab already scrolled past; with a 200px
                // tab and a positionOffset of 0.25 it is 50px.
                scrollToTab(this@SlidingTabLayout, position, if (selectedTab != null) {
                    (selectedTab.width * positionOffset).toInt()
                } else {
                    0
                })
                onPageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Kept so that onPageSelected can tell whether a drag or settle is still moving the
            // indicator.
            scrollState = state
            onPageChangeListener?.onPageScrollStateChanged(state)
        }

        override fun onPageSelected(position: Int) {
            // While scrolling, onPageScrolled already moves the indicator; when idle nothing else
            // does, so it jumps straight to the new tab here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.setSelectedPosition(position, 0f)
                tabStrip.invalidate()
                scrollToTab(this@SlidingTabLayout, position, 0)
            }

            // We update the tab onto the text view to make it seem selected
            for (i in 0 until tabStrip.childCount) {
                val v = tabStrip.getChildAt(i)
                val selected = position == i
                v.isSelected = selected
                if (v is TextView) {
                    // If next position is selected bold the text
                    v.setTypeface(v.typeface, if (selected) Typeface.BOLD else Typeface.NORMAL)
                }
            }
            onPageChangeListener?.onPageSelected(position)
        }
    }

    /**
     * Implementation of the [View.OnClickListener]
     */
    private inner class TabClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            (0 until tabStrip.childCount).find { tabStrip.getChildAt(it) === view }?.let {
                viewPager?.currentItem = it
            }
        }
    }

    companion object {
        /**
         * In dp; multiplied by the screen density when `tabScrollOffset` is set.
         */
        private const val DEFAULT_TAB_SCROLL_OFFSET = 24

        /**
         * Scrolls the content of this [SlidingTabLayout] to the selected [parentLayout] position.
         * Neutralize any tab position if there's any [offset] pixel value to make sure that
         * the tab is flush at the left edge of the view.
         */
        fun scrollToTab(parentLayout: SlidingTabLayout, tabIndex: Int, offset: Int) {
            parentLayout.apply {
                // preemptive check to make sure that the value matches what's inflated
                if (tabIndex < 0 || tabIndex >= tabStrip.childCount) return

                val selectedChild = tabStrip.getChildAt(tabIndex)
                if (selectedChild != null) {
                    // First subtract the left position of the view to the left of the left edge
                    // plus the offset within this view. Then remove the tab scroll offset.
                    // Note: this is skipped if the position and the offset is set to 0
                    val scrollPosition = selectedChild.left + offset - if (tabIndex > 0 || offset > 0) tabScrollOffset else 0
                    scrollTo(scrollPosition, 0)
                }
            }
        }

        /**
         * This is the definition of the 'default' tab layout that gets inflated if not provided
         * by the caller.
         */
        private fun createDefaultTabView(context: Context): TextView {
            val textView = MAMTextView(context)
            textView.gravity = Gravity.CENTER
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            textView.typeface = Typeface.DEFAULT_BOLD
            textView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            textView.isAllCaps = true

            // 16dp of padding on every side; at density 3 this is 48px.
            val padding = (16 * textView.resources.displayMetrics.density).toInt()
            textView.setPadding(padding, padding, padding, padding)
            return textView
        }
    }
}
