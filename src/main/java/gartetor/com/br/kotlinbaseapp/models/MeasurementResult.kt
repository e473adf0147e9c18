/*
 * Holds one comparison of body measurements: the change over a period, the total change, and the
 * first and today's readings for weight, abdomen, waist and hip, with their dates and a name and
 * product.
 */
package gartetor.com.br.kotlinbaseapp.models

/**
 * Every property is nullable and defaults to null, so an instance can be built with no arguments
 * and filled in later. Weight values are Float, the other measures are whole-number Int, and dates
 * are kept as plain strings.
 */
data class MeasurementResult(
        var diffPeriod: Int? = null,
        var diff_abdomen: Int? = null,
        var diff_hip: Int? = null,
        var diff_waist: Int? = null,
        var diff_weight: Float? = null,

        var name: String? = null,
        var product: String? = null,

        var total_diff_abdomen: Int? = null,
        var total_diff_hip: Int? = null,
        var total_diff_waist: Int? = null,
        var total_diff_weight: Float? = null,

        var first_weight: Float? = null,
        var first_abdomen: Int? = null,
        var first_waist: Int? = null,
        var first_hip: Int? = null,

        var today_weight: Float? = null,
        var today_abdomen: Int? = null,
        var today_waist: Int? = null,
        var today_hip: Int? = null,


        var today_date: String? = null,
        var total_date: String? = null,
        var first_date: String? = null

)
