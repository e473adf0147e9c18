/*
 * The post list starts empty rather than null, but it stays nullable and can be replaced.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse

data class Timeline(
        var posts: ArrayList<Post>? = arrayListOf()
) : BaseResponse()
