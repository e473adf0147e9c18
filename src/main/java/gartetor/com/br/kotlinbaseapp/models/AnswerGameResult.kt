/*
 * Records one answer submission: linked ids, attempt count, score and timestamps kept as strings;
 * every field is nullable and defaults to null.
 */
package gartetor.com.br.kotlinbaseapp.models

data class AnswerGameResult(
    var answer_at: String? = null,
    var answer_id: Int? = null,
    var appuser_id: Int? = null,
    var attempts: Int? = null,
    var created_at: String? = null,
    var grouplesson_id: Int? = null,
    var id: Int? = null,
    var lesson_id: Int? = null,
    var product_id: Int? = null,
    var score_result: Int? = null,
    var updated_at: String? = null

)
