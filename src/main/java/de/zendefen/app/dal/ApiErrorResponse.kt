/*
 * Error outcome of an API call, carrying only a message text.
 */
package de.zendefen.app.dal

data class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()
