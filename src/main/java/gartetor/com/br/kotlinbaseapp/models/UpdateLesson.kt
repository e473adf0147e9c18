/*
 * Both ids are nullable but have no defaults, so callers must pass them explicitly.
 */
package gartetor.com.br.kotlinbaseapp.models

data class UpdateLesson(
        var grouplesson_id:Int?,
        var lesson_id:Int?
)
