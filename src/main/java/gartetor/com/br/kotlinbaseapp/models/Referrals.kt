/*
 * Holds a referral's name, status and two timestamps, all kept as unparsed nullable strings.
 */
package gartetor.com.br.kotlinbaseapp.models

data class Referrals(
    var name: String? = null,
    var registered_at: String? = null,
    var available_at: String? = null,
    var status: String? = null
)
