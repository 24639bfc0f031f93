/*
 * Builds a message composer bar with an input field, a horizontal media list, capture, gallery,
 * quick-reply and send buttons, and a warning line. The constructor inflates the layout, checks
 * that each required child exists and attaches a ToolbarTextWatcher to the input field. It also
 * hides the capture button when the device lists no camera. Callers then supply a MediaAdapter,
 * click listeners and callbacks through the setters. Text edits and attachment changes feed
 * updateSendState, and text, send-state and attachment updates are posted to the view's message
 * queue rather than applied at once.
 */
package com.garbeno.composer.toolbar

import androidx.viewbinding.ViewBindings
import tasks.AttachmentsRunnable
import actions.MessageTextRunnable
import clicks.CaptureImageClickListener
import bindings.ComposerBinding
import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.garbeno.composer.toolbar.ImageEditText.InputImageCallback
import listeners.SendClickListener
import listeners.ToggleGalleryClickListener
import java.util.regex.Pattern
import com.solvino.conference.meetings.chat.data.model.Attachment
import layouts.ToolbarBinding
import widgets.MediaAdapter
import widgets.QuickReplyClickListener
import widgets.SendStateRunnable
import widgets.ToolbarListener

/**
 * Constructing can throw CameraAccessException because the camera ID list is queried in init.
 */
class MessageToolbar @Throws(CameraAccessException::class) constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, DEFAULT_FLAGS) {

    private val toolbarBinding: ToolbarBinding
    private val composerBinding: ComposerBinding
    /**
     * Kept so the watcher can restore the hint when the field is emptied, after clearing it while
     * text is present.
     */
    internal var hint: CharSequence? = null
    /**
     * Fixed at construction; when false, setCameraButtonVisibility can never show the capture
     * button.
     */
    private val cameraAvailable: Boolean
    private var mediaAdapter: MediaAdapter? = null
    /**
     * Set by setAttachments and read by updateSendState, so attachments with no text can still
     * enable sending.
     */
    private var hasAttachments = false
    var beforeTextChangedListener: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    var afterTextChangedListener: ((Editable?, Int) -> Unit)? = null

    init {
        // With a non-null root the view is attached and the root is returned, so rootView is this
        // toolbar, which is why the cast to ConstraintLayout below holds.
        val rootView = View.inflate(context, R.layout.view_toolbar, this)
        // Each lookup fails fast through missingView with the resource name instead of leaving a
        // null view.
        val captureImageAction =
            ViewBindings.findChildViewById(rootView, R.id.captureImageAction) as ImageView?
                ?: missingView(rootView, R.id.captureImageAction)
        val ellipsisAction =
            ViewBindings.findChildViewById(rootView, R.id.ellipsis_action) as LinearLayout?
                ?: missingView(rootView, R.id.ellipsis_action)
        val layoutComposer =
            ViewBindings.findChildViewById(rootView, R.id.layoutComposer) as View?
                ?: missingView(rootView, R.id.layoutComposer)
        val viewComposerBinding = ComposerBinding.bind(layoutComposer)
        val quickReply =
            ViewBindings.findChildViewById(rootView, R.id.quickReply) as ImageView?
                ?: missingView(rootView, R.id.quickReply)
        val sendAction =
            ViewBindings.findChildViewById(rootView, R.id.sendAction) as ImageView?
                ?: missingView(rootView, R.id.sendAction)
        val toggleGalleryAction =
            ViewBindings.findChildViewById(rootView, R.id.toggleGalleryAction) as ImageView?
                ?: missingView(rootView, R.id.toggleGalleryAction)
        val warningMessage =
            ViewBindings.findChildViewById(rootView, R.id.warningMessage) as TextView?
                ?: missingView(rootView, R.id.warningMessage)

        toolbarBinding = ToolbarBinding(
            rootView as ConstraintLayout,
            captureImageAction,
            viewComposerBinding,
            quickReply,
            sendAction,
            toggleGalleryAction,
            warningMessage
        )

        composerBinding = ComposerBinding.bind(rootView)

        hint = composerBinding.inputField.hint
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        composerBinding.mediaList.layoutManager = layoutManager
        composerBinding.inputField.addTextChangedListener(
            ToolbarTextWatcher(
                this,
                composerBinding
            )
        )

        // A null manager and an empty ID list both count as no camera. toolbarBinding and
        // cameraAvailable must be assigned before the hide call, which reads both.
        val cameraManager = ContextCompat.getSystemService(context, CameraManager::class.java)
        val cameraIdList = cameraManager?.cameraIdList
        this.cameraAvailable = cameraIdList != null && cameraIdList.isNotEmpty()
        if (!cameraAvailable) {
            setCameraButtonVisibility(false)
        }
    }

    /*
        Reports a required child view that is missing from the inflated layout.
     */
    private fun missingView(rootView: View, i: Int): Nothing {
        val name = rootView.resources.getResourceName(i)
        // Because the return type is Nothing, each ?: in init yields a non-null view.
        throw NullPointerException("Missing required view with ID: $name")
    }

    private fun setCameraButtonVisibility(visible: Boolean) {
        toolbarBinding.captureImageAction.visibility =
            if (visible && cameraAvailable) VISIBLE else GONE
    }

    private fun setGalleryButtonVisibility(visible: Boolean) {
        toolbarBinding.toggleGalleryAction.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * The adapter is only updated if setMediaAdapters was called first; an empty list clears
     * hasAttachments without posting any work.
     */
    fun setAttachments(attachments: List<Attachment?>) {
        composerBinding.mediaList.adapter?.notifyDataSetChanged()
        mediaAdapter?.submitList(attachments)
        hasAttachments = if (attachments.isNotEmpty()) {
            post(AttachmentsRunnable(4, this, attachments))
            true
        } else {
            false
        }
    }

    val messageText: String
        get() {
            val inputString = composerBinding.inputField.text.toString()
            var startIndex = 0
            var endIndex = inputString.length - 1
            var checkedFirst = false

            // Two phases on one index pair: first startIndex advances past leading characters at
            // or below the space code, then endIndex moves back past trailing ones. For two
            // spaces, then hi, then a newline (length 5), startIndex stops at 2, endIndex moves
            // from 4 to 3, and hi is returned.
            while (startIndex <= endIndex) {
                val targetIndex = if (checkedFirst) endIndex else startIndex
                val isWhitespace = inputString[targetIndex].code <= ' '.code

                if (!checkedFirst) {
                    if (isWhitespace) {
                        startIndex++
                    } else {
                        checkedFirst = true
                    }
                } else {
                    if (isWhitespace) {
                        endIndex--
                    } else {
                        return inputString.subSequence(startIndex, endIndex + 1).toString()
                    }
                }
            }
            // Reached only for empty input or text made entirely of whitespace or control
            // characters.
            return ""
        }

    var selection: Int
        get() = composerBinding.inputField.selectionStart
        set(index) {
            composerBinding.inputField.setSelection(index)
        }

    fun setFocusListener(listener: OnFocusChangeListener) {
        composerBinding.inputField.onFocusChangeListener = listener
    }

    fun setInputImageCallback(inputImageCallback: InputImageCallback) {
        composerBinding.inputField.run {
            // Inside run, this is the input field, so the callback is stored on the field's own
            // inputImageCallback property.
            this.inputImageCallback = inputImageCallback
        }
    }

    fun setMediaAdapters(thumbnailAdapter: MediaAdapter) {
        this.mediaAdapter = thumbnailAdapter
        composerBinding.mediaList.adapter = thumbnailAdapter
    }

    fun setMessageHint(hint: String) {
        this.hint = hint
        composerBinding.inputField.hint = hint
    }

    fun setMessageText(text: String) {
        // Posted, so the text is applied on a later pass of the view's message queue, not by the
        // time this returns.
        post(MessageTextRunnable(4, this, text))
    }

    fun setQuickReplyVisibility(isVisible: Boolean) {
        toolbarBinding.quickReply.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setSendState(enabled: Boolean) {
        // Deferred to the view's message queue like setMessageText, so successive calls apply in
        // the order made.
        post(SendStateRunnable(this, enabled))
    }

    fun setToolbarClickListener(toolbarListener: ToolbarListener) {
        toolbarBinding.toggleGalleryAction.setOnClickListener(ToggleGalleryClickListener(toolbarListener, 1))
        toolbarBinding.captureImageAction.setOnClickListener(CaptureImageClickListener(toolbarListener, 2))
        toolbarBinding.quickReply.setOnClickListener(QuickReplyClickListener())
        toolbarBinding.sendAction.setOnClickListener(SendClickListener(1, toolbarListener, this))
    }

    fun setWarningMessage(message: String?) {
        val view = toolbarBinding.warningMessage
        // Null or empty hides the line; null leaves the old text in place, while empty text is
        // written but stays hidden.
        view.visibility = if (!message.isNullOrEmpty()) VISIBLE else GONE
        message?.let {
            view.text = it
        }
    }

    companion object {
        private const val DEFAULT_FLAGS = 0

        private val messageRegex = Pattern.compile("[@#:][\\w._-]+")

        private val emojiRegex = Pattern.compile(":[^:\\s]+:")

        /**
         * Called by ToolbarTextWatcher after each edit. Null or blank text counts as empty, so
         * whitespace alone enables sending only if attachments exist.
         */
        @JvmStatic
        fun updateSendState(toolbar: MessageToolbar) {
            toolbar.setSendState(
                toolbar.hasAttachments
                        || !toolbar.composerBinding.inputField.text.isNullOrBlank()
            )
        }
    }
}
