/*
 * Gives subclasses a request flag that starts false and an Int LiveData state that starts with no
 * value.
 */
package gartetor.com.br.kotlinbaseapp.base

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Classe Base de ViewModels
 */

open class BaseViewModel(app: Application) : AndroidViewModel(app) {

    var isRequesting = false

    val currentState = MutableLiveData<Int>()

}
