/*
 * Same dispose-aware observer as CallbackWrapper, but for calls whose result is an ArrayList. HTTP
 * error bodies are parsed for a "message" key instead of "msg", and the parser is private and
 * requires a non-null body. Timeouts, IO and other errors are swallowed, so subclasses needing
 * them must override onError.
 */
package gartetor.com.br.kotlinbaseapp.utils

import io.reactivex.observers.DisposableSingleObserver

import java.io.IOException
import java.net.SocketTimeoutException

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.HttpException

import timber.log.Timber

abstract class CallbackWrapperArray<T : java.util.ArrayList<*>> :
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
        if (isDisposed) {
            if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "disposed: returning")
            return
        }
        // Only HTTP errors are inspected; the parsed message is not passed on, and the status code
        // is logged, twice for a 401.
        when (t) {
            is HttpException -> {
                val errorBody = t.response()?.errorBody() as ResponseBody

                val error = getErrorMessage(errorBody)
                val status = t.response()?.code()

                if (Timber.treeCount() > 0) Timber.d(null as Throwable?, status.toString())

                if (status != null && status == 401)
                    if (Timber.treeCount() > 0) Timber.d(null as Throwable?, status.toString())
            }
            is SocketTimeoutException, is IOException ->
                {
                }
            else ->
                {}
        }
    }

    /**
     * getString throws when "message" is missing, so the catch returns the JSONException text. A
     * body of {"msg":"x"} therefore yields that exception message rather than "x" or null.
     */
    private fun getErrorMessage(responseBody: ResponseBody): String? {
        return try {
            val jsonObject = JSONObject(responseBody.string())
            jsonObject.getString("message")
        } catch (e: Exception) {
            e.message
        }
    }


    protected abstract fun success(t: T)
}
