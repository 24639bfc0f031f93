/*
 * Draws one circle per adapter page, sized from radius. setViewPager follows a ViewPager through a
 * listener that redraws on each page selection. The same listener passes every event on to the
 * optional listener from setOnPageChangeListener, read at the time of each event.
 */
package com.solvino.layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * One dot per page of a ViewPager, the current page's dot opaque, the others faded.
 */
class DotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    /**
     * In pixels. Each dot takes a slot 4 radii wide: a circle 2 radii across plus 2 radii of
     * space.
     */
    private var radius = 8
    private var viewPager: ViewPager? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    fun setRadius(radius: Int) {
        this.radius = radius
        requestLayout()
    }

    fun setViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                pageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                invalidate()
                pageChangeListener?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                pageChangeListener?.onPageScrollStateChanged(state)
            }
        })
        // The dot count sets the measured width, so the view is measured again once a pager is
        // set.
        requestLayout()
    }

    /** Also told of the pager's page changes. */
    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        pageChangeListener = listener
    }

    private val count: Int
        get() = viewPager?.adapter?.count ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With 3 pages and radius 8 the content is 3 × 8 × 4 = 96 pixels wide and 16 high, plus
        // padding.
        val width = paddingLeft + paddingRight + count * radius * 4
        val height = paddingTop + paddingBottom + radius * 2
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val current = viewPager?.currentItem ?: 0
        // The centre of the first slot, with the row centred in the full width: width 200, 3 pages
        // and radius 8 give (200 − 96) / 2 + 16 = 68, then 100 and 132.
        val start = (width - count * radius * 4) / 2f + radius * 2
        for (i in 0 until count) {
            paint.alpha = if (i == current) 255 else 100
            canvas.drawCircle(start + i * radius * 4, height / 2f, radius.toFloat(), paint)
        }
    }
}
