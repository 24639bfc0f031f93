package com.garbeno.common

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager

object ViewUtil {

    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    /** Hides the soft keyboard from whichever view of the activity has focus. */
    fun closeKeyboard(activity: Activity?) {
        if (activity == null) return
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        inputMethodManager(activity).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Shows the soft keyboard for [view], or for the activity's focused view when it is null. */
    fun showKeyboard(activity: Activity, view: View?) {
        val target = view ?: activity.currentFocus ?: return
        target.requestFocus()
        inputMethodManager(activity).showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun inputMethodManager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
