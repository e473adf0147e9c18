/*
 * Turns save and delete requests into API calls whose progress the activity observes. Each method
 * pushes a Measurements into a request LiveData. switchMap maps every new value to the LiveData
 * returned by MyApi's editMeasurement or deleteMeasurement, and each response stream follows only
 * the latest call.
 */
package gartetor.com.br.kotlinbaseapp.ui.progress

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.api.Resource
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.Measurements
import gartetor.com.br.kotlinbaseapp.models.MeasurementsResponse

import android.app.Application

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

class EditProgressViewModel(app: Application) : BaseViewModel(app), LifecycleObserver {

    var app = app

    private val requestSave = MutableLiveData<Measurements>()
    /**
     * switchMap runs only while responseSave has an active observer, so observeSave must be
     * observed for save to reach the API.
     */
    private val responseSave: LiveData<Resource<MeasurementsResponse>> = Transformations.switchMap(requestSave) {
        MyApi.getInstance(this.app.applicationContext).editMeasurement(it)
    }

    fun save(request: Measurements) {
        // setValue must be called on the main thread.
        requestSave.value = request
    }

    fun observeSave(): LiveData<Resource<MeasurementsResponse>> {
        return responseSave
    }

    private val requestDelete = MutableLiveData<Measurements>()
    private val responseDelete: LiveData<Resource<MeasurementsResponse>> = Transformations.switchMap(requestDelete) {
        MyApi.getInstance(this.app.applicationContext).deleteMeasurement(it)
    }

    fun delete(request: Measurements) {
        requestDelete.value = request
    }

    fun observeDelete(): LiveData<Resource<MeasurementsResponse>> {
        return responseDelete
    }

}
