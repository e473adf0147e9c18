/*
 * Subscription reply with a nullable id, show_buy flag and url, extending BaseResponse.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse

data class GameSubscriptionResponse(var id : Int?,
                                    val show_buy : Boolean?,
                                    val url : String?) : BaseResponse()
