/*
 * Stand-in for Firebase Cloud Messaging's instance id service (FCM is not rebuilt). A Robolectric
 * shadow of FirebaseInstanceId, installed by robolectric.properties: the instance needs no
 * FirebaseApp, and getInstanceId hands out this installation's id and push token, made once per
 * process, as the service would after registering the device.
 */
package com.google.firebase.iid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.inject.Provider
import com.google.firebase.heartbeatinfo.HeartBeatInfo
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.platforminfo.UserAgentPublisher
import java.util.UUID
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(FirebaseInstanceId::class)
class ShadowFirebaseInstanceId {

    @Implementation
    fun __constructor__(app: FirebaseApp?, metadata: Metadata?, executor: Executor?, callbackExecutor: Executor?,
                        userAgent: Provider<UserAgentPublisher>?, heartBeat: Provider<HeartBeatInfo>?,
                        installations: FirebaseInstallationsApi?) {
    }

    @Implementation
    fun getInstanceId(): Task<InstanceIdResult> = Tasks.forResult(registration)

    companion object {
        // One id and token, already resolved, for the whole process; the service fetches its token
        // over the network and may rotate it.
        private val registration = object : InstanceIdResult {
            private val id = UUID.randomUUID().toString()
            private val token = "$id:${UUID.randomUUID()}"
            override fun getId(): String = id
            override fun getToken(): String = token
        }
        private val shared by lazy { FirebaseInstanceId(null, null, null, null, null, null, null) }

        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseInstanceId = shared
    }
}
