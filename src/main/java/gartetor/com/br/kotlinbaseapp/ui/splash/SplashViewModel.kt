/*
 * Splash view model that, once added as an observer of its owner's lifecycle, logs that owner's
 * ON_RESUME and ON_STOP events through Timber, but only when a logging tree is planted. It also
 * keeps the Application passed to its constructor in app.
 */
package gartetor.com.br.kotlinbaseapp.ui.splash

import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.Disposable
import timber.log.Timber

class SplashViewModel(app: Application) : BaseViewModel(app), LifecycleObserver {

    var dataDisposable: Disposable? = null
    var app: Application = app


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (Timber.treeCount() > 0)
            Timber.d("lifecycle event on resume")

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (Timber.treeCount() > 0)
            Timber.d("lifecycle event on stop")

    }


}
