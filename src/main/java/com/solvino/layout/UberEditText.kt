/*
 * An edit text applies a font style from XML and dark gray text, and it tracks its TextWatchers so
 * that removeAllTextChangedListeners can detach them together. Styling runs only from the
 * constructors that receive attributes, and only outside the layout editor. The add and remove
 * overrides keep the recorded list matching the watchers registered on the base view.
 */
package com.solvino.layout

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.solvino.R
import com.solvino.util.FontUtil

open class UberEditText : AppCompatEditText {

    private var textWatchers: ArrayList<TextWatcher>? = null

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // isInEditMode is true in the layout preview, where styling is skipped.
        if (!isInEditMode()) {
            init(context, attrs)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (!isInEditMode()) {
            init(context, attrs)
        }
    }

    /**
     * Views built from code with this constructor get neither the custom font nor the dark gray
     * text color.
     */
    constructor(context: Context) : super(context) {}

    /**
     * The list is created lazily; duplicates are stored once per add, and each remove drops a
     * single matching entry.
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
     * Going through super avoids the overridden remove, which would modify the list during
     * forEach; the field is then reset to null as before any add.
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

    private fun init(context: Context, attrs: AttributeSet) {
        val styleable = context.obtainStyledAttributes(attrs, R.styleable.UberEditText, 0, 0)
        // FontUtil.REGULAR is used when font_style is not set on the view.
        val style = styleable.getInt(R.styleable.UberEditText_font_style, FontUtil.REGULAR)
        FontUtil.getInstance(context).setTypeface(this, style)
        styleable.recycle()

        setTextColor(resources.getColor(R.color.dark_gray))
    }
}
