/*
 * Wraps a request outcome as SUCCESS with data, ERROR with errors and a status code that defaults
 * to 0, or LOADING with optional data, built through the companion factories. The getters hand a
 * payload out once, while peekContent reads data any number of times.
 */
package gartetor.com.br.kotlinbaseapp.api

import gartetor.com.br.kotlinbaseapp.models.ErrorResponse

class Resource<T>(
    val status: Status,
    val data: T? = null,
    val errors: ErrorResponse? = null,
    var statusCode: Int? = 0
) {

    /**
     * This one flag serves both getters, so after either getter returns, the other returns null as
     * well.
     */
    var hasBeenHandled = false
        private set

    companion object {
        fun <T> success(data: T): Resource<T> {
            return Resource(Resource.Status.SUCCESS, data)
        }

        fun <T> error(errors: ErrorResponse? = null, statusCode: Int? = 0): Resource<T> {
            return Resource(Status.ERROR, null, errors, statusCode)
        }

        fun <T> loading(data: T? = null): Resource<T> {
            return Resource(Status.LOADING, data)
        }
    }

    enum class Status { SUCCESS, ERROR, LOADING }

    fun getContentIfNotHandled(): T? {
        return when {
            hasBeenHandled -> null
            else -> {
                hasBeenHandled = true
                data
            }
        }
    }

    fun getErrorIfNotHandled(): ErrorResponse? {
        return when {
            hasBeenHandled -> null
            else -> {
                hasBeenHandled = true
                errors
            }
        }
    }

    fun peekContent(): T? = data
}
