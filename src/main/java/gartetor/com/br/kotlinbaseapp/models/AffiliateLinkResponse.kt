/*
 * Models the referral reply: a code and link, the referral list, rewards and an account flag.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse

import java.util.ArrayList

/**
 * Only the two strings default to null; the other three fields must be passed in.
 */
data class AffiliateLinkResponse(
    var referral_code: String? = null,
    var referral_link: String? = null,
    var referrals: ArrayList<Referrals>,
    var rewards: Rewards,
    var has_account: Boolean
) : BaseResponse()
