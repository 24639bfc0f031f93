/*
 * Shows a swipeable full-screen gallery of chat attachments, which arrive as a JSON list in the
 * launching intent, and opens at a given index with the sender's avatar and name. A page callback
 * keeps the title on the current attachment. Fragment results drive the rest: KEY_IMAGE_TAP flips
 * isReady and animates the action bar in or out on the next frame, and KEY_ZOOM_CHANGE locks or
 * unlocks swiping. The binding, pager and attachments are set in onCreate before these listeners
 * are registered, and the page callback is unregistered in onDestroy.
 */
package com.solvino.conference.meetings.chat.gallery

import adapters.AttachmentPagerAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnPreDrawListener
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solvino.R
import com.solvino.conference.meetings.chat.view.model.AttachmentItem
import databinding.GalleryBinding
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import snackbar.AppSnackbar

class GalleryActivity : AppCompatActivity() {
    private lateinit var binding: GalleryBinding
    private var contentLayout: ConstraintLayout? = null
    private lateinit var pager: ViewPager2
    private var isReady: Boolean = false
    private lateinit var attachments: List<AttachmentItem>
    private val mainHandler = Handler(Looper.getMainLooper())

    private val pendingRunnable = Runnable { finishAfterTransition() }

    // Keeps the title in sync with the attachment currently shown
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        // The position is used as an index into attachments, so this must be the same list that
        // was given to the adapter.
        override fun onPageSelected(position: Int) =
            binding.title.setText(attachments[position].name)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GalleryBinding.inflate(layoutInflater).let {
            setContentView(it.root)
            contentLayout = it.contentLayout
            pager = it.pager
            it.closeButton.setOnClickListener { finish() }
            binding = it
        }
        // Lets the content draw behind the system bars for an edge-to-edge view.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val json = intent.getStringExtra("EXTRA_ATTACHMENTS")
        attachments = Gson().fromJson(json, object : TypeToken<List<AttachmentItem>>() {}.type)
        // An empty list leaves nothing to page through, so an error is shown and the activity
        // closes before any pager setup.
        if (attachments.isEmpty()) {
            AppSnackbar.show(
                view = binding.root,
                text = getString(R.string.generic_error),
                duration = AppSnackbar.Duration.SHORT
            )
            finishAfterTransition()
            return
        }
        // Defaults to 0, the first attachment, when the extra is absent.
        val index = intent.getIntExtra("EXTRA_STARTING_INDEX", 0)
        val attachmentItem = attachments[index]
        val userPictureUrl = intent.getStringExtra("EXTRA_USER_PICTURE_URL")
        if (!userPictureUrl.isNullOrBlank()) {
            Glide.
                with(this).
                load(userPictureUrl).
                into(binding.avatar)
        }
        val userName = intent.getStringExtra("EXTRA_USER_NAME")
        binding.title.setText(attachmentItem.name)
        binding.userName.setText(userName)
        pager.adapter = AttachmentPagerAdapter(
            context = this,
            attachments = attachments
        )
        // Passing false jumps straight to the start page with no scroll animation. The title for
        // that page was already set above, before the callback is registered.
        pager.setCurrentItem(index, false)
        pager.registerOnPageChangeCallback(pageChangeListener)
        supportFragmentManager.setFragmentResultListener("KEY_IMAGE_TAP", this) { _, _ ->
            isReady = !isReady
            // Waiting for the next pre-draw lets the delayed transitions capture the layout both
            // before and after the action bar changes.
            binding.root.getViewTreeObserver().addOnPreDrawListener(object : OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // The listener removes itself first, so it runs once per tap rather than on
                    // every frame.
                    binding.root.getViewTreeObserver().removeOnPreDrawListener(this)
                    if (isReady) {
                        // If contentLayout is null, returning true lets the frame draw without any
                        // animation.
                        TransitionManager.beginDelayedTransition(contentLayout ?: return true,
                            AutoTransition())
                        supportActionBar?.show()
                        (window.decorView.getParent() as? ViewGroup)?.let {
                            TransitionManager.beginDelayedTransition(it, AutoTransition())
                        }
                        mainHandler.removeCallbacks(pendingRunnable)
                    } else {
                        TransitionManager.beginDelayedTransition(contentLayout ?: return true,
                            AutoTransition())
                        supportActionBar?.hide()
                        (window.decorView.getParent() as? ViewGroup)?.let {
                            TransitionManager.beginDelayedTransition(it, AutoTransition())
                        }
                        mainHandler.removeCallbacks(pendingRunnable)
                    }
                    return true
                }
            })
        }
        // While the value is true (zoomed in), swiping is disabled so pan gestures move the image
        // instead of changing the page.
        supportFragmentManager.setFragmentResultListener("KEY_ZOOM_CHANGE", this) { _, bundle ->
            pager.isUserInputEnabled = bundle.getBoolean("KEY_ZOOM_CHANGE_VALUE").not()
        }
    }

    override fun onDestroy() {
        // The callback is unregistered before super so the pager no longer holds a reference to
        // this activity.
        pager.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroy()
    }
}
