/*
 * Sealed marker type for call-access models, so every implementation must be in this module and
 * package.
 */
package com.garbeno.airecap.data.network.model

sealed interface CallAccess
