/*
 * Shows eight single-character EditText fields that together hold a passcode for the TV upswitch,
 * and wires each field with filters, watchers and a key listener. Each PasscodeInputWatcher moves
 * focus forward or back and trims overflow, while a second watcher records the text before each
 * change into the shared previousText. Field order is defined by the ID tables in
 * getPreviousEditText and getNextEditText. Editing the last field reports completion to the
 * registered PasscodeListener, and getPasscode joins the fields only once all are filled.
 */
package com.solvino.conference.meetings.tv.view

import androidx.viewbinding.ViewBindings
import databinding.PasscodeBinding
import passcode.PasscodeKeyListener
import passcode.PasscodeInputFilter
import passcode.PasscodeEditorActionListener
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * This component is the EditText view which is the eight character passcode to join a conference
 * from the 'TV upswitch'.
 */
class PasscodeView : ConstraintLayout {
    /**
     * Holds the eight fields in order; the navigation helpers and passcode reading all go through
     * it.
     */
    private val editTexts: PasscodeBinding

    /**
     * Both filters are single instances shared by all eight fields.
     */
    private val capsFilter =
        InputFilter.AllCaps()

    private val sanitizeFilter =
        PasscodeInputFilter()

    /**
     * Shared across all fields and overwritten before every edit, so the watcher can tell which
     * character is new. With "A" in a field and "B" typed after it, the text "AB" starts with "A",
     * so "B" is kept.
     */
    var previousText = ""
        private set

    /**
     * Set only through setPasscodeListener and null until then; notifications are skipped while it
     * is null.
     */
    var passcodeListener: PasscodeListener? = null
        private set

    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        val view =
            inflate(context, R.layout.passcode_input, this)
        // Each lookup throws NullPointerException naming the missing ID if the inflated layout
        // lacks that field.
        val one =
            ViewBindings.findChildViewById<EditText>(view, R.id.one)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.one))
        val two =
            ViewBindings.findChildViewById<EditText>(view, R.id.two)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.two))
        val three =
            ViewBindings.findChildViewById<EditText>(view, R.id.three)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.three))
        val four =
            ViewBindings.findChildViewById<EditText>(view, R.id.four)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.four))
        val five =
            ViewBindings.findChildViewById<EditText>(view, R.id.five)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.five))
        val six =
            ViewBindings.findChildViewById<EditText>(view, R.id.six)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.six))
        val seven =
            ViewBindings.findChildViewById<EditText>(view, R.id.seven)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.seven))
        val eight =
            ViewBindings.findChildViewById<EditText>(view, R.id.eight)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.eight))
        // The separator is required by the layout even though it is not kept
        ViewBindings.findChildViewById<TextView>(view, R.id.separator_line)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.separator_line))
        // Assigned before any listener is attached, since the watchers read it through the
        // navigation helpers once text changes.
        editTexts =
            PasscodeBinding(
                one,
                two,
                three,
                four,
                five,
                six,
                seven,
                eight,
            )

        setListeners(
            one,
        )
        setListeners(
            two,
        )
        setListeners(
            three,
        )
        setListeners(
            four,
        )
        setListeners(
            five,
        )
        setListeners(
            six,
        )
        setListeners(
            seven,
        )
        setListeners(
            eight,
        )

        // Only the last field gets an editor action listener, which is handed this view.
        eight.setOnEditorActionListener(PasscodeEditorActionListener(this))
    }

    private fun setListeners(editText: EditText) {
        // Filters run in array order, so the second filter receives text that is already
        // uppercased.
        editText.filters =
            arrayOf(
                capsFilter,
                sanitizeFilter,
            )
        editText.addTextChangedListener(
            PasscodeInputWatcher(
                editText,
                this,
            ),
        )
        // Android calls every watcher's beforeTextChanged before any afterTextChanged, so
        // previousText is current when PasscodeInputWatcher reads it, even though that watcher was
        // added first.
        editText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    val text =
                        charSequence.toString()
                    previousText = text
                }

                override fun afterTextChanged(editable: Editable?) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }
            },
        )
        editText.setOnKeyListener(
            PasscodeKeyListener(
                editText,
                this,
            ),
        )
    }

    /**
     * Maps a field to the one before it by view ID. The first field and any unknown ID give null,
     * so deleting in the first field leaves focus where it is.
     */
    fun getPreviousEditText(editText: EditText): EditText? {
        return when (editText.id) {
            R.id.two ->
                editTexts.one
            R.id.three ->
                editTexts.two
            R.id.four ->
                editTexts.three
            R.id.five ->
                editTexts.four
            R.id.six ->
                editTexts.five
            R.id.seven ->
                editTexts.six
            R.id.eight ->
                editTexts.seven
            else ->
                null
        }
    }

    /**
     * Returns whether all digits are entered for a full or complete passcode
     */
    fun isPasscodeComplete():
        Boolean {
        val editText1 =
            editTexts.one.text
        // isBlank also treats a whitespace-only field as empty.
        if (editText1 == null || editText1.isBlank()) {
            return false
        }
        val editText2 =
            editTexts.two.text
        if (editText2 == null || editText2.isBlank()) {
            return false
        }
        val editText3 =
            editTexts.three.text
        if (editText3 == null || editText3.isBlank()) {
            return false
        }
        val editText4 =
            editTexts.four.text
        if (editText4 == null || editText4.isBlank()) {
            return false
        }
        val editText5 =
            editTexts.five.text
        if (editText5 == null || editText5.isBlank()) {
            return false
        }
        val editText6 =
            editTexts.six.text
        if (editText6 == null || editText6.isBlank()) {
            return false
        }
        val editText7 =
            editTexts.seven.text
        if (editText7 == null || editText7.isBlank()) {
            return false
        }
        val editText8 =
            editTexts.eight.text
        if (editText8 == null ||
            editText8.isBlank()
        ) {
            return false
        }

        return true
    }

    fun getPasscode(): String? {
        // When each field holds one character, the result is an eight-character string; any empty
        // field gives null.
        return if (isPasscodeComplete()) {
            "${editTexts.one.text}${editTexts.two.text}${editTexts.three.text}" +
                "${editTexts.four.text}${editTexts.five.text}${editTexts.six.text}" +
                "${editTexts.seven.text}${editTexts.eight.text}"
        } else {
            null
        }
    }

    fun setPasscodeListener(listener: PasscodeListener) {
        passcodeListener =
            listener
    }

    /**
     * PasscodeInputWatcher raises onCompletionChanged only when the last field changes, since only
     * that field has no next field.
     */
    interface PasscodeListener {
        fun onPasscodeEntered(passcode: String)

        fun onCompletionChanged(isComplete: Boolean)
    }

    companion object {
        /**
         * Kept in the companion so the watcher can call it with the view. The last field and
         * unknown IDs return null, which the watcher treats as the end of the passcode.
         */
        fun getNextEditText(
            input: EditText,
            passcodeView: PasscodeView,
        ): EditText? {
            return when (input.id) {
                R.id.one ->
                    passcodeView.editTexts.two
                R.id.two ->
                    passcodeView.editTexts.three
                R.id.three ->
                    passcodeView.editTexts.four
                R.id.four ->
                    passcodeView.editTexts.five
                R.id.five ->
                    passcodeView.editTexts.six
                R.id.six ->
                    passcodeView.editTexts.seven
                R.id.seven ->
                    passcodeView.editTexts.eight
                else ->
                    null
            }
        }
    }
}
