/*
 * Wraps one NetworkAllSipConfig as its only, non-nullable field.
 */
package com.solvino.conference.calling.network.model

data class NetworkBootstrapConfig(
    val sipConfig: NetworkAllSipConfig
)
