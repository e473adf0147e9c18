/*
 * Wraps post ids; starts as an empty list, but accepts null.
 */
package gartetor.com.br.kotlinbaseapp.models

data class PostsViewRequest(var posts: ArrayList<Int>? = ArrayList())
