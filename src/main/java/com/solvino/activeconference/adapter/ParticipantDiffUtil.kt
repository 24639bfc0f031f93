/*
 * Compares participant rows for a list adapter's diffing, so an update can tell kept or moved rows
 * from rows that need rebinding.
 */
package com.solvino.activeconference.adapter

import androidx.recyclerview.widget.DiffUtil
import com.solvino.activeconference.model.ParticipantModel

/**
 * A row stands for the same participant while its id is the same; it is rebound when any of its
 * values changed.
 */
class ParticipantDiffUtil : DiffUtil.ItemCallback<ParticipantModel>() {
    override fun areItemsTheSame(oldItem: ParticipantModel, newItem: ParticipantModel): Boolean =
        oldItem.id == newItem.id

    /**
     * Uses ParticipantModel's equals; DiffUtil only calls this for pairs that areItemsTheSame has
     * already matched.
     */
    override fun areContentsTheSame(oldItem: ParticipantModel, newItem: ParticipantModel): Boolean =
        oldItem == newItem
}
