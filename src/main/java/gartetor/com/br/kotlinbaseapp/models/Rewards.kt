/*
 * Groups redeemed and available Values, both required non-null constructor arguments without
 * defaults.
 */
package gartetor.com.br.kotlinbaseapp.models

data class Rewards(
    var redeemed_value: Values,
    var available_value: Values
)
