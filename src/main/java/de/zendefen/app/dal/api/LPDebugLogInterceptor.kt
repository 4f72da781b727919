/*
 * Logs the URL of each outgoing request, then passes the request on unchanged.
 */
package de.zendefen.app.dal.api

import de.zendefen.app.util.AppLogger

import okhttp3.Interceptor
import okhttp3.Response

class LPDebugLogInterceptor : Interceptor
{

	private val tag = AppLogger.truncateTag(
		LPDebugLogInterceptor::class.simpleName!!
	)

	override fun intercept(chain: Interceptor.Chain): Response
	{
		AppLogger.log(
			tag, chain.request().url.toString()
		)

		return chain.proceed(chain.request())
	}
}
