package com.solvino.conference.meetings.tv.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Handles input maintenance for a given EditText's listener. Automatically advances and retreats
 * between EditText IDs, keeps only the newly typed character when a field overflows, and
 * notifies the PasscodeView listener of completion from the last field.
 *
 * @see PasscodeView.editTexts
 */
internal class PasscodeInputWatcher(
    private val input: EditText,
    private val passcodeView: PasscodeView,
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // Each field holds one character; length 0 moves back, 1 moves forward, and 2 means a
        // character was typed into a full field.
        when (input.getText().length) {
            0 -> {
                val previousEditText =
                    passcodeView.getPreviousEditText(input)
                previousEditText?.requestFocus()
            }
            1 -> {
                val nextEditText =
                    PasscodeView.getNextEditText(input, passcodeView)
                if (nextEditText != null) {
                    nextEditText.requestFocus()
                }
            }
            2 -> {
                val text =
                    passcodeView.previousText
                // Keep the character that was not there before the change
                val subIndex =
                    if (input.getText().indexOf(text) == 0) {
                        1
                    } else {
                        0
                    }
                // Setting the text calls this watcher again with length 1, which moves focus to
                // the next field.
                input.setText(input.getText()[subIndex].toString())
                input.setSelection(1)
            }
        }
        // Completion is reported only from changes in the last field, so edits in earlier fields
        // do not notify the listener.
        if (PasscodeView.getNextEditText(input, passcodeView) == null) {
            passcodeView.passcodeListener?.onCompletionChanged(passcodeView.isPasscodeComplete())
        }
    }

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
    }
}
