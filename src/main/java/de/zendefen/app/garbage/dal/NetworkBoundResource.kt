/*
 * Combines a local LiveData source and a network call into one LiveData of Resource states for
 * observers. Construction posts loading, waits for the first database value and asks shouldFetch
 * whether to call the network; if not, later database values are forwarded as success. During a
 * fetch, database values are forwarded as loading until the response arrives. A success is
 * processed and saved on the disk executor, then a fresh loadFromDb LiveData is observed as
 * success on the main thread. An empty response reloads the database as success, and an error
 * re-attaches the original source as error with the message.
 */
package de.zendefen.app.garbage.dal

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import de.zendefen.app.dal.ApiEmptyResponse
import de.zendefen.app.dal.ApiErrorResponse
import de.zendefen.app.dal.ApiResponse
import de.zendefen.app.dal.ApiSuccessResponse
import de.zendefen.app.dal.Resource
import de.zendefen.app.dal.livedata.AppExecutors
import de.zendefen.app.util.AppLogger

/**
 * A generic class that can provide a resource backed by both the database and the network.
 */
abstract class NetworkBoundResource<ResultType, RequestType> @MainThread
constructor(private val appExecutors: AppExecutors) {

    // Backing stream for asLiveData; after the initial loading value, all updates go through
    // setValueIfChanged.
    private val result = MediatorLiveData<Resource<ResultType>>()

    // Runs inside the superclass constructor, so loadFromDb, shouldFetch and createCall run before
    // a subclass's own property initializers, and must not depend on them.
    init {
        result.value = Resource.loading(null)
        val dbSource = loadFromDb()
        result.addSource(dbSource) { data ->
            result.removeSource(dbSource)
            // Decided on the first database value only, since the source was removed just above
            // and later emissions no longer reach this block.
            if (shouldFetch(data)) {
                startFetchFromNetwork(dbSource)
            } else {
                result.addSource(dbSource) { newData -> setValueIfChanged(Resource.success(newData)) }
            }
        }
    }

    // The dbSource passed in has already emitted, so re-attaching it redelivers its latest value
    // right away.
    private fun startFetchFromNetwork(dbSource: LiveData<ResultType>) {
        val apiResponse = createCall()
        // we re-attach dbSource as a new source,
        // it will dispatch its latest value quickly
        result.addSource(dbSource) { newData -> setValueIfChanged(Resource.loading(newData)) }
        // Both sources are detached at the start of the handler, so only one response is handled
        // and stale database values stop arriving as loading.
        result.addSource(apiResponse) { response ->
            result.removeSource(apiResponse)
            result.removeSource(dbSource)
            if (response is ApiSuccessResponse) {
                AppLogger.log(TAG, "fetchFromNetwork: $response")
                // Processing and saving run off the main thread; addSource must be called on the
                // main thread, hence the hop back before observing the database again.
                appExecutors.diskIO().execute {
                    saveCallResult(processResponse(response))
                    appExecutors.mainThread().execute {
                        // we specially request a new live data
                        result.addSource(loadFromDb()) { newData ->
                            setValueIfChanged(Resource.success(newData))
                        }
                    }
                }
            } else if (response is ApiEmptyResponse) {
                AppLogger.log(TAG, "fetchFromNetwork ApiEmptyResponse")
                // No body to save, so only a fresh database read is observed.
                appExecutors.mainThread().execute {
                    // reload from disk whatever we had
                    result.addSource(loadFromDb()) { newData -> setValueIfChanged(Resource.success(newData)) }
                }
            } else if (response is ApiErrorResponse) {
                onFetchFailed()
                AppLogger.log(TAG, "fetchFromNetwork ApiErrorResponse: ${response.errorMessage}")
                // Reusing the original dbSource lets each error state carry the last cached data
                // alongside the message.
                result.addSource(dbSource) { newData -> setValueIfChanged(Resource.error(response.errorMessage, newData)) }
            }
        }
    }

    fun asLiveData(): LiveData<Resource<ResultType>> = result

    @WorkerThread
    protected open fun processResponse(response: ApiSuccessResponse<RequestType>) = response.body

    @WorkerThread
    protected abstract fun saveCallResult(item: RequestType)

    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    @MainThread
    protected abstract fun loadFromDb(): LiveData<ResultType>

    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    @MainThread
    protected open fun onFetchFailed() {}

    companion object {
        private val TAG: String = AppLogger.truncateTag(NetworkBoundResource::class.simpleName!!)
    }

    // Compares with equals, so a redelivered value that matches the current state, such as the
    // same success data after re-attaching a source, is not emitted again.
    private fun setValueIfChanged(resource: Resource<ResultType>) {
        if (result.value != resource)
            result.value = resource
    }

}
