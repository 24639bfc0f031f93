/*
 * Resolves host names for native code: native calls resolve with a userData handle, and the result
 * arrives later through nativeResolved as IPv4 and IPv6 address lists plus an error code. Each
 * request becomes a Query kept in a map keyed by userData, so native cancel and destroy can find
 * it. Entries leave the map on completion, failure or cancellation. On Android Q and later, Query
 * issues separate A and optional AAAA lookups through DnsResolver and reports once every requested
 * family has answered. Older releases run one blocking InetAddress lookup on the shared executor
 * and split its result by family. init must run before resolve or destroy, because executor is
 * lateinit.
 */
package com.garbeno.switchrtc.internal.network

import android.net.DnsResolver
import android.os.Build
import android.os.CancellationSignal

import androidx.annotation.RequiresApi

import com.garbeno.switchrtc.LogLevel
import com.garbeno.switchrtc.LogTag
import com.garbeno.switchrtc.Logger
import com.garbeno.switchrtc.SwitchRTCErrorCode
import com.garbeno.switchrtc.util.TimeProfile
import com.garbeno.switchrtc.util.concurrent.NamedThreadFactory

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException

import org.webrtc.CalledByNative

/**
 * DNS resolver called from the native code.
 */
internal class Manager {

    companion object {

        private var factory = NamedThreadFactory("DNSResolver")

        /**
         * Pending queries keyed by the native userData handle; a reused handle overwrites the
         * earlier entry.
         */
        private val queries = ConcurrentHashMap<Long, Query>()

        /**
         * Runs the DnsResolver callbacks and the blocking lookups; reading it before init throws.
         */
        private lateinit var executor: ExecutorService

        @JvmStatic
        fun init() {
            // Calling init again shuts the previous pool down with interrupts, so its in-flight
            // lookups are abandoned.
            if (::executor.isInitialized) {
                executor.shutdownNow()
            }

            executor = Executors.newFixedThreadPool(2, factory)
        }

        @JvmStatic
        fun destroy() {
            synchronized(Companion) {
                for (query in queries.values) {
                    // Passing false marks each query as notified without calling native, so late
                    // DNS answers are dropped silently.
                    query.cancel(false)
                }

                queries.clear()
            }

            executor.shutdownNow()
            // A fresh executor keeps the property initialized after destroy; a later init shuts it
            // down and replaces it.
            executor = Executors.newSingleThreadScheduledExecutor()
        }

        /**
         * Returns a start status at once, while the addresses come later through nativeResolved.
         * The query is registered before it starts, because onError removes the entry without
         * holding the Companion lock and must not run before the entry exists.
         */
        @CalledByNative
        @JvmStatic
        private fun resolve(
            targetName: String,
            resolutionTypeString: String,
            transportTypeString: String,
            defaultPort: Long,
            ipV6Enabled: Boolean,
            userData: Long,
        ): Int = synchronized(Companion) {
            val query = Query(targetName, resolutionTypeString, transportTypeString, defaultPort, ipV6Enabled, userData)

            queries[userData] = query

            val result = query.resolve()

            if (result != SwitchRTCErrorCode.SUCCESS) {
                // On Q and later, Query.resolve always reports success, so only a rejected pre-Q
                // submit reaches this branch.
                queries.remove(userData)
            }

            result.value
        }

        @CalledByNative
        @JvmStatic
        private fun cancel(userData: Long) {
            synchronized(Companion) {
                // cancel(true) still reports CANCELLED_DNS_RESOLUTION unless a result was already
                // sent.
                queries.remove(userData)?.cancel(true)
            }
        }

        @JvmStatic
        private external fun nativeResolved(
            code: Int,
            ipv4Count: Int,
            ipv4Addrs: Array<String>,
            ipv6Count: Int,
            ipv6Addrs: Array<String>,
            userData: Long,
            threadName: String = Thread.currentThread().name,
        )

        /**
         * ipv4Signal and ipv6Signal double as pending flags: a family is outstanding while its
         * signal is non-null, and the answer is sent once both are null.
         */
        data class Query(
            val targetName: String,
            val resolutionTypeString: String,
            val transportTypeString: String,
            val defaultPort: Long,
            val ipv6Enabled: Boolean,
            val userData: Long,
        ) {

            private var ipv4Signal: CancellationSignal? = CancellationSignal()
            private var ipv6Signal: CancellationSignal? = if (ipv6Enabled) CancellationSignal() else null

            private var timeProfile = TimeProfile()

            // Keeps the first family's addresses until the other family answers.
            private var addrs = arrayOf<String>()

            // Ensures native receives at most one result for this query.
            private var notified = false

            fun resolve(): SwitchRTCErrorCode = synchronized(this) {
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                        query(DnsResolver.TYPE_A)

                        if (ipv6Enabled) {
                            query(DnsResolver.TYPE_AAAA)
                        }

                        SwitchRTCErrorCode.SUCCESS
                    }
                    else -> {
                        query()
                    }
                }
            }

            // Pre-Q path: submits handleQuery and reports whether the executor accepted it.
            @Suppress("BlockingMethodInNonBlockingContext")
            private fun query(): SwitchRTCErrorCode = synchronized(this) {
                Logger.log(
                    LogLevel.Debug,
                    LogTag.DNS,
                    "query",
                    FILENAME,
                    "Starting sync DNS query: target=$targetName, transport=$transportTypeString, " +
                        "defaultPort=$defaultPort",
                )

                val signal = CancellationSignal()

                try {
                    val future = executor.submit { handleQuery(signal) }

                    // Forward the cancellation signal
                    signal.setOnCancelListener { future.cancel(true) }

                    // Both fields share the one signal because a single getAllByName call covers
                    // both families. They are set under this lock, so the synchronized stop calls
                    // made by the worker see this signal.
                    this.ipv4Signal = signal
                    this.ipv6Signal = if (ipv6Enabled) signal else null

                    SwitchRTCErrorCode.SUCCESS
                } catch (e: RejectedExecutionException) {
                    Logger.log(
                        LogLevel.Error,
                        LogTag.DNS,
                        "query",
                        FILENAME,
                        "Failed to start DNS query: target=$targetName, transport=$transportTypeString; reason: $e",
                    )
                    SwitchRTCErrorCode.FAILED_TO_PERFORM_DNS_RESOLUTION
                }
            }

            // The AAAA list is handed over first and the A list second, so the second onSuccess
            // call finds both signals cleared and sends the combined answer.
            private fun handleQuery(signal: CancellationSignal) {
                if (signal.isCanceled) return

                Logger.log(
                    LogLevel.Debug,
                    LogTag.DNS,
                    "handleQuery",
                    FILENAME,
                    "processing sync DNS query: target=$targetName, transport=$transportTypeString, " +
                        "defaultPort=$defaultPort",
                )

                val addresses = try {
                    InetAddress.getAllByName(targetName)
                } catch (e: UnknownHostException) {
                    // A cancelled query has already been settled by cancel, so an error is
                    // reported only while the signal is still live.
                    if (!signal.isCanceled) {
                        onError(
                            DnsResolver.TYPE_A,
                            false,
                            e,
                            SwitchRTCErrorCode.NO_ADDRESSES_FROM_DNS_RESOLUTION,
                        )
                    }
                    return
                } catch (e: SecurityException) {
                    if (!signal.isCanceled) {
                        onError(DnsResolver.TYPE_A, false, e)
                    }
                    return
                } catch (e: InterruptedException) {
                    // Interruption comes from future.cancel(true); the query is reported as
                    // cancelled unless a result was already sent.
                    cancel(true)
                    return
                }

                if (signal.isCanceled) return

                if (ipv6Enabled) {
                    onSuccess(
                        DnsResolver.TYPE_AAAA,
                        addresses.filterIsInstance<Inet6Address>().mapNotNull { addr -> addr.hostAddress }.toTypedArray(),
                    )
                }

                onSuccess(
                    DnsResolver.TYPE_A,
                    addresses.filterIsInstance<Inet4Address>().mapNotNull { addr -> addr.hostAddress }.toTypedArray(),
                )
            }

            // Starts one asynchronous lookup for TYPE_A or TYPE_AAAA. Its callbacks run on
            // executor, and its own signal lets stop or cancel abort it.
            @Suppress("BlockingMethodInNonBlockingContext")
            @RequiresApi(Build.VERSION_CODES.Q)
            private fun query(nsType: Int) = synchronized(this) {
                Logger.log(
                    LogLevel.Debug,
                    LogTag.DNS,
                    "query",
                    FILENAME,
                    "Starting DNS ${if (nsType == DnsResolver.TYPE_AAAA) "IPv6" else "IPv4"} query: " +
                        "target=$targetName, transport=$transportTypeString, defaultPort=$defaultPort",
                )

                DnsResolver.getInstance().query(
                    null, // use the default OS-specific network automatically
                    targetName,
                    nsType,
                    DnsResolver.FLAG_NO_CACHE_STORE,
                    executor,
                    signal(nsType),
                    object : DnsResolver.Callback<List<InetAddress>> {
                        override fun onAnswer(answer: List<InetAddress>, rcode: Int) {
                            // 0 is the NOERROR response code
                            if (rcode == 0) {
                                onSuccess(nsType, answer.mapNotNullTo(arrayListOf()) { it.hostAddress }.toTypedArray())
                            } else {
                                // Example: rcode 3 maps to NO_ADDRESSES_FROM_DNS_RESOLUTION in
                                // onError; any other non-zero code maps to
                                // FAILED_TO_PERFORM_DNS_RESOLUTION.
                                this@Query.onError(
                                    nsType,
                                    false,
                                    DNSResponseException(rcode),
                                )
                            }
                        }

                        override fun onError(error: DnsResolver.DnsException) {
                            // ERROR_PARSE only adds a note to the log; an error without a cause is
                            // reported with a placeholder AssertionError.
                            this@Query.onError(
                                nsType,
                                error.code == DnsResolver.ERROR_PARSE,
                                error.cause ?: AssertionError("Unknown failure"),
                            )
                        }
                    },
                )
            }

            private fun nativeResolved(
                errorCode: SwitchRTCErrorCode,
                ipv4Addrs: Array<String> = arrayOf(),
                ipv6Addrs: Array<String> = arrayOf(),
            ) {
                queries.remove(userData)

                synchronized(this) {
                    if (!notified) {
                        notified = true

                        Manager.nativeResolved(
                            errorCode.value,
                            ipv4Addrs.size,
                            ipv4Addrs,
                            ipv6Addrs.size,
                            ipv6Addrs,
                            userData,
                        )
                    }
                }
            }

            private fun onSuccess(nsType: Int, addrs: Array<String>) = synchronized(this) {
                Logger.log(
                    LogLevel.Debug,
                    LogTag.DNS,
                    "onSuccess",
                    FILENAME,
                    "Resolved target $transportTypeString:$targetName:0 via $resolutionTypeString in " +
                        "${timeProfile.totalElapsedTime} ms with ${if (nsType == DnsResolver.TYPE_AAAA) "IPv6" else "IPv4"} " +
                        "addresses: ${addrs.contentToString()}",
                )

                stop(nsType)

                if (ipv4Signal == null && ipv6Signal == null) {
                    nativeResolved(
                        SwitchRTCErrorCode.SUCCESS,
                        if (nsType == DnsResolver.TYPE_AAAA) this.addrs else addrs,
                        if (nsType == DnsResolver.TYPE_AAAA) addrs else this.addrs,
                    )
                } else {
                    this.addrs = addrs
                }
            }

            // Any failure ends the whole query: both lookups are cancelled and native gets the
            // error with empty lists, even if the other family had succeeded.
            private fun onError(
                nsType: Int,
                parseError: Boolean,
                error: Throwable,
                errorCode: SwitchRTCErrorCode = SwitchRTCErrorCode.FAILED_TO_PERFORM_DNS_RESOLUTION,
            ) {
                // A DNSResponseException brings its own mapping, which overrides the errorCode
                // argument.
                val err = when (error) {
                    is DNSResponseException -> error.errorCode
                    else -> errorCode
                }

                queries.remove(userData)

                synchronized(this) {
                    stop(DnsResolver.TYPE_AAAA)
                    stop(DnsResolver.TYPE_A)

                    Logger.log(
                        LogLevel.Error,
                        LogTag.DNS,
                        "onError",
                        FILENAME,
                        "Failed DNS ${if (nsType == DnsResolver.TYPE_AAAA) "IPv6" else "IPv4"} query in " +
                            "${timeProfile.totalElapsedTime} ms: " +
                            "target=$targetName, transport=$transportTypeString, defaultPort=$defaultPort; " +
                            "error=$err, reason=${error::class.java.simpleName}: ${error.message}" +
                            if (parseError) " (parsing failure)" else "",
                    )

                    nativeResolved(err)
                }
            }

            // Null for a family that was never requested or has already finished.
            private fun signal(nsType: Int): CancellationSignal? =
                if (nsType == DnsResolver.TYPE_AAAA) ipv6Signal else ipv4Signal

            private fun stop(nsType: Int) = synchronized(this) {
                if (nsType == DnsResolver.TYPE_AAAA) {
                    ipv6Signal?.cancel()
                    ipv6Signal = null
                } else {
                    ipv4Signal?.cancel()
                    ipv4Signal = null
                }
            }

            // With notify true, notified stays false, so nativeResolved can send
            // CANCELLED_DNS_RESOLUTION and then set it. With notify false, notified becomes true,
            // so no callback is ever sent.
            fun cancel(notify: Boolean) = synchronized(this) {
                ipv4Signal?.cancel()
                ipv6Signal?.cancel()

                ipv4Signal = null
                ipv6Signal = null

                if (!notified) {
                    notified = !notify

                    if (notify) {
                        nativeResolved(SwitchRTCErrorCode.CANCELLED_DNS_RESOLUTION)
                    }
                }
            }
        }

        private const val FILENAME = "Manager.kt"
    }
}
