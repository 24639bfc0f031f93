/*
 * Singleton exception whose fixed message reports a missing bootstrap config.
 */
package com.solvino.conference.network

object NoBootstrapConfig : Exception("Bootstrap config not found")
