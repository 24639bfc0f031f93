/*
 * Wraps Retrofit calls in a Success or Failure result: validate runs a call and turns non-2xx
 * responses and IOExceptions into an ApiError, and fold handles both cases in one expression.
 */
package com.solvino.network

import com.garbeno.common.Logger

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response

sealed class ApiResult<out Type> {

    data class Success<out Type>(val result: Type) : ApiResult<Type>()
    data class Failure<out Type>(val error: ApiError) : ApiResult<Type>()
}

fun <R, Type> ApiResult<Type>.fold(
    onSuccess: (value: Type) -> R,
    onFailure: (value: ApiError) -> R
): R = when (this) {
    is ApiResult.Success -> onSuccess(result)
    is ApiResult.Failure -> onFailure(error)
}

internal fun <ResultType> Call<ResultType?>.validate(): ApiResult<ResultType?> =
    try {
        // execute runs the request on the calling thread, and only IOException is caught, so other
        // exceptions reach the caller.
        execute().run {
            val result: ResultType? = body()
            if (isSuccessful) {
                ApiResult.Success(result)
            } else {
                val errorCode = code()
                // For example, a 404 with body "missing" gives ApiError(404, "missing"), and a
                // missing error body gives an empty message.
                val errorMessage = errorBody()?.string() ?: ""
                ApiResult.Failure(ApiError(errorCode, errorMessage))
            }
        }
    } catch (throwable: IOException) {
        Logger.log("ApiResult", "Exception on API request $throwable")
        ApiResult.Failure(ApiError(message = throwable.message ?: ""))
    }
