/*
 * Pairs one home-screen section type with whether it is currently expanded.
 */
package com.garbeno.core.domain.model

data class Section(val type: SectionType, val isExpanded: Boolean)
