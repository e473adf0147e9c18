/*
 * Adds a nullable inMaintenance flag to BaseResponse, with no default.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse

data class Maintenance(

        var inMaintenance: Boolean?

) : BaseResponse()
