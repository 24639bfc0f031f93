/*
 * View helpers that read an enum attribute by ordinal from a TypedArray, switch visibility with an
 * animation only when it actually changes, and move focus together with showing or hiding the soft
 * keyboard.
 */
package com.solvino.util

import android.content.Context
import android.content.res.TypedArray
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * A missing or negative attribute reads as -1 and returns default; a value of 2 returns the third
 * enum constant.
 */
inline fun <reified T : Enum<T>> TypedArray.getEnum(index: Int, default: T) = getInt(index, -1).let {
    if (it >= 0) {
        enumValues<T>()[it]
    } else {
        default
    }
}


fun View.toggleVisibility(visible: Boolean, animation: Animation){
    if((visibility == View.VISIBLE) != visible){
        startAnimation(animation)
        visibility = if(visible) View.VISIBLE else View.GONE
    }
}

fun EditText.requestFocusAndShowKeyboard(context: Context) {
    requestFocus()
    val immService = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    immService.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun EditText.clearFocusAndHideKeyboard(context: Context) {
    clearFocus()
    val immService = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    immService.hideSoftInputFromWindow(windowToken, 0)
}
