/*
 * Follows the injected Conference between onStart and onStop. Each chat update is added to the
 * adapter, and CONFERENCE_REFRESHED reloads the whole history. unseenChats counts lines added
 * while the newest row is off screen. Reaching the bottom, by hand or through the pill, sets the
 * count to zero and hides the pill. A sent line goes through Api on the io scheduler, and its
 * result is added the same way as a pushed one.
 */
package com.solvino.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvino.adapter.ChatAdapter
import com.solvino.databinding.FragmentChatBinding
import com.solvino.interfaces.AdapterObject
import com.solvino.model.Chat
import com.solvino.network.Api
import com.solvino.objects.conference.Conference
import com.solvino.objects.conference.ConferenceUpdate
import com.solvino.util.GlobalUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The conference's chat: its history, the lines that arrive while it shows, and a field to send
 * one. A line that arrives while the list is scrolled up is counted on the conversation pill
 * instead of moving the list.
 */
class ChatFragment : UberBaseFragment() {
    /**
     * onCreateView needs uber.conferenceComponent to be set. If it is null, inject is skipped and
     * the first read of this field throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var conference: Conference

    private lateinit var binding: FragmentChatBinding
    private lateinit var chatAdapter: ChatAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Live only between onStart and onStop.
     */
    private var updates: Disposable? = null
    /**
     * The number shown on the pill; only clearUnseen sets it back to zero.
     */
    private var unseenChats = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        uber.conferenceComponent?.inject(this)
        binding = FragmentChatBinding.inflate(inflater, container, false)

        chatAdapter = ChatAdapter(requireActivity())
        // showHistory needs only the adapter, so it can run before the list is wired.
        showHistory()
        // stackFromEnd fills from the bottom, so a short history sits by the input and a long one
        // opens on its newest line.
        layoutManager = LinearLayoutManager(activity).apply { stackFromEnd = true }
        binding.chatList.layoutManager = layoutManager
        binding.chatList.adapter = chatAdapter
        binding.chatList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any scroll that brings the last row into view clears the count, whether the user
                // or scrollToLatest moved the list.
                if (isAtLatest()) clearUnseen()
            }
        })
        binding.send.setOnClickListener { send() }
        binding.conversationPill.setOnClickListener { scrollToLatest() }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Updates are handled on the main thread because both branches change views.
        updates = conference.asObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ update ->
                when (update.type) {
                    "chat" -> update.chat?.let { addChat(it) }
                    ConferenceUpdate.CONFERENCE_REFRESHED -> showHistory()
                }
            }, GlobalUtil.logConsumerThrowableOnError(TAG))
    }

    override fun onStop() {
        updates?.dispose()
        super.onStop()
    }

    /**
     * Sends the typed line, trimmed; an empty line, or one typed while no call is running, is not
     * sent. The field empties once the server has the line.
     */
    fun send() {
        val message = binding.message.text.toString().trim()
        val callId = conference.call?.id
        if (message.isEmpty() || callId == null) return
        // Held in the base class's compositeDisposable rather than in updates, so onStop does not
        // cancel a send in flight.
        compositeDisposable.add(
            Api.getInstance().sendChat(conference.organizer, callId, conference.currentViewer?.id, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ chat ->
                    binding.message.setText("")
                    // Shows the line at once instead of waiting for it to come back on the
                    // channel.
                    addChat(chat)
                }, GlobalUtil.logConsumerThrowableOnError(TAG))
        )
    }

    private fun showHistory() {
        // A copy: the adapter inserts into its list, and the conference adds each line to its own.
        chatAdapter.setData(ArrayList<AdapterObject>(conference.getChats()))
    }

    /** A line already shown (the same id, as the sent line that comes back on the channel) is left out. */
    private fun addChat(chat: Chat) {
        // Read before inserting: afterwards the old last row is no longer the last. For example,
        // 10 rows with row 9 visible is at the latest, but after the insert 11 rows need row 10,
        // so a later check would wrongly count the line.
        val atLatest = isAtLatest()
        // When the adapter reports the line as not added, neither the scroll position nor the
        // count changes.
        if (!chatAdapter.addChat(chat)) return
        if (atLatest) {
            scrollToLatest()
        } else {
            // Pre-increment, so the pill gets the new total, e.g. 1 for the first unseen line.
            binding.conversationPill.setNewMessagesReceived(++unseenChats)
        }
    }

    private fun isAtLatest() =
        chatAdapter.itemCount == 0 || layoutManager.findLastVisibleItemPosition() >= chatAdapter.itemCount - 1

    private fun scrollToLatest() {
        // Jumps to the last index without animation.
        binding.chatList.scrollToPosition(chatAdapter.itemCount - 1)
        clearUnseen()
    }

    private fun clearUnseen() {
        // The guard avoids hiding the pill on every scroll while nothing is counted.
        if (unseenChats > 0) {
            unseenChats = 0
            binding.conversationPill.hide()
        }
    }
}
