/*
 * Empty open base type that CallbackWrapper requires of every response type it handles.
 */
package gartetor.com.br.kotlinbaseapp.utils

open class BaseResponse
