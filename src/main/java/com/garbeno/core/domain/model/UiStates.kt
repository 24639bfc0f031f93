/*
 * Holds the ordered list of home-screen sections and builds the default layout used before any
 * saved state exists.
 */
package com.garbeno.core.domain.model

data class UiStates(
    val homeScreenSections: List<Section>,
) {
    companion object {
        /**
         * List position sets the order in which sections appear, so favorites come first and
         * recents last.
         */
        private val homeScreenSectionsDefaultOrder = listOf(
            SectionType.FAVORITES,
            SectionType.TEAMS,
            SectionType.DEPARTMENTS,
            SectionType.CALL_CENTERS,
            SectionType.CHANNELS,
            SectionType.RECENTS
        )

        /**
         * Builds a fresh list on each call, giving all six sections in default order, each
         * expanded.
         */
        fun createDefaultUiStates(): UiStates {
            return UiStates(
                homeScreenSections = homeScreenSectionsDefaultOrder.map { sectionType ->
                    Section(type = sectionType, isExpanded = true)
                }
            )
        }
    }
}
