/*
 * Shows one conference participant as a RecyclerView row and sends the row's mute, profile, cohost
 * and remove actions back through callbacks carried on the model. setData stores the bound model
 * and refreshes every view from it. The click listeners set once in init, and the popup built in
 * showPopupMenu, read that stored model, so they act on whichever participant was bound last. Taps
 * before the first setData do nothing.
 */
package com.solvino.activeconference.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Build
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solvino.R
import com.solvino.activeconference.model.ParticipantModel
import com.solvino.databinding.ParticipantItemBinding
import com.solvino.media.MediaUtil

class ParticipantViewHolder(private val itemBinding: ParticipantItemBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {

    companion object {
        /**
         * These item IDs tie each popup entry added in showPopupMenu to the callback chosen in its
         * click listener.
         */
        private const val MENU_USER_PROFILE = 100
        private const val MENU_ADD_COHOST = 101
        private const val MENU_REMOVE_COHOST = 102
        private const val MENU_REMOVE_USER = 103
    }

    /**
     * Holders are reused across rows, so this is replaced on every bind.
     */
    private var participant: ParticipantModel? = null

    init {
        // The listener passes the opposite of the current state: a muted participant yields
        // mute(id, false), a request to unmute.
        itemBinding.mute.setOnClickListener {
            participant?.let { participant ->
                participant.mute?.invoke(
                    participant.id,
                    !participant.isParticipantMuted
                )
            }
        }
        itemBinding.more.setOnClickListener {
            showPopupMenu(it)
        }
    }

    fun setData(participant: ParticipantModel) {
        this.participant = participant
        itemBinding.name.text = participant.displayName
        itemBinding.details.text = participant.details
        MediaUtil.loadCircularImage(
            itemView.context,
            itemBinding.profilePicture,
            participant.profilePictureUrl,
        )
        // A saturation of 0 draws the picture in grayscale, and 1 leaves its colours unchanged.
        itemBinding.profilePicture.colorFilter =
            ColorMatrixColorFilter(
                ColorMatrix().apply {
                    setSaturation(participant.profilePictureSaturation)
                },
            )
        itemBinding.profilePicture.alpha = participant.profilePictureAlpha
        itemBinding.profileOverlay.visibility =
            if (participant.showProfileOverlay) View.VISIBLE else View.GONE
        itemBinding.speakerOverlay.visibility =
            if (participant.isParticipantSpeaking) View.VISIBLE else View.GONE
        Glide.with(itemView.context)
            .asGif()
            .load(R.drawable.speaker_anim_white)
            .into(itemBinding.speakerOverlay)
        itemBinding.tags.organizerTag.visibility =
            if (participant.isOrganizer) View.VISIBLE else View.GONE
        itemBinding.tags.cohostTag.visibility =
            if (participant.isCohost) View.VISIBLE else View.GONE
        itemBinding.tags.viewersTag.visibility =
            if (participant.isViewOnly) View.VISIBLE else View.GONE
        itemBinding.tags.hasntJoinedTag.visibility =
            if (participant.hasntJoined) View.VISIBLE else View.GONE
        itemBinding.mute.visibility =
            if (participant.showMute) View.VISIBLE else View.GONE
        itemBinding.mute.isSelected = participant.isParticipantMuted
        itemBinding.mute.isEnabled = participant.isMuteEnabled
        itemBinding.more.visibility =
            if (participant.canShowControls) View.VISIBLE else View.GONE
        // The listener must be cleared in the else branch because a recycled holder would
        // otherwise keep the previous row's profile callback.
        if (participant.canShowSocialProfile) {
            itemView.setOnClickListener { participant.openProfile?.invoke(participant.id) }
        } else {
            itemView.setOnClickListener(null)
        }
    }

    private fun showPopupMenu(v: View) {
        val p = participant
        if (p != null) {
            val popupMenu = PopupMenu(v.context, v)
            // The menu is rebuilt on every tap, so its items follow the model's current flags.
            if (p.canShowSocialProfile)
                popupMenu.menu.add(Menu.NONE, MENU_USER_PROFILE, Menu.NONE, R.string.menu_user_profile)
                    .setIcon(R.drawable.ic_control_profile)
            if (p.canShowCohost) {
                popupMenu.menu.add(
                    Menu.NONE,
                    if (p.isCohost) MENU_REMOVE_COHOST else MENU_ADD_COHOST,
                    Menu.NONE,
                    if (p.isCohost) R.string.menu_remove_cohost else R.string.menu_make_cohost,
                ).setIcon(R.drawable.ic_control_cohost)
            }
            if (p.canHangup) {
                popupMenu.menu.add(Menu.NONE, MENU_REMOVE_USER, Menu.NONE, R.string.menu_remove_user)
                    .setIcon(R.drawable.ic_control_remove)
            }
            popupMenu.setOnMenuItemClickListener {
                when (it.itemId) {
                    MENU_USER_PROFILE -> p.openProfile?.invoke(p.id)
                    MENU_REMOVE_COHOST -> p.addOrRemoveCohost?.invoke(p.id, false)
                    MENU_ADD_COHOST -> p.addOrRemoveCohost?.invoke(p.id, true)
                    MENU_REMOVE_USER -> p.hangup?.invoke(p.id)
                }
                // The click is reported as handled even when the ID matches no branch.
                return@setOnMenuItemClickListener true
            }
            // setForceShowIcon is only available from API 29 (Q), so older versions show menu
            // items as text only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                popupMenu.setForceShowIcon(true)
            }
            popupMenu.show()
        }
    }
}
