/*
 * Implements AuthenticationRepository: stores the auth token as Gson JSON, exposes it as a bearer
 * string, saves the login state, and reads a DpLogin token from a content provider. getDpToken
 * checks a runtime permission and connectivity first, then queries the provider on ioDispatcher
 * and maps the token column to a DpTokenResult. Token writes are launched on externalScope, while
 * getAuthToken blocks its caller until the read finishes.
 */
package com.solvino.model

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import auth.AuthenticationRepository
import com.garbeno.dpdmlogin.UcInitializationAdapter
import com.garbeno.dpdmlogin.model.AuthToken
import com.garbeno.dpdmlogin.model.DpTokenResult
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.microsoft.intune.mam.client.content.f_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import com.garbeno.common.logging.Logger2
import network.ConnectivityHandler
import storage.readAuthToken
import storage.readCanUseDpToken
import storage.saveAuthToken
import storage.saveLoginState

/** Stores the user's auth token and reads the DpLogin token */
internal class AuthenticationRepositoryImpl(
  private val context: Context,
  private val gson: Gson,
  private val dmLog: Logger2,
  private val connectivityHandler: ConnectivityHandler,
  private val externalScope: CoroutineScope,
  private val ioDispatcher: CoroutineDispatcher,
) : AuthenticationRepository {

  /**
   * When this is not granted, getDpToken returns null without querying the provider.
   */
  private fun hasDpLoginPermission(): Boolean {
    val permission =
      ContextCompat.checkSelfPermission(context, "co.switchapp.uclogin.permission")
    return permission == PackageManager.PERMISSION_GRANTED
  }

  override suspend fun canUseDpToken(): Boolean {
    return context.readCanUseDpToken()
  }

  /**
   * enable = true saves a login state of false. The write runs on a new Main-dispatcher scope, so
   * this returns before it completes.
   */
  override fun forceLogout(enable: Boolean) {
    CoroutineScope(Dispatchers.Main).launch {
      context.saveLoginState(!enable)
    }
  }

  /**
   * Returns an empty string, not null, when there is no token; for example, accessToken "abc"
   * gives "Bearer abc".
   */
  override fun getAuthBearerToken(): String {
    return getAuthToken()?.let { "Bearer ${it.accessToken}" } ?: ""
  }

  /**
   * runBlocking holds the calling thread until the stored JSON is read and parsed.
   */
  override fun getAuthToken(): AuthToken? {
    return runBlocking { gson.fromJson(context.readAuthToken(), AuthToken::class.java) }
  }

  /**
   * Returns null for a missing permission, no connection, no row or token column, or a
   * SecurityException. Returns UnknownError for unrecognized text or an IllegalStateException.
   */
  override suspend fun getDpToken(): DpTokenResult? {
    if (!hasDpLoginPermission()) {
      dmLog.d(
        TAG,
        "No permission to read DpLogin token",
      )
      return null
    }
    if (!connectivityHandler.isConnected()) {
      dmLog.d(
        TAG,
        "There is no internet",
      )
      return null
    }

    return withContext(ioDispatcher) {
      try {
        // The DpLogin token is read from its content provider
        val dpTokenCursor =
          f_2.h(
            context.contentResolver,
            Uri.parse("content://co.switchapp.uclogin/token"),
            null,
            null,
            null,
          )

        // use closes the cursor once mapping ends, even if mapping throws.
        val dpToken =
          dpTokenCursor?.use {
            val hasRow = it.moveToFirst()
            val tokenIndex = it.getColumnIndex("token")
            // This is null for an empty cursor or a missing token column, which gives a null
            // result.
            val tokenColumnName = if (hasRow && tokenIndex != -1) it.getString(tokenIndex) else null

            when {
              tokenColumnName == null -> {
                null
              }
              // Text starting with the bootstrap_config prefix is parsed as JSON, using a
              // dedicated type adapter for the initialization model.
              tokenColumnName.startsWith(UcInitializationModelData) -> {
                GsonBuilder()
                  .registerTypeAdapter(
                    DpTokenResult.UcInitializationModel::class.java,
                    UcInitializationAdapter(),
                  )
                  .create()
                  .fromJson(tokenColumnName, DpTokenResult.UcInitializationModel::class.java)
              }
              // This needs an exact string match; any other text is logged and reported as
              // UnknownError.
              tokenColumnName == "User not Linked to SolviNo" -> {
                DpTokenResult.UserNotLinked
              }
              else -> {
                dmLog.d(
                  TAG,
                  "Unknown DpLogin token error response: $tokenColumnName",
                )
                DpTokenResult.UnknownError
              }
            }
          }
        dpToken
      } catch (e: SecurityException) {
        // A denied provider access is logged as an error and gives null, the same as a missing
        // permission.
        dmLog.e(
          TAG,
          e.message ?: "No permission to read DpLogin token",
        )
        null
      } catch (e: IllegalStateException) {
        // A cursor state error gives UnknownError rather than null.
        dmLog.d(
          TAG,
          "Error while reading DpLogin token",
          e,
        )
        DpTokenResult.UnknownError
      }
    }
  }

  /**
   * This is fire-and-forget. A null token, or one with a null or empty accessToken, is ignored, so
   * this never clears a stored token. Otherwise the whole token is saved as JSON.
   */
  override fun setAuthToken(authToken: AuthToken?) {
    externalScope.launch {
      val token = authToken ?: return@launch
      val accessToken = token.accessToken
      if (accessToken.isNullOrEmpty()) {
        return@launch
      }
      val tokenJson = gson.toJson(authToken)
      context.saveAuthToken(tokenJson)
    }
  }

  companion object {
    /**
     * getDpToken uses this prefix to tell initialization-model JSON apart from other token values.
     */
    private const val UcInitializationModelData = "bootstrap_config"
    private const val TAG = "AuthenticationRepositoryImpl"
  }
}
