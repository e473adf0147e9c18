/*
 * Base observer for single-value Rx calls whose result extends BaseResponse. Subclasses implement
 * success, which runs only while the observer is not disposed. onError also returns early once
 * disposed. For HTTP errors it parses the error body for a "msg" field and logs the status code.
 * Timeouts, IO and other errors are swallowed here, so subclasses that override onError and call
 * super must add any handling of their own.
 */
package gartetor.com.br.kotlinbaseapp.utils

import io.reactivex.observers.DisposableSingleObserver

import java.io.IOException
import java.net.SocketTimeoutException

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.HttpException

import timber.log.Timber

abstract class CallbackWrapper<T : BaseResponse> :
    DisposableSingleObserver<T>() {
    override fun onSuccess(t: T) {
        if (isDisposed) {
            if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "disposed: returning")
            return
        }
        success(t)
    }

    @Suppress("EXPERIMENTAL_UNSIGNED_LITERALS")
    override fun onError(t: Throwable) {
        // As in onSuccess, an error arriving after disposal is dropped.
        if (isDisposed) {
            if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "disposed: returning")
            return
        }
        when (t) {
            is HttpException -> {
                val errorBody = t.response()?.errorBody() as ResponseBody

                // Reading the body consumes it, so it cannot be read again later in the chain.
                val error = getErrorMessage(errorBody)
                val status = t.response()?.code()

                if (Timber.treeCount() > 0) Timber.d(null as Throwable?, status.toString())

                // A 401 only produces a second log line; no other action is taken here.
                if (status != null && status == 401)
                    if (Timber.treeCount() > 0) Timber.d(null as Throwable?, status.toString())
            }
            is SocketTimeoutException, is IOException ->
                {
                }
            else ->
                {
                }
        }
    }

    /**
     * Returns the "msg" value, or null when the key is absent; body {"msg":"Invalid token"} gives
     * "Invalid token". If the body is not JSON, the parse exception's message is returned in place
     * of a field value.
     */
    fun getErrorMessage(responseBody: ResponseBody?): String? {
        return try {
            val jsonObject = JSONObject(responseBody?.string())
            if (jsonObject.has("msg")) jsonObject.getString("msg") else null
        } catch (e: Exception) {
            e.message
        }
    }


    /**
     * Runs at most once per subscription, and only if the observer has not been disposed.
     */
    protected abstract fun success(t: T)
}
