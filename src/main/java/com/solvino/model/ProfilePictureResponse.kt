/*
 * Carries one non-null image URL for a profile picture.
 */
package com.solvino.model

data class ProfilePictureResponse(
    val imageUrl: String
)
