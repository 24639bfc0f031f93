/*
 * Feeds participant rows to a RecyclerView. ListAdapter diffs each submitted list with
 * ParticipantDiffUtil, and binding hands the item at a position to setData.
 */
package com.solvino.activeconference.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.solvino.activeconference.model.ParticipantModel
import com.solvino.databinding.ParticipantItemBinding

class ParticipantsAdapter :
    ListAdapter<ParticipantModel, ParticipantViewHolder>(ParticipantDiffUtil()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
        return ParticipantViewHolder(
            ParticipantItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        holder.setData(getItem(position))
    }
}
