/*
 * Shows a static placeholder screen by inflating the empty_fragment layout, without attaching it
 * to the container, and adds no behaviour of its own.
 */
package com.solvino.conference.meetings.join.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solvino.R

internal class EmptyFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.empty_fragment, container, false)
    }
}
