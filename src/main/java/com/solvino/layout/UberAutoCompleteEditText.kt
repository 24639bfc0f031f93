/*
 * An autocomplete text field applies a font style from XML and dark gray text, and it starts
 * suggesting after one typed character. It records every TextWatcher it is given, so that
 * removeAllTextChangedListeners can detach them all in one call. The add and remove overrides keep
 * that list in step with the watchers registered on the base view.
 */
package com.solvino.layout

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.solvino.R
import com.solvino.util.FontUtil

open class UberAutoCompleteEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    private var textWatchers: ArrayList<TextWatcher>? = null

    init {
        val styleable = context.obtainStyledAttributes(attrs, R.styleable.UberEditText, 0, 0)
        // Falls back to REGULAR when the attribute is not set.
        val style = styleable.getInt(R.styleable.UberEditText_font_style, FontUtil.REGULAR)
        FontUtil.getInstance(context).setTypeface(this, style)
        styleable.recycle()

        setTextColor(resources.getColor(R.color.dark_gray))

        threshold = 1
    }

    /**
     * The list is created on the first add; a watcher added twice is stored twice, and each remove
     * drops one entry.
     */
    override fun addTextChangedListener(watcher: TextWatcher) {
        if (textWatchers == null) {
            textWatchers = arrayListOf()
        }
        textWatchers?.add(watcher)
        super.addTextChangedListener(watcher)
    }

    override fun removeTextChangedListener(watcher: TextWatcher) {
        textWatchers?.let {
            val index = it.indexOf(watcher)
            if (index >= 0) {
                it.removeAt(index)
            }
        }
        super.removeTextChangedListener(watcher)
    }

    /**
     * super is called directly because the overridden remove would delete entries from the list
     * while forEach is iterating it. Setting the field to null afterwards returns the view to its
     * initial state.
     */
    fun removeAllTextChangedListeners() {
        textWatchers?.let {
            it.forEach { watcher ->
                super.removeTextChangedListener(watcher)
            }
            it.clear()
        }
        textWatchers = null
    }

}
