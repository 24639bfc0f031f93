/*
 * Holds one search row's binding and maps a result onto it: the URL as text, the connect callback
 * as the tap action.
 */
package com.solvino.home.adapter

import androidx.recyclerview.widget.RecyclerView
import com.solvino.databinding.BottomsheetSearchItemBinding
import com.solvino.home.model.UrlSearchResult

class UrlSearchViewHolder(
    private val itemBinding: BottomsheetSearchItemBinding
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun setData(searchResult: UrlSearchResult) {
        itemBinding.urlText.text = searchResult.url
        // The listener is replaced on every bind, so a recycled row never fires a previous item's
        // callback.
        itemBinding.root.setOnClickListener{
            // A result with a null callback ignores taps.
            searchResult.connect?.invoke()
        }
    }
}
