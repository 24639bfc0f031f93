/*
 * Only url and path are compared, so a result whose other fields change while both of these stay
 * the same keeps its row as it was bound.
 */
package com.solvino.home.adapter

import androidx.recyclerview.widget.DiffUtil
import com.solvino.home.model.UrlSearchResult

/**
 * A row stands for the same result while its url is the same; it is rebound when its path
 * changed.
 */
class UrlSearchDiffUtil : DiffUtil.ItemCallback<UrlSearchResult>() {
    override fun areItemsTheSame(oldItem: UrlSearchResult, newItem: UrlSearchResult): Boolean =
        oldItem.url == newItem.url

    override fun areContentsTheSame(oldItem: UrlSearchResult, newItem: UrlSearchResult): Boolean =
        oldItem.path == newItem.path
}
