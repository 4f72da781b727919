package de.zendefen.app.dal

/**
 * Successful result with a non-null body and the raw "link" header, if any.
 */
data class ApiSuccessResponse<T>(val body: T, val linkHeader: String?) : ApiResponse<T>()
