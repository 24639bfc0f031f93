/*
 * Marker interface with no members for implementers to provide.
 */
package com.garbeno.core.domain.model

interface LegacyContactWrapper
