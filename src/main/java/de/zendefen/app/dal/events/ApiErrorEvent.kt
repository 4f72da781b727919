/*
 * Error event carrying a message, an optional cause and an optional HTTP status code.
 */
package de.zendefen.app.dal.events

data class ApiErrorEvent(val message: String, val error: Throwable? = null, val statusCode: Int? = null) {
    constructor(message: String) : this(message, null, null)
    constructor(error: Throwable, message: String) : this(message, error, null)
}
