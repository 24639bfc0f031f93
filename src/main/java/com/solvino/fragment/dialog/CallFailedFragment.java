/*
 * Shows a dialog after a VoIP call fails, offering either to place the call again or to close.
 * getInstance stores the failure reason in the fragment arguments. onCreateView binds the views,
 * injects the conference and exit manager, and picks the wording from that reason. The action
 * button retries the call and dismisses only when the retry starts, and a granted VOIP permission
 * result retries it again. Every dismissal clears the shared call-failed flag and, for the user's
 * own conference with no call under way, exits the conference.
 */
package com.solvino.fragment.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garbeno.common.Utils;
import com.garbeno.rtc.provider.VoipErrors;
import com.solvino.R;
import com.solvino.activeconference.domain.ExitConferenceManager;
import com.solvino.objects.conference.Conference;
import com.solvino.rtc.CallObserverDelegate;
import com.solvino.rtc.webrtc.SwitchRtcStack;
import com.solvino.util.CallUtil;
import com.solvino.util.PermissionsUtil;

import javax.inject.Inject;

public class CallFailedFragment extends UberBaseDialogFragment {
    /**
     * Bundle key written by getInstance and read back in onCreateView.
     */
    public static final String FAILURE_REASON = "failureReason";
    @Inject
    Conference conference;
    @Inject
    ExitConferenceManager exitConferenceManager;
    @BindView(R.id.failedAction)
    TextView failedAction;
    @BindView(R.id.description)
    TextView description;
    private Unbinder unbinder;

    /**
     * The reason is kept in the arguments rather than a field, so a fragment the framework
     * re-creates still knows which wording to show.
     */
    public static CallFailedFragment getInstance(int failureReason) {
        CallFailedFragment callFailedFragment = new CallFailedFragment();
        callFailedFragment.setStyle(STYLE_NO_TITLE, R.style.TranslucentDialog);
        Bundle bundle = new Bundle();
        bundle.putInt(FAILURE_REASON, failureReason);
        callFailedFragment.setArguments(bundle);
        return callFailedFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_call_failed, container, false);
        // The returned Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, v);
        init();
        // Injection fills conference and exitConferenceManager, which doFailedAction and onDismiss
        // both read, so it must run before either of them.
        uber.getConferenceComponent().inject(this);

        // A missing argument reads as a failed placement, which keeps the default text; only
        // reasons other than the three below switch to the disconnected/reconnect wording.
        int failureReason = getArguments().getInt(FAILURE_REASON, VoipErrors.SRTC_REASON_PLACE_CALL_FAILED);
        if (failureReason != VoipErrors.SRTC_REASON_PLACE_CALL_FAILED_DUE_TO_TIMEOUT &&
                failureReason != VoipErrors.SRTC_REASON_PLACE_CALL_FAILED &&
                failureReason != VoipErrors.CALLEE_UNAVAILABLE) {
            // Call was dropped for some other reason
            description.setText(R.string.call_disconnected);
            failedAction.setText(R.string.reconnect);
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding twice throws IllegalStateException, so this pairs one-to-one with the bind in
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PermissionsUtil.REQUEST_VOIP:
                // The retry runs only when the permission is actually held, so a denial leaves the
                // dialog open with nothing changed.
                if (Utils.INSTANCE.hasPermission(getActivity(), PermissionsUtil.VOIP)) {
                    doFailedAction();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick(R.id.failedAction)
    public void doFailedAction() {
        // The second flag is the negation of isVideoConference, so a video conference passes
        // false. The dialog stays open when callWithVoip returns false, which lets the user try
        // again or close.
        if (CallUtil.INSTANCE.callWithVoip(getActivity(), this, uber, conference, !SwitchRtcStack.Companion.isVideoConference(), false)) {
            dismissAllowingStateLoss();
        }
    }

    @OnClick(R.id.close)
    public void close() {
        // Allowing state loss lets the close work even after the activity has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reset on every dismissal, whether it came from close, a successful retry or any other
        // path.
        CallObserverDelegate.Companion.setCallFailed(false);
        // if not connecting or connected to audio, we should exit the conference if conference is mine
        if (conference.getCall() == null && conference.isMine() && !CallUtil.INSTANCE.isConnectingOrConnectedToVoip()) {
            exitConferenceManager.exit(null);
        }
    }
}
