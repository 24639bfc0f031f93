package com.solvino.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * The app's pull-to-refresh container: androidx's, surviving the pointer-index errors that the
 * base class can throw on multi-touch.
 */
class SwipeRefreshLayout(context: Context, attrs: AttributeSet?) :
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout(context, attrs) {

    override fun onTouchEvent(ev: MotionEvent): Boolean = try {
        super.onTouchEvent(ev)
    } catch (ex: IllegalArgumentException) {
        true
    }
}
