package com.solvino.network

import android.os.Build

import com.garbeno.common.Logger
import com.solvino.event.UnauthorizedError
import com.solvino.model.Storage
import com.solvino.util.SyncUtil

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

class AuthorizationInterceptor(
    private val appVersion: String
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val requestUrl = originalRequest.url.toString()
        var resultResponse: Response

        val serverUrl = Api.getServerUrl()

        // The token endpoint is sent without auth headers so the refresh call itself cannot
        // trigger another refresh.
        if (requestUrl == "$serverUrl/oauth2/token") {
            return chain.proceed(originalRequest)
        }

        // Only requests to this host get auth headers; any other URL passes through unchanged.
        if (requestUrl.startsWith(serverUrl)) {
            val response = chain.proceed(makeRequestWithAuthHeader(originalRequest))
            if (response.isSuccessful) {
                return response
            }

            try {
                // The body stream can be read only once, so it is kept as a string and rebuilt
                // below.
                val responseContentString = response.body?.string().orEmpty()
                val contentType = response.body?.contentType()

                Logger.log(TAG, response.code.toString() + responseContentString)

                val storage = Storage.getInstance()
                val authToken = storage.authToken

                // If the token is expired or invalid, refresh it and retry the request.
                if (isInvalidTokenProblem(responseContentString) && authToken != null) {
                    // Serialises refreshes so concurrent 401s trigger at most one refresh per
                    // expired token; later callers see the new token and just retry.
                    return synchronized(this) {
                        // Re-read under the lock, another request may already have refreshed it
                        val currentAuthToken = Storage.getInstance().authToken
                        // If another request already replaced the rejected token and it is not
                        // expired, the failure is retried with the current token without refreshing.
                        if (currentAuthToken != null && (currentAuthToken.isExpired()
                                    || currentAuthToken.accessToken == authToken.accessToken)) {
                            val newAuthToken = SyncUtil.synchronouslyRefreshAuthToken()
                            // post an unauthorized error on the event bus if newAuthToken is null
                            // Which means we tried refreshing the token and got no luck
                            if (newAuthToken == null) {
                                EventBus.getDefault().postSticky(UnauthorizedError())
                            }

                            // A failed refresh stores null, so the retry and later requests send
                            // an empty Bearer value.
                            Storage.getInstance().authToken = newAuthToken
                        }

                        // retry with new access token
                        chain.proceed(makeRequestWithAuthHeader(originalRequest))
                    }
                }

                // we got string body, so we make a new body request and add to the original response
                val newResponseBody = ResponseBody.create(contentType, responseContentString)
                // Returns the original response with a fresh body built from the consumed string,
                // so callers can still read it.
                resultResponse = response.newBuilder().body(newResponseBody).build()
            } catch (e: Exception) {
                // catch ANY exception
                Logger.log(TAG, e, Logger.LEVEL.E)
                // If reading or retrying fails, the error is passed on to the caller.
                throw if (e is IOException) e else IOException(e)
            }

            return resultResponse
        }

        return chain.proceed(originalRequest)
    }

    /**
     * Matches by substring anywhere in the body, so any error text containing these markers counts
     * as a token problem.
     */
    private fun isInvalidTokenProblem(bodyString: String): Boolean {
        return (bodyString.contains(INVALID_TOKEN)
                || bodyString.contains(EXPIRED_TOKEN)
                || bodyString.contains(USER_AUTH_REQUIRED)
                || bodyString.contains(USER_NOT_EXIST)
                || bodyString.contains(UNAUTHORIZED))
    }

    private fun makeRequestWithAuthHeader(request: Request): Request {
        val requestBuilder = request.newBuilder()

        for ((key, value) in makeHeaders()) {
            // A header the request already carries (the logout's token) is kept, not sent twice.
            if (request.header(key) == null) requestBuilder.addHeader(key, value)
        }

        return requestBuilder.build()
    }

    private fun makeHeaders(): HashMap<String, String> {
        return hashMapOf(
            "User-agent" to ("Android/" + Build.VERSION.SDK_INT + " SolviNo/" + appVersion + " app=1"),
            "Authorization" to authorizationBearerToken,
            "X-UC-Token" to Storage.getInstance().getUCToken()
        )
    }

    companion object {
        private val TAG = AuthorizationInterceptor::class.java.simpleName

        private const val INVALID_TOKEN = "invalid_token"
        private const val EXPIRED_TOKEN = "expired_token"
        private const val USER_AUTH_REQUIRED = "UserAuthenticationRequired"
        private const val USER_NOT_EXIST = "UserDoesNotExist"
        private const val UNAUTHORIZED = "Unauthorized"

        /**
         * @return Stored ACCESS TOKEN prefixed with Bearer, if available
         */
        val authorizationBearerToken: String
            get() {
                val authToken = Storage.getInstance().authToken

                // With no stored token the Authorization header is sent as an empty string.
                return if (authToken != null) {
                    "Bearer " + authToken.accessToken
                } else ""
            }
    }
}
