/*
 * Describes a hold-music choice and maps known option values to string resources, so lists can
 * show translated names. getLocalizedHoldMusicNames builds an array parallel to the given options,
 * with one label at each index.
 */
package com.solvino.model

import android.content.Context
import com.solvino.R

class HoldMusicOption(var url: String?, var name: String?, var value: String?) {
    companion object {
        /**
         * Keyed by an option's value, not its name; any value missing here falls back to the
         * option's own name.
         */
        val localizedNames = hashMapOf(
                Pair("alex_hold", R.string.hold_music_alex_hold),
                Pair("wonderblues", R.string.hold_music_wonderblues),
                Pair("lighttouch", R.string.hold_music_light_touch),
                Pair("blue", R.string.hold_music_blue),
                Pair("sonar", R.string.hold_music_sonar),
                Pair("rick_astley", R.string.hold_music_rick_astley),
                Pair("silence", R.string.hold_music_silence),
                Pair("random", R.string.hold_music_shuffle_all))

        fun getLocalizedHoldMusicNames(context: Context, options: List<HoldMusicOption>): Array<CharSequence?> {
            val numElements = options.size
            val localizedNames = arrayOfNulls<CharSequence>(numElements)
            // An empty list gives 0..-1, an empty range, so an empty array is returned.
            for (index in 0..(numElements - 1)) {
                val option = options[index]
                // A null value finds no entry and takes the fallback path.
                val localizedNameResId = this.localizedNames[option.value]
                if (localizedNameResId == null) {
                    // A null name becomes an empty string, so every slot is filled even though the
                    // element type is nullable.
                    localizedNames[index] = option.name ?: ""
                } else {
                    localizedNames[index] = context.getString(localizedNameResId)
                }
            }

            return localizedNames
        }
    }
}
