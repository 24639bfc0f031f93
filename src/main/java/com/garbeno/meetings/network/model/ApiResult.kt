/*
 * Success keeps response headers with the body, and Failure keeps an ApiError.
 */
package com.garbeno.meetings.network.model

import okhttp3.Headers

typealias NetworkResult<T> = Result<T>

sealed class ApiResult<out T> {
    data class Success<T>(val headers: Headers?, val result: T) : ApiResult<T>()
    data class Failure<T>(val error: ApiError) : ApiResult<T>()
}
