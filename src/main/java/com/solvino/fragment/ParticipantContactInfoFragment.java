/*
 * Shows one participant's contact details, taken from the injected conference, in a vertical list.
 * newInstance stores the participant id in the arguments. onCreateView then binds the views and
 * injects the conference. It sets the title through the host activity, which it casts to
 * SocialProfileInterface, so the host must implement it. Last, it fills the adapter once from
 * createAdapterData, so later changes to the conference do not reach the list.
 */
package com.solvino.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbeno.common.ViewUtil;
import com.solvino.R;
import com.solvino.adapter.ParticipantContactInfoAdapter;
import com.solvino.interfaces.AdapterObject;
import com.solvino.interfaces.SocialProfileInterface;
import com.solvino.model.Participant;
import com.solvino.objects.DrawerDivider;
import com.solvino.objects.InputContactWhitespace;
import com.solvino.objects.conference.Conference;
import com.solvino.objects.socialprofile.SocialProfileParticipantHeader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A participant's phone numbers and email addresses, under the participant's header.
 */
public class ParticipantContactInfoFragment extends UberBaseFragment {
    /**
     * Argument key shared by newInstance and onCreateView.
     */
    private static final String PARTICIPANT_ID_EXTRA = "participantId";

    @Inject
    Conference conference;

    @BindView(R.id.participantProfileList)
    RecyclerView participantProfileList;

    /**
     * Create the fragment through this method: onCreateView reads the participant id from the
     * arguments set here.
     */
    public static ParticipantContactInfoFragment newInstance(@NonNull final String participantId) {
        ParticipantContactInfoFragment fragment = new ParticipantContactInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARTICIPANT_ID_EXTRA, participantId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_participant_contact_info, container, false);
        // Binding comes first, so participantProfileList is set before the adapter is attached
        // below.
        ButterKnife.bind(this, view);
        // Injection must come before createAdapterData, which reads conference.
        uber.getConferenceComponent().inject(this);
        ((SocialProfileInterface) getActivity()).setActionBarTitle(getString(R.string.contact_info));

        ParticipantContactInfoAdapter adapter = new ParticipantContactInfoAdapter(getActivity());
        participantProfileList.setAdapter(adapter);
        participantProfileList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Bundle.getString gives null for an absent key; no participant id equals null, so the
        // list then stays empty.
        adapter.setData(createAdapterData(getArguments().getString(PARTICIPANT_ID_EXTRA)));
        return view;
    }

    /** Header and divider, the phone numbers, a gap, the email addresses; nothing for an unknown id. */
    private List<AdapterObject> createAdapterData(String participantId) {
        List<AdapterObject> rows = new ArrayList<>();
        // A linear search; break stops at the first participant with the id, so a later
        // participant with the same id is never shown.
        for (Participant participant : conference.getParticipants()) {
            if (participant.getId().equals(participantId)) {
                rows.add(new SocialProfileParticipantHeader(participant));
                rows.add(new DrawerDivider());
                rows.addAll(participant.getContactPhoneNumbers());
                rows.add(new InputContactWhitespace(ViewUtil.INSTANCE.dpToPx(uber, 15.0F)));
                rows.addAll(participant.getContactEmails());
                break;
            }
        }
        return rows;
    }
}
