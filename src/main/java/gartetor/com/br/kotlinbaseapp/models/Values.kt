package gartetor.com.br.kotlinbaseapp.models

/**
 * An amount of Rewards: value as a number and value_currency as the text shown.
 */
data class Values(
    var value: Int? = null,
    var value_currency: String? = null
)
