/*
 * Lets an OkHttp Response call getRetryCount(), delegating to CallRetryExt with itself.
 */
package de.zendefen.app.extensions

import okhttp3.Response

fun Response.getRetryCount(): Int = CallRetryExt.getRetryCount(this)
