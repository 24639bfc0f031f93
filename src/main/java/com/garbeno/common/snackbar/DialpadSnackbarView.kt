/*
 * Custom ConstraintLayout that inflates the dialpad_snackbar layout into itself on construction,
 * making that layout's views its own children.
 */
package com.garbeno.common.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.garbeno.common.R

class DialpadSnackbarView(
    context: Context,
    attrs: AttributeSet?
) :
    ConstraintLayout(
        context,
        attrs,
        0
    ) {

    init {
        View.inflate(context, R.layout.dialpad_snackbar, this)
    }
}
