package gartetor.com.br.kotlinbaseapp.models

/**
 * States a view model posts through its MutableLiveData<Int> currentState; screens switch on them.
 */
object ViewModelState {
    const val NONE = 0
    const val LOADING = 1
    const val SUCCESS = 2
    const val ERROR = 3
    const val FINISHED = 4
    const val LOADING_MORE = 5
    const val SUCCESS_LOADING_MORE = 6
    const val ERROR_LOADING_MORE = 7
    const val REQUEST_ERROR = 8
}
