/*
 * Gson model of one film, mapping the JSON keys episode_id and characters to episodeId and
 * personUrls.
 */
package gartetor.com.br.kotlinbaseapp.models

import com.google.gson.annotations.SerializedName

data class Film(
        val title: String,
        @SerializedName("episode_id") val episodeId: Int,
        @SerializedName("characters") val personUrls: List<String>)
