/*
 * Holds a lesson id, rating and difficulty; each is nullable and defaults to null.
 */
package gartetor.com.br.kotlinbaseapp.models

data class RateLessonRequest(
    var lesson_id: Int? = null,
    var rating: Int? = null,
    var difficulty: Int? = null
)
