package com.garbeno.ably.data

import a6.b_2

/**
 * Keyed by the name "ably_connection"; renaming the string changes the key, not the Kotlin name.
 */
internal object AblyConnection: b_2.a_2("ably_connection")
