/*
 * Shows a dialog with the current conference organizer's dial-in numbers, meeting link and PIN,
 * plus a button that shares them. onCreateView inflates the layout and injects the Conference
 * through the conference component. onViewCreated wires the cancel and share buttons.
 * onActivityCreated then fills the rows from conference.organizer. That runs after onCreateView,
 * so the injected conference is read only after injection.
 */
package com.solvino.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.solvino.R
import com.solvino.layout.ConferenceInfoLine
import com.solvino.layout.UberTextView
import com.solvino.model.User
import com.solvino.objects.conference.Conference
import com.solvino.util.GlobalUtil
import javax.inject.Inject

class ShareInfoDialogFragment : UberBaseDialogFragment() {

    @Inject lateinit var conference: Conference

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        init()

        val view = inflater.inflate(R.layout.fragment_share_info, container, false)

        // Get our session information from dagger
        uber?.conferenceComponent?.inject(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.cancel).setOnClickListener { close() }
        requireView().findViewById<UberTextView>(R.id.shareThisInfo).setOnClickListener {
            // The share text is built from the organizer when the button is tapped, not when the
            // dialog opens.
            GlobalUtil.shareInfo(requireContext(), conference.organizer.getInfoString(resources))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews(conference.organizer)
    }

    private fun setupViews(organizer: User) {
        requireView().findViewById<UberTextView>(R.id.notice).setText(if (conference.isMine) R.string.my_conference_info_notice else R.string.other_conference_info_notice)

        val phoneOne = organizer.accessNumber?.display
        // A missing alternate number becomes an empty string, so the blank check below picks the
        // single-number layout.
        val phoneTwo = organizer.altAccessNumber?.display ?: ""

        // A whitespace-only alternate number also counts as absent here.
        if (phoneTwo.isNullOrBlank()) {

            // only single number
            requireView().findViewById<ConferenceInfoLine>(R.id.phoneOne).set(getString(R.string.phone_subtitle), phoneOne)
            // GONE removes the second row's space entirely, not just its content.
            requireView().findViewById<ConferenceInfoLine>(R.id.phoneTwo).visibility = View.GONE
        } else {
            // two numbers
            requireView().findViewById<ConferenceInfoLine>(R.id.phoneOne).set(getString(R.string.phone_one_subtitle), phoneOne)
            requireView().findViewById<ConferenceInfoLine>(R.id.phoneTwo).set(getString(R.string.phone_two_subtitle), phoneTwo)
        }

        // The link is the fixed host plus the organizer's room path, e.g. roomPath "abc" gives
        // "meetings.example/abc".
        requireView().findViewById<ConferenceInfoLine>(R.id.url).set(getString(R.string.url_subtitle), "meetings.example/${organizer.roomPath}")
        // The PIN row shows the actual PIN only when pinRequired is true; otherwise it shows the
        // no_pin string.
        requireView().findViewById<ConferenceInfoLine>(R.id.pin).set(getString(R.string.pin_subtitle), if (organizer.pinRequired) organizer.pin else getString(R.string.no_pin))
        requireView().findViewById<ConferenceInfoLine>(R.id.pin).hideBottomDividerLine()
    }

    fun close() {
        // Unlike dismiss(), this does not throw if the host's state has already been saved.
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * The simple class name, usable as the fragment transaction tag.
         */
        val TAG: String = ShareInfoDialogFragment::class.java.simpleName

        fun newInstance(): ShareInfoDialogFragment {
            val shareInfoFragment = ShareInfoDialogFragment()
            // The style is set on the new instance before it is shown, giving a title-less,
            // translucent dialog.
            shareInfoFragment.setStyle(STYLE_NO_TITLE, R.style.TranslucentDialog)
            return shareInfoFragment
        }
    }
}
