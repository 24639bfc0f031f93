/*
 * Inflates the call-controls layout into this ConstraintLayout, attaches a click listener to each
 * of its six buttons, and draws CallControlState snapshots onto those buttons. updateState is the
 * full refresh. It stores the snapshot, then sets visibility, enabled, selected and content
 * description for each button. For mute and camera it hands off to updateMuteState and
 * updateCameraState, which callers can also invoke on their own. Before overwriting a button's
 * selected flag, the code compares it with the incoming one, so a TalkBack announcement fires only
 * when a visible button's selection actually changes.
 */
package com.solvino.conference.meetings.callcontrols.view

import bindings.CallControlsBinding
import listeners.HangUpClickListener
import listeners.SpeakerClickListener
import calllisteners.CameraClickListener
import calllisteners.MenuClickListener
import calllisteners.MuteClickListener
import calllisteners.RaiseHandClickListener
import androidx.viewbinding.ViewBindings
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvino.R
import com.solvino.conference.meetings.callcontrols.model.AudioState
import com.solvino.conference.meetings.callcontrols.model.CallControlState
import com.solvino.conference.meetings.callcontrols.model.CallControlsListener
import com.solvino.conference.meetings.callcontrols.model.CameraState
import com.solvino.conference.meetings.callcontrols.model.HangupState
import com.solvino.conference.meetings.callcontrols.model.MenuState
import com.solvino.conference.meetings.callcontrols.model.MuteState
import com.solvino.conference.meetings.callcontrols.model.RaiseHandState
import com.solvino.conference.meetings.media.audio.model.AudioOutput

class CallControls(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

  var callControlsListener: CallControlsListener? = null
  /**
   * Last snapshot passed to updateState; null until the first call.
   */
  private var callControlState: CallControlState? = null

  /**
   * Inflating with this as root attaches the layout's children directly to this view. Each
   * required ImageView is then looked up by id, and a missing one throws during construction
   * instead of leaving a partly bound view.
   */
  private val binding: CallControlsBinding = run {
    val view = View.inflate(context, R.layout.call_controls, this)

    // Fails with the resource name when a required child view is missing from the layout
    fun requireImageView(id: Int): ImageView =
      ViewBindings.findChildViewById(view, id) as ImageView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    val camera = requireImageView(R.id.camera)
    val hangUp = requireImageView(R.id.hangUp)
    val menu = requireImageView(R.id.menu)
    val mute = requireImageView(R.id.mute)
    val raiseHand = requireImageView(R.id.raiseHand)
    val speaker = requireImageView(R.id.speaker)
    CallControlsBinding(camera, hangUp, menu, mute, raiseHand, speaker)
  }
  /**
   * Resolved once at construction; the update methods only choose between these cached strings.
   */
  private val muteOnText = context.getString(R.string.mute_on)
  private val muteOffText = context.getString(R.string.mute_off)
  private val cameraOnText = context.getString(R.string.camera_on)
  private val cameraOffText = context.getString(R.string.camera_off)
  private val raiseHandOnText = context.getString(R.string.raise_hand_on)
  private val raiseHandOffText = context.getString(R.string.raise_hand_off)
  private val speakerOnText = context.getString(R.string.speaker_on)
  private val speakerOffText = context.getString(R.string.speaker_off)
  private val bluetoothOnText = context.getString(R.string.bluetooth_on)

  /**
   * Kotlin runs property initializers and init blocks in declaration order, so binding is already
   * set here. Moving this block above binding would touch an uninitialized property.
   */
  init {
    binding.menu.setOnClickListener(MenuClickListener(this))
    binding.raiseHand.setOnClickListener(RaiseHandClickListener(this, binding))
    binding.mute.setOnClickListener(MuteClickListener(this, binding))
    binding.speaker.setOnClickListener(SpeakerClickListener(this, 1))
    binding.hangUp.setOnClickListener(HangUpClickListener(this, 2))
    binding.camera.setOnClickListener(CameraClickListener(this, binding))
  }

  /**
   * Example: if the camera view is unselected and the state arrives visible and selected, the
   * description becomes cameraOffText and is announced once the view is updated. Sending the same
   * state again announces nothing. Note that selected maps to the "off" string.
   */
  fun updateCameraState(state: CameraState) {
    with(binding.camera) {
      // Must be computed before isSelected is overwritten below, or the comparison would always
      // see equal values. Hidden buttons never announce.
      val shouldAnnounce = state.visible && isSelected != state.selected

      val description = if (state.selected) {
        cameraOffText
      } else {
        cameraOnText
      }

      visibility = if (state.visible) {
        View.VISIBLE
      } else {
        View.GONE
      }

      isSelected = state.selected
      isEnabled = state.enabled
      contentDescription = description

      if (shouldAnnounce) {
        announceForAccessibility(description)
      }
    }
  }

  fun updateState(state: CallControlState) {
    this.callControlState = state
    val menuState = state.menuState
    // Menu and hang-up only toggle visibility; their enabled and selected flags are left as they
    // were.
    binding.menu.visibility = if (menuState.visible) {
      View.VISIBLE
    } else {
      View.GONE
    }

    val raiseHandState = state.raiseHandState
    with(binding.raiseHand) {
      // Compared before isSelected changes; when true, the view announces its new description.
      val shouldAnimate = raiseHandState.visible && isSelected != raiseHandState.selected

      val description = if (raiseHandState.selected) {
        raiseHandOnText
      } else {
        raiseHandOffText
      }

      visibility = if (raiseHandState.visible) {
        View.VISIBLE
      } else {
        View.GONE
      }

      isEnabled = raiseHandState.enabled
      isSelected = raiseHandState.selected
      contentDescription = description

      if (shouldAnimate) {
        announceForAccessibility(description)
      }
    }

    val muteState = state.muteState
    updateMuteState(muteState)

    val speakerState = state.speakerState
    with(binding.speaker) {
      val shouldAnimate = speakerState.visible && isSelected != speakerState.selected

      binding.speaker.visibility = if (speakerState.visible) {
        View.VISIBLE
      } else {
        View.GONE
      }

      // Selected for any Bluetooth output (a type check) or the Speakerphone value; every other
      // output leaves it unselected.
      isSelected = when (speakerState.audioOutput) {
        is AudioOutput.Bluetooth, AudioOutput.Speakerphone -> true
        else -> false
      }

      // Bluetooth swaps in its own icon and a fixed description, whatever speakerState.selected
      // says. Otherwise the speaker icon is restored, so leaving Bluetooth resets the image. Both
      // branches set the same background.
      if (speakerState.audioOutput is AudioOutput.Bluetooth) {
        setImageResource(R.drawable.ic_bluetooth_white_24dp)
        setBackgroundResource(R.drawable.bg_swipe_drawer_button)
        contentDescription = bluetoothOnText
      } else {
        setImageResource(R.drawable.ic_vc_interface_phone_speaker)
        setBackgroundResource(R.drawable.bg_swipe_drawer_button)
        contentDescription = if (speakerState.selected) speakerOnText else speakerOffText
      }

      if (shouldAnimate) {
        // Announces whichever description was just assigned in the branch above.
        announceForAccessibility(contentDescription)
      }
    }

    val hangupState = state.hangupState
    binding.hangUp.visibility = if (hangupState.visible) {
      View.VISIBLE
    } else {
      View.GONE
    }

    // Camera is updated last, through the same method external callers use for camera-only
    // changes.
    updateCameraState(state.cameraState)
  }

  /**
   * Unlike camera and raise hand, this announces only while the mute button holds focus, so a mute
   * change triggered elsewhere updates the description silently. Example: a focused, visible,
   * unselected button receiving selected=true announces muteOnText.
   */
  fun updateMuteState(state: MuteState) {
    with(binding.mute) {
      val shouldAnnounce = state.visible && isFocused && isSelected != state.selected
      val description = if (state.selected) muteOnText else muteOffText

      visibility = if (state.visible) {
        View.VISIBLE
      } else {
        View.GONE
      }

      isEnabled = state.enabled
      isSelected = state.selected
      contentDescription = description

      if (shouldAnnounce) {
        announceForAccessibility(description)
      }
    }
  }
}
