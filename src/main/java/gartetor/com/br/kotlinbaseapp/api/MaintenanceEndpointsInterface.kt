/*
 * Fetches maintenance.json relative to the Retrofit base URL as one Maintenance object.
 */
package gartetor.com.br.kotlinbaseapp.api

import gartetor.com.br.kotlinbaseapp.models.Maintenance

import io.reactivex.Single

import retrofit2.http.GET

interface MaintenanceEndpointsInterface {
    @GET("maintenance.json")
    fun getMaintenance(): Single<Maintenance>
}
