/*
 * Keeps the bearer token in memory and builds login calls for the configured API version, as one
 * shared instance per process.
 */
package de.zendefen.app.dal.api.auth

import de.zendefen.app.dal.livedata.AppExecutors
import retrofit2.Call

class TokenRepositoryImpl(
    private val service: LPAuthApi,
    private val appExecutors: AppExecutors,
    private val apiVersion: String
) : TokenRepository {
    companion object {
        @Volatile
        private var instance: TokenRepositoryImpl? = null

        fun createInstance(
            service: LPAuthApi,
            appExecutors: AppExecutors,
            apiVersion: String
        ): TokenRepositoryImpl {
            // Double-checked locking: once an instance exists, the arguments of later calls are
            // ignored.
            return instance ?: synchronized(this) {
                instance ?: TokenRepositoryImpl(service, appExecutors, apiVersion).also {
                    instance = it
                }
            }
        }

        /**
         * Returns null until createInstance has been called.
         */
        fun getInstance() = instance
    }

    private var mToken: String? = null
    override fun getToken(): String? {
        return mToken
    }

    override fun setToken(value: String?) {
        mToken = value
    }

    override fun getToken(clientId: String, password: String): Call<LPAccessToken> =
        service.getToken(apiVersion, clientId, password)

}
