/*
 * Builds AblySubscriptionManagerImpl instances from ten javax.inject Providers that the factory
 * holds. The constructor and create only store the providers. Nothing is resolved until get, which
 * asks each provider for a value and passes the values to newInstance in a fixed order. Callers
 * that already hold the values can call newInstance directly and skip the providers.
 */
package com.garbeno.ably.data;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.Flow;

import com.garbeno.common.logging.Logger2;

import com.garbeno.common.tracing.PerformanceTracer;

import com.garbeno.ably.data.network.api.AblyAuthApi;

import javax.inject.Provider;

public final class AblySubscriptionManagerImpl_Factory implements Provider {
    /**
     * The ten provider fields are set once in the constructor and never reassigned. Their order is
     * the parameter order that newInstance forwards to the AblySubscriptionManagerImpl
     * constructor.
     */
    private final Provider<AblyAuthApi> ablyAuthApiProvider;
    private final Provider<String> ablyRealtimeHostProvider;
    /**
     * newInstance passes the array returned by this provider to the constructor by reference.
     */
    private final Provider<String[]> ablyFallbackHostsProvider;
    private final Provider<String> deviceIdProvider;
    private final Provider<Flow<Long>> userIdFlowProvider;
    private final Provider<Logger2> appLogProvider;
    private final Provider<AblyPayloadProcessor> payloadProcessorProvider;
    private final Provider<CoroutineScope> externalScopeProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<PerformanceTracer> firebasePerformanceTracerProvider;

    public AblySubscriptionManagerImpl_Factory(Provider<AblyAuthApi> ablyAuthApiProvider, Provider<String> ablyRealtimeHostProvider, Provider<String[]> ablyFallbackHostsProvider, Provider<String> deviceIdProvider, Provider<Flow<Long>> userIdFlowProvider, Provider<Logger2> appLogProvider, Provider<AblyPayloadProcessor> payloadProcessorProvider, Provider<CoroutineScope> externalScopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<PerformanceTracer> firebasePerformanceTracerProvider) {
        this.ablyAuthApiProvider = ablyAuthApiProvider;
        this.ablyRealtimeHostProvider = ablyRealtimeHostProvider;
        this.ablyFallbackHostsProvider = ablyFallbackHostsProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.userIdFlowProvider = userIdFlowProvider;
        this.appLogProvider = appLogProvider;
        this.payloadProcessorProvider = payloadProcessorProvider;
        this.externalScopeProvider = externalScopeProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.firebasePerformanceTracerProvider = firebasePerformanceTracerProvider;
    }

    /**
     * Static counterpart of the constructor. It calls no provider, so dependencies stay unresolved
     * until get runs.
     */
    public static AblySubscriptionManagerImpl_Factory create(Provider<AblyAuthApi> ablyAuthApiProvider, Provider<String> ablyRealtimeHostProvider, Provider<String[]> ablyFallbackHostsProvider, Provider<String> deviceIdProvider, Provider<Flow<Long>> userIdFlowProvider, Provider<Logger2> appLogProvider, Provider<AblyPayloadProcessor> payloadProcessorProvider, Provider<CoroutineScope> externalScopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<PerformanceTracer> firebasePerformanceTracerProvider) {
        return new AblySubscriptionManagerImpl_Factory(ablyAuthApiProvider, ablyRealtimeHostProvider, ablyFallbackHostsProvider, deviceIdProvider, userIdFlowProvider, appLogProvider, payloadProcessorProvider, externalScopeProvider, ioDispatcherProvider, firebasePerformanceTracerProvider);
    }

    /**
     * Takes resolved values instead of providers. Arguments are forwarded positionally, so
     * swapping the host and deviceId strings would compile but wire them wrongly.
     */
    public static AblySubscriptionManagerImpl newInstance(AblyAuthApi ablyAuthApi, String host, String[] fallbackHosts, String deviceId, Flow<Long> userIdFlow, Logger2 appLog, AblyPayloadProcessor payloadProcessor, CoroutineScope externalScope, CoroutineDispatcher ioDispatcher, PerformanceTracer firebasePerformanceTracer) {
        return new AblySubscriptionManagerImpl(ablyAuthApi, host, fallbackHosts, deviceId, userIdFlow, appLog, payloadProcessor, externalScope, ioDispatcher, firebasePerformanceTracer);
    }

    @Override
    public AblySubscriptionManagerImpl get() {
        // Each call invokes every provider's get once, in field order, and builds a new instance.
        // Whether dependencies are shared between instances depends on what each provider returns.
        // An exception from any provider propagates, and no instance is built.
        return newInstance(this.ablyAuthApiProvider.get(), this.ablyRealtimeHostProvider.get(), this.ablyFallbackHostsProvider.get(), this.deviceIdProvider.get(), this.userIdFlowProvider.get(), this.appLogProvider.get(), this.payloadProcessorProvider.get(), this.externalScopeProvider.get(), this.ioDispatcherProvider.get(), this.firebasePerformanceTracerProvider.get());
    }
}
