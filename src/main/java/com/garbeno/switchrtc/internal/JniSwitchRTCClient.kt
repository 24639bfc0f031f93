package com.garbeno.switchrtc.internal

import android.content.Context
import com.garbeno.switchrtc.SwitchRTC
import com.garbeno.switchrtc.media.VideoController

/**
 * JNI bridge to the native engine. Every method is external, so each Kotlin parameter list must
 * match the registered native signature in order and type; adding, removing or reordering a
 * parameter breaks binding at runtime, not at compile time. Every method takes a trailing
 * threadName that defaults to the calling thread's name.
 */
internal class JniSwitchRTCClient {

    /**
     * Initialize C++ code
     */
    @Throws(
        ClassNotFoundException::class,
        ClassFormatError::class,
        ClassCircularityError::class,
        ExceptionInInitializerError::class,
        NoSuchMethodError::class,
        NoSuchFieldError::class
    )
    /**
     * Must run before any other native method here. The Byte flags follow the C option structs
     * named in the group comments, so they carry numeric values rather than Kotlin Booleans;
     * unifiedModeEnabled alone is a Boolean. Each *Len argument must equal the size of the arrays
     * it describes. With iceServersLen = 2, for example, iceServersUsernames, iceServersPasswords
     * and iceServersServersUris must each hold two entries and are read by index. certs is one
     * String carrying numCerts certificates. The declared errors are the linkage and
     * initialization failures that JNI class and member lookup can raise.
     */
    external fun nativeInitialize(
        context: Context,
        observer: SwitchRTC.NativeObserver,

        // SWITCH_RTC_OPTIONS_t
        unifiedModeEnabled: Boolean,
        ipv6Enabled: Byte,
        useHWAcousticEchoCanceler: Byte,
        useHWNoiseSuppressor: Byte,
        redEnabled: Byte,
        useHWVideoCodecs: Byte,
        allowActiveSpeakerContent: Byte,

        // SWITCH_RTC_TURN_CFG
        turnEnabled: Byte,

        // SWITCH_RTC_TURN_STUN_CFG
        stunEnabled: Byte,

        // SWITCH_RTC_vABNF_3264_SETS
        iceServersLen: Int,

        // SWITCH_RTC_ABNF_3264_SET
        iceServersUsernames: Array<String>,
        iceServersPasswords: Array<String>,
        iceServersServersUris: Array<String>,

        // SWITCH_RTC_ICE_OPTIONS
        iceLiteEnabled: Byte,
        trickleIceEnabled: Byte,
        iceAbortTimeoutMS: Int,
        iceEarlyCompletionTimeoutMS: Int,
        handoverFromIceDuringSetupEnabled: Byte,

        // SWITCH_RTC_TRANSPORT_CC_OPTIONS
        transportCCEnabled: Byte,

        // SWITCH_RTC_MEDIA_TRANSPORT_TYPE
        transportType: Int,

        realm: String,
        proxy: String,
        connectTimeoutMS: Int,
        disconnectTimeoutMS: Int,
        registrationExpirationS: Int,
        apiKey: String,
        satisfactionModel: Int,

        // SWITCH_RTC_vQUALITY_REPORT_OPTIONS
        statisticsPeriodMS: Int,
        resolutionType: Int,
        dnsPrimingPeriodM: Int,
        dnsPrimingRetryDelayS: Int,
        dnsServersLen: Int,
        dnsServers: Array<String>,

        initTimeMS: Long,
        coldStartMS: Int,

        // TLS certificates
        numCerts: Int,
        certs: String,
        threadName: String = Thread.currentThread().name,
    ): Int

    /**
     * Destroys the native code resources.
     */
    external fun nativeDestroy(threadName: String = Thread.currentThread().name)

    /**
     * Wakes up switchrtc.
     *
     * @param reason Wakeup reason bitmask. see [WakeupReason]
     */
    external fun nativeWakeup(reason: Int, threadName: String = Thread.currentThread().name)

    /**
     * Change certain properties of the system
     */
    external fun nativeUpdateSystem(
        // SWITCH_RTC_OPTIONS_t
        unifiedModeEnabled: Boolean,
        ipv6Enabled: Byte,
        useHWAcousticEchoCanceler: Byte,
        useHWNoiseSuppressor: Byte,
        redEnabled: Byte,
        useHWVideoCodecs: Byte,
        allowActiveSpeakerContent: Byte,

        // SWITCH_RTC_TURN_CFG
        turnEnabled: Byte,

        // SWITCH_RTC_TURN_STUN_CFG
        stunEnabled: Byte,

        // SWITCH_RTC_vABNF_3264_SETS
        iceServersLen: Int,

        // SWITCH_RTC_ABNF_3264_SET
        iceServersUsernames: Array<String>,
        iceServersPasswords: Array<String>,
        iceServersServersUris: Array<String>,

        // SWITCH_RTC_ICE_OPTIONS
        iceLiteEnabled: Byte,
        trickleIceEnabled: Byte,
        iceAbortTimeoutMS: Int,
        iceEarlyCompletionTimeoutMS: Int,
        handoverFromIceDuringSetupEnabled: Byte,

        // SWITCH_RTC_TRANSPORT_CC_OPTIONS
        transportCCEnabled: Byte,

        // SWITCH_RTC_MEDIA_TRANSPORT_TYPE
        transportType: Int,

        realm: String,
        proxy: String,
        connectTimeoutMS: Int,
        disconnectTimeoutMS: Int,
        registrationExpirationS: Int,
        apiKey: String,
        satisfactionModel: Int,

        // SWITCH_RTC_vQUALITY_REPORT_OPTIONS
        statisticsPeriodMS: Int,
        resolutionType: Int,
        dnsPrimingPeriodM: Int,
        dnsPrimingRetryDelayS: Int,
        dnsServersLen: Int,
        dnsServers: Array<String>,

        coldStartMS: Int,
        threadName: String = Thread.currentThread().name,
    ): Int

    /**
     * headersKeys and headersVals are parallel arrays of headersLen entries, where key i pairs
     * with value i. timeKnown and nanoTicks travel together as an optional timestamp, and the same
     * pairing is used by the other timestamped calls below.
     */
    external fun nativeRegister(
        rid: String,
        timeKnown: Boolean,
        nanoTicks: Long,
        username: String,
        password: String,
        headersLen: Int,
        headersKeys: Array<String>,
        headersVals: Array<String>,
        threadName: String = Thread.currentThread().name
    ): Int

    /**
     * Takes the same argument layout as nativeRegister, with id in place of rid.
     */
    external fun nativeUpdateSession(
        id: String,
        timeKnown: Boolean,
        nanoTicks: Long,
        username: String,
        password: String,
        headersLen: Int,
        headersKeys: Array<String>,
        headersVals: Array<String>,
        threadName: String = Thread.currentThread().name
    ): Int

    external fun nativeDeregister(
        rid: String,
        timeKnown: Boolean,
        nanoTicks: Long,
        threadName: String = Thread.currentThread().name
    ): Int

    /**
     * Headers apply to the call identified by cid and use the same parallel-array rule as
     * nativeRegister.
     */
    external fun nativeSetHeaders(
        cid: String,
        timeKnown: Boolean,
        nanoTicks: Long,
        headersLen: Int,
        headersKeys: Array<String>,
        headersVals: Array<String>,
        threadName: String = Thread.currentThread().name
    ): Int

    /**
     * Its signature is identical to nativeCall, yet it binds to a separate native symbol, so the
     * two names cannot be merged without changing the native side.
     */
    external fun oldNativeCall(
        cid: String,
        timeKnown: Boolean,
        nanoTicks: Long,
        did: String,
        username: String,
        password: String,

        // SWITCH_RTC_INCALL_MESSAGES_CFG
        numRequestedRemoteVideoStreams: Int,
        serverMediaReconnectTimeoutS: Int,

        // SWITCH_RTC_INCALL_INITIAL_STATE
        audioPlayoutDisabled: Byte,
        audioRecordingDisabled: Byte,
        localAudioMuted: Byte,
        localVideoMuted: Byte,

        // SWITCH_RTC_RTP_CFG
        audioJitterBufferMaxPackets: Int,

        headersLen: Int,
        headersKeys: Array<String>,
        headersVals: Array<String>,
        videoController: VideoController,
        threadName: String = Thread.currentThread().name
    ): Int

    /**
     * The Byte initial-state flags set audio and video state when the call starts. videoController
     * is handed to native code for the call's video. The headers follow the parallel-array rule.
     */
    external fun nativeCall(
        cid: String,
        timeKnown: Boolean,
        nanoTicks: Long,
        did: String,
        username: String,
        password: String,

        // SWITCH_RTC_INCALL_MESSAGES_CFG
        numRequestedRemoteVideoStreams: Int,
        serverMediaReconnectTimeoutS: Int,

        // SWITCH_RTC_INCALL_INITIAL_STATE
        audioPlayoutDisabled: Byte,
        audioRecordingDisabled: Byte,
        localAudioMuted: Byte,
        localVideoMuted: Byte,

        // SWITCH_RTC_RTP_CFG
        audioJitterBufferMaxPackets: Int,

        headersLen: Int,
        headersKeys: Array<String>,
        headersVals: Array<String>,
        videoController: VideoController,
        threadName: String = Thread.currentThread().name
    ): Int

    /**
     * cid selects the call this state change applies to.
     */
    external fun nativeRinging(
        cid: String,
        timeKnown: Boolean,
        nanoTicks: Long,
        threadName: String = Thread.currentThread().name
    ): Int

    /**
     * Takes nativeCall's per-call configuration without did, username or password.
     */
    external fun nativeSetup(
        cid: String,
        timeKnown: Boolean,
        nanoTicks: Long,

        // SWITCH_RTC_INCALL_MESSAGES_CFG
        numRequestedRemoteVideoStreams: Int,
        serverMediaReconnectTimeoutS: Int,

        // SWITCH_RTC_INCALL_INITIAL_STATE
        audioPlayoutDisabled: Byte,
        audioRecordingDisabled: Byte,
        localAudioMuted: Byte,
        localVideoMuted: Byte,

        // SWITCH_RTC_RTP_CFG
        audioJitterBufferMaxPackets: Int,

        headersLen: Int,
        headersKeys: Array<String>,
        headersVals: Array<String>,
        videoController: VideoController,
        threadName: String = Thread.currentThread().name
    ): Int

    /**
     * cid selects the call to answer, with an optional timestamp as in the other calls.
     */
    external fun nativeAnswer(
        cid: String,
        timeKnown: Boolean,
        nanoTicks: Long,
        threadName: String = Thread.currentThread().name
    ): Int

    /**
     * Returns nothing, so the Kotlin side receives no result code from this call.
     */
    external fun nativeHangup(
        cid: String,
        threadName: String = Thread.currentThread().name
    )

    /**
     * error and reason are passed to native code together with id.
     */
    external fun nativeCancel(
        id: String,
        timeKnown: Boolean,
        nanoTicks: Long,
        error: Int,
        reason: String,
        threadName: String = Thread.currentThread().name
    )

    /**
     * Unlike the Byte flags in nativeCall and nativeSetup, these toggles take a Boolean.
     */
    external fun nativeSetAudioPlayout(
        cid: String,
        enabled: Boolean,
        threadName: String = Thread.currentThread().name
    )

    external fun nativeSetAudioRecording(
        cid: String,
        enabled: Boolean,
        threadName: String = Thread.currentThread().name
    )

    /**
     * source and type are Ints whose values are interpreted on the native side.
     */
    external fun nativeSetMute(
        cid: String,
        mute: Boolean,
        source: Int,
        type: Int,
        threadName: String = Thread.currentThread().name
    )

    /**
     * Sends a Dual-Tone Multi-Frequency (DTMF) signaling tone to the remote side.
     *
     * @param cid                        - Client-assigned call ID
     * @param dtmf                       - The DTMF tone to be sent
     * @param threadName                 - Don't care, just ignore. We use it for debugging.
     *
     * @return true if the call was successful, false otherwise
     */
    external fun nativeSendDtmf(
        cid: String,
        dtmf: String,
        threadName: String = Thread.currentThread().name
    ): Boolean

    /**
     * Declared as Unit, so no statistics come back through the return value.
     */
    external fun nativeGetCallStats(
        cid: String,
        threadName: String = Thread.currentThread().name
    ): Unit

    /**
     * Native code builds and returns the String.
     */
    external fun nativeGetActiveCallId(
        threadName: String = Thread.currentThread().name
    ): String

    /**
     * This function sets video streams that the application wants to receive.
     *
     * @param cid           - Client-assigned call ID
     * @param memberIds     - The id of participants for remote video streams
     * @param threadName    - Don't care, just ignore. We use it for debugging.
     *
     */
    external fun nativePinVideoStreams(
        cid: String,
        numVideoStreams: Int,
        mediaStreamIds: Array<String>,
        memberIds: LongArray,
        types: IntArray,
        qualities: IntArray,
        threadName: String = Thread.currentThread().name
    )

    /**
     * This function sets the video participants in the order of their working.
     *
     * @param cid           - Client-assigned call ID
     * @param membersLen    - How many members
     * @param members       - The id of participants for remote video streams (true == AV model)
     * @param threadName    - Don't care, just ignore. We use it for debugging.
     *
     */
    external fun nativeSetVideoParticipants(
        cid: String,
        membersLen: Int,
        members: LongArray,
        threadName: String = Thread.currentThread().name
    )

    /**
     * This function get the video participants in the order of their working.
     *
     * @param cid           - Client-assigned call ID
     * @param threadName    - Don't care, just ignore. We use it for debugging.
     *
     * @return long of member Ids in the active call
     */
    external fun nativeGetVideoParticipants(
        cid: String,
        threadName: String = Thread.currentThread().name
    ): LongArray
}
