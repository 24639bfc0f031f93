/*
 * Holds a URL and its path; connect is mutable and stays null until assigned.
 */
package com.solvino.home.model

data class UrlSearchResult(
    val url: String,
    val path: String,
    var connect: (() -> Unit)? = null
)
