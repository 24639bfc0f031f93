/*
 * Lets a text field accept GIF, JPEG and PNG images committed by the soft keyboard. When the input
 * method opens a connection, the field advertises those MIME types. It also wraps the connection
 * so committed content reaches a listener. That listener takes the read permission when it is
 * granted, then passes the context, the URI and the description's first MIME type to
 * inputImageCallback.
 */
package com.garbeno.composer.toolbar

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.inputmethod.InputConnectionCompat

class ImageEditText(
    context: Context, attrs: AttributeSet?
) : AppCompatEditText(context, attrs, DEFAULT_STYLE_ATTR) {

    interface InputImageCallback {
        fun onImageReceived(
            context: Context, uri: Uri, mimeType: String
        )
    }

    var inputImageCallback: InputImageCallback? = null

    override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection {
        val ic = super.onCreateInputConnection(editorInfo)
        editorInfo.contentMimeTypes = arrayOf("image/gif", "image/jpeg", "image/png")

        val cl = InputConnectionCompat.OnCommitContentListener { info, flags, _ ->
            // The keyboard's content uri is readable only once the granted permission is taken.
            if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
                info.requestPermission()
            }
            inputImageCallback?.onImageReceived(context, info.contentUri, info.description.getMimeType(0))
            // Returning true tells the input method the content was taken, even when no callback
            // is set.
            true
        }
        return InputConnectionCompat.createWrapper(ic!!, editorInfo, cl)
    }

    companion object {
        private const val DEFAULT_STYLE_ATTR = 0 // we don't have a default style
    }

}
