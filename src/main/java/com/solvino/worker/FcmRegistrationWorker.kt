/*
 * Registers this device's Firebase instance token with the backend, as a background job run by
 * WorkManager. scheduleWork queues a single named job that waits for a network connection. doWork
 * blocks until the token is ready, then sends it together with the app's deviceId through Api.
 * Success cancels any work with the same tag, and failures are retried until the attempt limit.
 */
package com.solvino.worker

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.garbeno.common.Logger
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.solvino.SolviNo
import com.solvino.model.UserDevice
import com.solvino.network.Api

class FcmRegistrationWorker(appContext: Context, params: WorkerParameters) :
    Worker(appContext, params) {

    companion object {
        /**
         * The same string is the unique work name and the tag, so scheduleWork and cancelWork act
         * on the same job.
         */
        private const val WORK_NAME: String = "FcmRegistrationWorker"
        internal val TAG = FcmRegistrationWorker::class.java.simpleName

        fun scheduleWork(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val request = OneTimeWorkRequest.Builder(FcmRegistrationWorker::class.java)
                .setConstraints(constraints)
                .addTag(WORK_NAME)
                .build()
            // With REPLACE, scheduling again swaps out any pending job of this name instead of
            // adding a second one.
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                request
            )
        }

        fun cancelWork(context: Context) {
            WorkManager.getInstance(context).cancelAllWorkByTag(WORK_NAME)
        }
    }

    override fun doWork(): Result {
        Logger.log(TAG, "work started to register device")
        val instanceID = FirebaseInstanceId.getInstance()
        // Tasks.await blocks the worker's background thread until the instance ID task finishes,
        // or throws if it fails.
        val newToken: InstanceIdResult? = Tasks.await(instanceID.instanceId)
        var registrationSuccess = false
        Api.getInstance()
            .registerDevice((applicationContext as SolviNo).deviceId, newToken!!.token)
            .subscribe({ userDevice: UserDevice? ->
                registrationSuccess = true
                // Cancelling by tag stops any other queued run of this work once registration has
                // succeeded.
                cancelWork(applicationContext)
                Logger.log(TAG, "User Device ${userDevice!!.deviceId} registered", Logger.LEVEL.I)
            }, { error ->
                registrationSuccess = false
                Logger.logAndWriteToFile(TAG, "Failed to register device")
                Logger.log(TAG, error)
            })
        // runAttemptCount starts at 0, so runs 0 to 4 return retry and the run with count 5 gives
        // up, for at most six attempts.
        return when {
            registrationSuccess -> Result.success()
            runAttemptCount >= 5 -> {
                Result.failure()
            }
            else -> Result.retry()
        }
    }
}
