/*
 * Turns UrlSearchResult items into clickable rows for the search bottom sheet, creating one view
 * binding per row.
 */
package com.solvino.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.solvino.databinding.BottomsheetSearchItemBinding
import com.solvino.home.model.UrlSearchResult

/**
 * submitList updates are diffed by UrlSearchDiffUtil, so only changed rows rebind.
 */
class UrlSearchAdapter :
    ListAdapter<UrlSearchResult, UrlSearchViewHolder>(UrlSearchDiffUtil()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UrlSearchViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding = BottomsheetSearchItemBinding.inflate(inflater, parent, false)
        return UrlSearchViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: UrlSearchViewHolder, position: Int) {
        // Rebinds a recycled holder with the item now at this position.
        holder.setData(getItem(position))
    }
}
