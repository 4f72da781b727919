/*
 * Converts a Retrofit response or a thrown error into one of three outcomes: an error with a
 * message, an empty result, or a success holding the body and the raw "link" header. Callers can
 * then match on the sealed type instead of checking status codes.
 */
package de.zendefen.app.dal

import retrofit2.Response

sealed class ApiResponse<T>
{
    companion object
    {
        fun <T> create(error: Throwable): ApiErrorResponse<T>
        {
            return ApiErrorResponse(error.message ?: "unknown error")
        }

        fun <T> create(response: Response<T>): ApiResponse<T>
        {
            if (response.isSuccessful)
            {
                val body = response.body()
                // A 2xx response with no body also counts as empty, so the success case never
                // holds null.
                return if (body == null || response.code() == 204)
                {
                    ApiEmptyResponse()
                }
                else
                {
                    val linkHeader = response.headers()?.get("link")
                    ApiSuccessResponse(
                        body = body,
                        linkHeader = linkHeader
                    )
                }
            }
            else
            {
                var errorMsg = response.errorBody()?.string()
                // An empty or missing error body falls back to the HTTP status message.
                if (errorMsg.isNullOrEmpty())
                {
                    errorMsg = response.message()
                }
                return ApiErrorResponse(errorMsg ?: "unknown error")
            }
        }
    }
}
