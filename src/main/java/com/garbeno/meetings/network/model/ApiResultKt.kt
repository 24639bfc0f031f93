/*
 * Turns Retrofit responses and call exceptions into ApiResult and branches on it. It also retries
 * failed calls and maps ApiError into Kotlin Result failures. Response.validate decides between
 * Success and Failure by the raw HTTP status. Call.validate runs the call synchronously and sends
 * any thrown exception through toApiResult. runWithRetry depends on toApiResult leaving code null
 * only for IO-type failures.
 */
package com.garbeno.meetings.network.model

import com.garbeno.common.logging.Logger2
import kotlinx.coroutines.delay
import okhttp3.Headers
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

const val UNKNOWN_RESPONSE_ERROR = "Unknown response error"

fun <T> Response<T>.validate(): ApiResult<T> {
    val response = raw()
    return if (response.isSuccessful) {
        ApiResult.Success(response.headers, body() as T)
    } else {
        ApiResult.Failure(
            ApiError(
                code = response.code,
                message = errorBody()?.string().orEmpty()
            )
        )
    }
}

fun <T> Call<T>.validate(dmLog: Logger2): ApiResult<T> = try {
    execute().validate()
} catch (e: Exception) {
    // The log tag is the class's simple name, "ApiResult".
    e.toApiResult(ApiResult::class.simpleName.toString(), dmLog)
}

/**
 * route [onSuccess] or [onFailure] of [ApiResult], providing the corresponding value from each.
 */
inline fun <T, R> ApiResult<T>.fold(onSuccess: (T) -> R, onFailure: (ApiError) -> R): R = when (this) {
    is ApiResult.Success -> onSuccess(result)
    is ApiResult.Failure -> onFailure(error)
}

/**
 * Similar to [fold] but with HTTP headers included in the [ApiResult.Success]
 */
inline fun <T, R> ApiResult<T>.foldWithHeaders(onSuccess: (Headers?, T) -> R, onFailure: (ApiError) -> R): R = when (this) {
    is ApiResult.Success -> onSuccess(headers, result)
    is ApiResult.Failure -> onFailure(error)
}

/**
 * Runs a block n times, until [ApiResult] is not a [ApiResult.Failure] or there is a specific [ApiError.code]
 */
suspend inline fun <T> runWithRetry(
    times: Int = 3,
    minDelay: Long = 200,
    maxDelay: Long = 1000,
    factor: Double = 2.5,
    block: () -> ApiResult<T>
): ApiResult<T> {
    // With defaults (3 tries), a retried failure waits 200 ms, then 500 ms (200 x 2.5), and a
    // further step would be capped at 1000. The third try's result is returned as is.
    var currentDelay = minDelay
    // With times of 1 or less the loop is skipped and block runs once.
    repeat(times - 1) {
        val apiResult = block()
        if (apiResult !is ApiResult.Failure) return apiResult
        // Stops early on HTTP errors, which have a code, and on unrecognized exceptions. Only
        // code-less failures such as IO errors are retried.
        if (apiResult.error.code != null || apiResult.error.message == UNKNOWN_RESPONSE_ERROR) return apiResult
        delay(currentDelay)
        currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
    }
    return block()
}

fun <T> ApiError.toApiException(): Throwable {
    return ApiException(code, message)
}

fun <T> Exception.toApiResult(tag: String, dmLog: Logger2): ApiResult.Failure<T> {
    dmLog.d(tag, "Exception on API request $this", null)
    return when (this) {
        is HttpException -> ApiResult.Failure(ApiError(code(), message()))
        is IOException -> ApiResult.Failure(ApiError(message = message.orEmpty()))
        else -> ApiResult.Failure(ApiError(message = UNKNOWN_RESPONSE_ERROR))
    }
}

fun <T> ApiError.toException(): NetworkResult<T> {
    return Result.failure(ApiException(code, message))
}

fun <T> ApiError.toExceptionOrNull(): Throwable? {
    return toException<T>().exceptionOrNull()
}

/**
 * Wraps a non-null value as success, and null as a failure with no code.
 */
fun <T : Any> T?.toResult(): NetworkResult<T> {
    return if (this != null) {
        Result.success(this)
    } else {
        Result.failure(ApiException(message = "Response body is null"))
    }
}
