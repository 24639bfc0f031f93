/*
 * Shows a conference's participants in a vertical list and acts on events from a view model.
 * onCreateView injects dependencies, inflates the layout and wires up the adapter. onViewCreated
 * then observes three LiveData streams: the list contents, requests to open a friend's social
 * profile, and a signal to finish the host activity.
 */
package com.solvino.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvino.R
import com.solvino.activeconference.adapter.ParticipantsAdapter
import com.solvino.activeconference.viewmodel.ParticipantsViewModel
import com.solvino.activity.SocialProfileActivity
import com.solvino.di.DaggerViewModelFactory
import com.solvino.objects.conference.Conference
import javax.inject.Inject

class ParticipantsFragment : UberBaseFragment() {
    @Inject
    lateinit var conference: Conference

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory

    /**
     * The delegate is lazy, so the factory is first read in onViewCreated, after injection in
     * onCreateView has already run.
     */
    private val viewModel: ParticipantsViewModel by viewModels(factoryProducer = { viewModelFactory })

    private lateinit var participantAdapter: ParticipantsAdapter
    private lateinit var participantList: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If conferenceComponent is null nothing is injected, and the first read of viewModel then
        // throws because viewModelFactory is an uninitialized lateinit.
        uber.conferenceComponent?.inject(this)

        val view = inflater.inflate(R.layout.fragment_participants, container, false)

        participantList = view.findViewById(R.id.participantList)
        participantAdapter = ParticipantsAdapter()

        participantList.layoutManager = LinearLayoutManager(activity)
        participantList.adapter = participantAdapter

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.participantListData.observe(viewLifecycleOwner, Observer {
            participantAdapter.submitList(it)
        })

        viewModel.openSocialProfile.observe(viewLifecycleOwner, Observer {
            it?.also { friendId ->
                startActivity(SocialProfileActivity.getStartIntent(requireActivity(), friendId))
            }
        })

        // Any emitted value, including null, finishes the host activity.
        viewModel.closeActivity.observe(viewLifecycleOwner, Observer {
            requireActivity().finish()
        })
    }
}
