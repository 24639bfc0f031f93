/*
 * Lists the fixed home-screen background photos, each with its drawable, place, photographer and
 * link. pickRandom returns one of the five photos on Android P (API 28) and later. On older
 * versions it always returns LowRes instead.
 */
package com.solvino.home.model

import android.os.Build
import androidx.annotation.DrawableRes
import com.solvino.R

sealed class BackgroundModel (
    @DrawableRes val image: Int,
    val location: String,
    val author: String,
    val url: String
) {
    object Canada : BackgroundModel(
        R.drawable.home_bg_canada,
        "Moraine Lake, Alberta, Canada",
        "Jordan Ellis",
        "https://unsplash.com/@jordanellis"
    )

    object Spain : BackgroundModel(
        R.drawable.home_bg_spain,
        "La Pedrera, Barcelona, Spain",
        "Morgan Vale",
        "https://unsplash.com/@morganvale"
    )

    object India : BackgroundModel(
        R.drawable.home_bg_india,
        "Dzukou Valley, Nagaland, India",
        "Riley Quinn",
        "https://unsplash.com/@rileyquinn"
    )

    object Korea : BackgroundModel(
        R.drawable.home_bg_korea,
        "Jongno-gu, Seoul, South Korea",
        "Casey Brooks",
        "https://unsplash.com/@caseybrooks"
    )

    object Morocco : BackgroundModel(
        R.drawable.home_bg_morocco,
        "Chefchaouen, Morocco",
        "Taylor Reed",
        "https://unsplash.com/@taylorreed"
    )

    /**
     * LowRes carries drawable id 0 and empty texts, so callers that show the image or credit must
     * treat it differently from the photo entries.
     */
    object LowRes : BackgroundModel(
        0,
        "",
        "",
        ""
    )

    companion object {
        /**
         * LowRes is left out of this set, so random selection can only return a real photo.
         */
        private val allBackground = setOf(
            Canada,
            Spain,
            India,
            Korea,
            Morocco
        )

        fun pickRandom(): BackgroundModel {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Each of the five photos has a 1-in-5 chance on every call.
                allBackground.random()
            } else {
                LowRes
            }
        }
    }
}
