/*
 * Shows the summary of one call as a list. When the activity is created, the fragment reads the
 * call id from the launching intent, fetches the call summary on an IO thread and turns it into
 * adapter rows on the main thread. The adapter reports back through ConferenceSummaryInterface for
 * title edits, header taps, feedback and upgrade prompts, and each of these may start another API
 * request. All requests share one CompositeDisposable, which onStop disposes and replaces. A
 * recording download may first need file permission; the tapped item is then held until the
 * permission result arrives.
 */
package com.solvino.fragment

import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garbeno.common.Logger
import com.solvino.R
import com.solvino.activity.ConferenceSummaryActivity
import com.solvino.adapter.SummaryAdapter
import com.solvino.fragment.dialog.UpgradeDialogFragment
import com.solvino.interfaces.AdapterObject
import com.solvino.interfaces.ConferenceSummaryInterface
import com.solvino.interfaces.SummaryItem
import com.solvino.media.MediaUtil
import com.solvino.model.Call
import com.solvino.model.CallSummary
import com.solvino.network.Api
import com.solvino.objects.UberCustomTabHelper
import com.solvino.objects.summary.SummaryInfo
import com.solvino.objects.summary.SummaryParticipantItem
import com.solvino.objects.summary.SummaryRatingsFeedback
import com.solvino.objects.summary.SummaryRecording
import com.solvino.objects.summary.SummaryTranscript
import com.solvino.util.DialogUtil
import com.solvino.util.GlobalUtil
import com.solvino.util.PermissionsUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

class ConferenceSummaryFragment : UberBaseFragment(), ConferenceSummaryInterface {
    /**
     * Used both for the initial summary load and for each recording download; downloadRecording
     * overwrites it, so only the latest dialog is referenced.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Read from the intent in onActivityCreated. It stays null if the extra is absent and is still
     * passed as null to the API calls.
     */
    private var callId: String? = null
    /**
     * Set by getData when a participant matches the current user and sent with feedback; it stays
     * null if none matched.
     */
    private var myParticipantId: String? = null
    /**
     * Taken from the intent; it gates the upgrade banner and the feedback row in getData.
     */
    private var conferenceJustEnded = false

    private var linearLayoutManager: LinearLayoutManager? = null
    private var summaryAdapter: SummaryAdapter? = null
    /**
     * Looked up on every access, so it may only be read while the view exists, because requireView
     * throws otherwise.
     */
    private val conferenceSummaryList: RecyclerView
        get() = requireView().findViewById(R.id.conferenceSummaryList)

    private var uberCustomTabHelper: UberCustomTabHelper? = null

    /**
     * Holds the recording tapped while file permission was being requested, so
     * onRequestPermissionsResult can start its download.
     */
    private var savedItem: SummaryItem? = null

    /**
     * A var so onStop can swap in a fresh container: a disposed CompositeDisposable disposes
     * anything added to it later at once.
     */
    private var apiDisposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_conference_summary,
            container, false
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Every step below needs the host activity and its intent, so a detached fragment skips
        // the load entirely.
        val activity = activity
        if (activity != null) {
            progressDialog = DialogUtil.makeProgressDialog(
                activity,
                getString(R.string.progress),
                getString(R.string.loading_summary)
            )
            conferenceJustEnded = activity.intent.getBooleanExtra(ConferenceSummaryActivity.CONFERENCE_JUST_ENDED, false)
            callId = activity.intent.getStringExtra(ConferenceSummaryActivity.CALL_ID_EXTRA)
            linearLayoutManager = LinearLayoutManager(activity)
            summaryAdapter = SummaryAdapter(activity, this)
            conferenceSummaryList.layoutManager = linearLayoutManager
            conferenceSummaryList.adapter = summaryAdapter

            // Results are observed on the main thread because both consumers update the adapter
            // and dismiss the dialog.
            apiDisposables.add(
                Api.getInstance()
                    .getCallSummary(callId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(setAdapterData(), onCallSummaryError())
            )

            bindCustomTabsService()
        }
    }

    override fun onStop() {
        super.onStop()
        uberCustomTabHelper?.unbind()
        // Disposing cancels requests still in flight. Without the new container on the next line,
        // any request added after this would be disposed immediately.
        apiDisposables.dispose()
        apiDisposables = CompositeDisposable()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // REQUEST_FILE matches the request code passed when asking for file permission in
        // onHeaderItemClicked.
        if (PermissionsUtil.REQUEST_FILE == requestCode) {
            // A single denied permission ends the handling with a toast; the download resumes only
            // when every permission was granted.
            for (i in permissions.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    GlobalUtil.toast(
                        uber,
                        getString(R.string.need_file_permissions_to_download_recording)
                    )
                    return
                }
            }
            // savedItem is not cleared after use, so it keeps the last item tapped.
            savedItem?.let { downloadRecording(it) }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Builds rows in display order: info, transcript, recordings, feedback, then participants,
     * with an optional upgrade banner at index 0. As a side effect, it records the current user's
     * participant id.
     */
    private fun getData(callSummary: CallSummary): MutableList<AdapterObject> {
        val data = mutableListOf<AdapterObject>()

        var isOrganizer = false
        // The loop does not stop at a match; if several participants match the user, the last one
        // decides the id and organizer flag.
        for (participant in callSummary.participants) {
            if (participant.isUser(uber.user)) {
                myParticipantId = participant.id
                isOrganizer = participant.isOrganizer
            }
        }

        // summary info section
        data.add(SummaryInfo(callSummary, isOrganizer))

        val call = callSummary.call
        // Without a call, only the info row is returned.
        if (call != null) {
            // upgrade banner for free users, placed at the top
            if (conferenceJustEnded && isOrganizer && uber.user.freeTimeout) {
                // The limit is 45 minutes, 2,700,000 ms; reaching it picks the time-limit-reached
                // prompt, otherwise the plain one.
                val viewType = if (callSummary.reachedTimeLimit(45 * 60 * 1000)) AdapterObject.SUMMARY_UPGRADE_PROMPT_TIME_LIMIT_REACHED else AdapterObject.SUMMARY_UPGRADE_PROMPT
                // An anonymous row that carries only its view type; index 0 places it above the
                // info row.
                data.add(0, object : AdapterObject {
                    override fun getViewType(): Int {
                        return viewType
                    }
                })
            }

            // transcript section
            if (call.hasChat()) {
                data.add(SummaryTranscript(uber, callSummary.hashedId))
            }

            // recording section
            if (isOrganizer || callSummary.isAccessibleRecordings) {
                for (recording in callSummary.recordings) {
                    data.add(SummaryRecording(uber, recording.url, call.startDate, recording.time))
                }
            }

            // feedback section
            if (conferenceJustEnded) {
                data.add(SummaryRatingsFeedback())
            }

            // participants section
            for (participant in callSummary.participants) {
                data.add(SummaryParticipantItem(participant))
            }
        }
        return data
    }

    private fun bindCustomTabsService() {
        uberCustomTabHelper = UberCustomTabHelper(activity)
        uberCustomTabHelper?.bind()
    }

    private fun setAdapterData(): Consumer<in CallSummary> {
        // Replaces all adapter data with the freshly built rows, then ends the loading dialog.
        return Consumer { callSummary ->
            summaryAdapter?.setData(getData(callSummary))
            DialogUtil.dismissProgressDialog(progressDialog)
        }
    }

    private fun onCallSummaryError(): Consumer<Throwable> {
        // The dialog is dismissed here as well, so a failed load never leaves the spinner up.
        return Consumer { e ->
            Logger.log(TAG, e, Logger.LEVEL.E)
            DialogUtil.dismissProgressDialog(progressDialog)
            GlobalUtil.toast(uber, getString(R.string.unable_load_summary))
        }
    }

    private fun setConferenceTitle(): Consumer<Call> {
        // Runs after the server accepts the new title. If a Call with the same id is stored in
        // Realm, its title is written inside a transaction; the header is then updated either way.
        return Consumer { call ->
            realm.where(Call::class.java)
                .equalTo("id", call.id)
                .findFirst()?.let {
                    realm.beginTransaction()
                    it.title = call.title
                    realm.commitTransaction()
                }
            summaryAdapter?.setConferenceTitle(call.title)
        }
    }

    /**
     * Success needs no handling, since onFeedbackSubmit already updated the list before sending.
     */
    private fun onCallFeedbackSuccess(): Consumer<in String> {
        return Consumer {
        }
    }

    private fun downloadRecording(item: SummaryItem) {
        progressDialog = DialogUtil.makeProgressDialog(
            activity,
            getString(R.string.progress),
            getString(R.string.starting_download)
        )
        // Colons in the header are replaced to form the file name; for example, "10:30" becomes
        // "10_30".
        val fileName = item.header.replace(":", "_")
        apiDisposables.add(Api.getInstance()
            .downloadRecording(item.url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                handleRecordingDownload(fileName),
                GlobalUtil.dismissProgressDialogOnError(TAG, progressDialog)
            ))
    }

    /**
     * Passes the response body, together with the current progress dialog and the file name, to
     * MediaUtil.SaveRecordingTask.
     */
    private fun handleRecordingDownload(fileName: String): Consumer<in ResponseBody> {
        return Consumer { response ->
            MediaUtil.SaveRecordingTask(uber, activity, progressDialog, fileName).execute(response)
        }
    }

    override fun onConferenceTitleChange(name: String) {
        apiDisposables.add(
            Api.getInstance()
                .changeConferenceTitle(callId, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(setConferenceTitle(), GlobalUtil.logConsumerThrowableOnError(TAG))
        )
    }

    override fun onHeaderItemClicked(viewType: Int, item: SummaryItem) {
        val userSettings = uber.userSettings
        // Taps are ignored while user settings are not loaded.
        if (userSettings != null) {
            // Only a recording under the organizer-only setting is downloaded; every other header
            // opens its URL.
            if ("organizer_only" == userSettings.accessToRecording && viewType == AdapterObject.SUMMARY_RECORDING
            ) {
                // A true result is treated as a pending request: the item is kept and the download
                // continues in onRequestPermissionsResult.
                if (PermissionsUtil.checkAndRequestPermissions(
                        this,
                        PermissionsUtil.FILE,
                        PermissionsUtil.REQUEST_FILE
                    )
                ) {
                    savedItem = item
                    return
                }
                downloadRecording(item)
            } else {
                GlobalUtil.navigateToUrl(
                    activity,
                    item.url,
                    uberCustomTabHelper?.session
                )
            }
        }
    }

    /**
     * The banner and list changes happen before the request completes and are not rolled back on
     * failure, where the error is only logged.
     */
    override fun onFeedbackSubmit(rating: Int, reason: String?, notes: String?) {
        summaryAdapter?.showThankYouBanner()
        summaryAdapter?.updateRatingsFeedbackVisibility(false)
        conferenceSummaryList.scrollToPosition(0)
        apiDisposables.add(
            Api.getInstance()
                .submitCallFeedback(callId, myParticipantId, rating, reason, notes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onCallFeedbackSuccess(), GlobalUtil.logConsumerThrowableOnError(TAG))
        )
    }

    override fun showFeedbackForm() {
        // A position comes back only when the call yields a non-null value, and only then is the
        // list scrolled to that row.
        summaryAdapter?.updateRatingsFeedbackVisibility(true)?.let {
            linearLayoutManager?.scrollToPositionWithOffset(it, 0)
        }
    }

    override fun showUpgradeDialogFragment() {
        // commitAllowingStateLoss lets the dialog be added even after state was saved; the
        // transaction is then not kept if state is restored.
        fragmentManager?.let {
            it.beginTransaction()?.apply {
                add(UpgradeDialogFragment.newInstance(), UpgradeDialogFragment.TAG)
            }?.commitAllowingStateLoss()
        }
    }
}
