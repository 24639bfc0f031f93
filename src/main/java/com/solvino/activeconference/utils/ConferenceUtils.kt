/*
 * Loads conference images into ImageViews with Glide. Profile pictures are circle-cropped and fall
 * back to a fixed drawable. Screen-share frames share one transformation, can be previewed from a
 * cached URL, and report their outcome through a callback.
 */
package com.solvino.activeconference.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.bumptech.glide.request.target.Target
import com.solvino.R
import com.bumptech.glide.Glide
import com.solvino.media.RotateAndCenterTransformation

object ConferenceUtils {

    /**
     * One instance is reused by the main and thumbnail requests, so both apply the same
     * transformation.
     */
    private val transformation = RotateAndCenterTransformation(false)

    fun loadCircularImage(context: Context, imageView: ImageView, path: String) {
        // The same drawable serves as placeholder and error image, so a failed path still shows
        // the default circle.
        Glide.with(context)
            .load(path)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(R.drawable.profile_pic_circle)
            .error(R.drawable.profile_pic_circle)
            .into(imageView)
    }

    fun loadScreenShare(
        context: Context, imageView: ImageView, url: String, cacheUrl: String?,
        callback: (url: String?) -> Unit
    ) {
        // On success the callback gets the loaded model, which is the url string, and on failure
        // it gets null. Returning false lets Glide still set the image or error drawable itself.
        val request = Glide.with(context)
            .load(url)
            .apply(bitmapTransform(transformation))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    callback(null)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    source: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    callback(model as? String)
                    return false
                }
            })

        // A non-null cacheUrl loads alongside the main request as a thumbnail. Its result never
        // reaches the callback, because only the main request has the listener.
        if (cacheUrl != null) {
            request.thumbnail(
                Glide.with(context).load(cacheUrl).apply(bitmapTransform(transformation))
            )
        }
        request.into(imageView)
    }
}
