/*
 * Connects the composer's input field to MessageToolbar. For each edit it forwards the
 * before-change data to the toolbar's listener and recomputes the send state. It then switches the
 * field between its empty and typed layouts and reports the new text and caret position.
 */
package com.garbeno.composer.toolbar

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import bindings.ComposerBinding

class ToolbarTextWatcher(private val toolbar: MessageToolbar, private val composerBinding: ComposerBinding) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        toolbar.beforeTextChangedListener?.invoke(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        MessageToolbar.updateSendState(toolbar)

        composerBinding.inputField.let {
            // Typed text grows to four lines with no ellipsis and no hint; empty text collapses to
            // one ellipsized line showing toolbar.hint.
            if (s != null && !s.isEmpty()) {
                it.maxLines = 4
                it.ellipsize = null
                it.hint = null
            } else {
                it.maxLines = 1
                it.ellipsize = TextUtils.TruncateAt.END
                it.hint = toolbar.hint
            }
        }

        toolbar.afterTextChangedListener?.invoke(
            s,
            composerBinding.inputField.selectionStart
        )
    }
}
