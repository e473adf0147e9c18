/*
 * Immutable film record with title, episode number and a list of Character values.
 */
package gartetor.com.br.kotlinbaseapp.models

data class Movie(val title: String,
                 val episodeId: Int,
                 val characters: List<Character>
)
