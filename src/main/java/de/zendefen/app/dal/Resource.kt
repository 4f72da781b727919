package de.zendefen.app.dal

/**
 * A generic class that holds a value with its loading status.
 */
data class Resource<T>(val status: Status, var data: T?, val message: String?)
{
	companion object
	{
		fun <T> success(data: T?): Resource<T>
		{
			return Resource(Status.SUCCESS, data, null)
		}

		fun <T> error(msg: String, data: T?): Resource<T>
		{
			return Resource(Status.ERROR, data, msg)
		}

		fun <T> loading(data: T?): Resource<T>
		{
			return Resource(Status.LOADING, data, null)
		}
	}
}
