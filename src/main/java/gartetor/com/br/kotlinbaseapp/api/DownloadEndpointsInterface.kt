/*
 * Streams a response body from any given URL without buffering it in memory, either as a Call the
 * caller runs or as a Single.
 */
package gartetor.com.br.kotlinbaseapp.api

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadEndpointsInterface {

    @Streaming
    @GET
    fun downloadVideo(
        @Url fileUrl: String
    ): Call<ResponseBody>

    @Streaming
    @GET
    fun downloadVideoUrl(
        @Url fileUrl: String
    ): Single<ResponseBody>
}
