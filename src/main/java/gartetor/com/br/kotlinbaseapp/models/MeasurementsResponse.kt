/*
 * Pairs an optional Measurements record with an optional MeasurementResult as a BaseResponse
 * subtype.
 */
package gartetor.com.br.kotlinbaseapp.models

import gartetor.com.br.kotlinbaseapp.utils.BaseResponse

data class MeasurementsResponse(
        var measurement: Measurements? = null,
        var result: MeasurementResult? = null
) : BaseResponse()
