/*
 * Maps each UpdateType to its store string; JvmName exposes it to Java as RemoteUpdateKt.
 */
@file:JvmName("RemoteUpdateKt")

package com.garbeno.core.data.store.model

fun UpdateType.toStoreModel(): String {
    return when (this) {
        UpdateType.CONTACT -> "CONTACT"
    }
}
