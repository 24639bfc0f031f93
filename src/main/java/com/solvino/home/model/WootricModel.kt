/*
 * Bundles an optional email, a creation time, string properties whose values may be null, and a
 * Wootric custom thank-you.
 */
package com.solvino.home.model

import com.wootric.androidsdk.objects.WootricCustomThankYou

import java.util.HashMap

data class WootricModel(
    val email: String?,
    val createdAt: Long,
    val properties: HashMap<String, String?>,
    val thankYou: WootricCustomThankYou
)
