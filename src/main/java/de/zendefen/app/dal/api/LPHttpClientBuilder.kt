/*
 * Creates OkHttp client builders whose TLS setup uses the platform's default trust managers, so
 * server certificates are checked against the system trust store.
 */
package de.zendefen.app.dal.api

import okhttp3.OkHttpClient

import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * This class handles com setup of the HttpClientBuilder
 */
class LPHttpClientBuilder
{
	// This runs only on a constructed instance, so trustManagers is already set even though it is
	// declared further down.
	private fun createSSLSocketFactory(): SSLSocketFactory
	{
		try
		{
			val sc = SSLContext.getInstance("TLS")
			// Null key managers mean no client certificate is offered, and only the platform trust
			// managers check the server.
			sc.init(null, trustManagers, SecureRandom())
			return sc.socketFactory
		}
		catch (ex: NoSuchAlgorithmException)
		{
			throw IllegalStateException("Could not esablish SSL Context")
		}
		catch (ex: KeyManagementException)
		{
			throw IllegalStateException("Could not esablish SSL Context")
		}
	}

	fun createBuilder(): OkHttpClient.Builder
	{
		val builder = OkHttpClient.Builder()
		// OkHttp needs the X509TrustManager that matches the factory, and first() throws if the
		// platform supplied none.
		builder.sslSocketFactory(
			createSSLSocketFactory(),
			trustManagers.first()
		)
		addDebugLogging(builder)
		return builder
	}

	// Platform trust managers that validate certificate chains against the system trust store
	private val trustManagers: Array<X509TrustManager> =
		TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
			.apply { init(null as KeyStore?) }
			.trustManagers
			.filterIsInstance<X509TrustManager>()
			.toTypedArray()

	private fun addDebugLogging(builder: OkHttpClient.Builder)
	{
	}
}
