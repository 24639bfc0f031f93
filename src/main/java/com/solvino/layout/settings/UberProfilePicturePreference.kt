/*
 * Settings row with its own layout that, on each bind, loads imageUrl into a circular ImageView
 * and shows or hides an edit icon. Both imageUrl and showEditIcon are read only in
 * onBindViewHolder, so setting them later takes effect at the next bind.
 */
package com.solvino.layout.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.solvino.R
import com.solvino.SolviNo
import com.solvino.media.MediaUtil

class UberProfilePicturePreference @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : Preference(context, attrs, defStyleAttr) {
    /**
     * Casting the application context assumes the app's Application class is SolviNo;
     * otherwise this throws ClassCastException at construction.
     */
    private var uber: SolviNo = context.applicationContext as SolviNo
    var imageUrl: String? = null
    var showEditIcon = true

    init {
        // Set in init so the custom layout is in place before any view holder is built; it must
        // hold views with ids picture and editProfilePicture.
        layoutResource = R.layout.preference_profile_picture
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val image = holder.findViewById(R.id.picture) as ImageView
        // A null imageUrl is passed on as is; MediaUtil decides what is shown then.
        MediaUtil.loadCircularImage(uber, image, imageUrl)

        val editImage = holder.findViewById(R.id.editProfilePicture)
        // GONE rather than INVISIBLE, so a hidden icon takes up no space.
        editImage.visibility = if (showEditIcon) View.VISIBLE else View.GONE
    }
}
