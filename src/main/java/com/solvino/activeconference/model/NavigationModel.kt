/*
 * Combines chat navigation data with an integer currentSelected and a visibility flag.
 */
package com.solvino.activeconference.model

data class NavigationModel(
    val chatNavigationModel: ChatNavigationModel,
    val currentSelected: Int,
    val visible: Boolean
)
