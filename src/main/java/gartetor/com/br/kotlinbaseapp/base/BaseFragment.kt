/*
 * Gives fragments a state-to-callback dispatch like the activity base, extended with three
 * "loading more" states whose callbacks default to doing nothing. Once the host activity is
 * created, it reports a screen label to Firebase Analytics. Subclasses must implement the
 * full-load callbacks.
 */
package gartetor.com.br.kotlinbaseapp.base

import gartetor.com.br.kotlinbaseapp.models.ViewModelState

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.firebase.analytics.FirebaseAnalytics

import timber.log.Timber

/**
 * Classe Base de Fragments
 */

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

abstract class BaseFragment : Fragment() {

    abstract fun showLoading()

    /**
     * These defaults are empty, so only fragments that load additional data need to override the
     * loading-more callbacks.
     */
    open fun showLoadingMore() {}

    abstract fun hideLoading()

    abstract fun showError()

    open fun showErrorLoadingMore() {}

    abstract fun showSuccess()

    open fun showSuccessLoadingMore() {}

    abstract fun showEmpty()

    /**
     * Null or a code outside these six does nothing.
     */
    open fun handleState(currentState: Int?) {
        when (currentState) {
            ViewModelState.LOADING -> showLoading()
            ViewModelState.ERROR -> showError()
            ViewModelState.SUCCESS -> showSuccess()
            ViewModelState.SUCCESS_LOADING_MORE -> showSuccessLoadingMore()
            ViewModelState.ERROR_LOADING_MORE -> showErrorLoadingMore()
            ViewModelState.LOADING_MORE -> showLoadingMore()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The label is chosen from the runtime simple class name and defaults to "Genérica".
     * activity!! throws if no activity is attached at this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Log Analytics
        if (Timber.treeCount() > 0) Timber.d("classname = ${javaClass.simpleName}")
        val label = when (javaClass.simpleName) {
            "HomeFragment" -> {
                "Home"
            }
            "TimelineFragment" -> {
                "Timeline"
            }
            "MyDownloadsFragment" -> {
                "Meus Vídeos"
            }
            "ProfileFragment" -> {
                "Configurações"
            }
            "NotificationsFragment" -> {
                "Notificações"
            }
            "BuyProductFragment" -> {
                "Comprar produto"
            }
            "BadgesFragment" -> {
                "Conquistas"
            }
            else -> {
                "Genérica"
            }
        }
        // Log Analytics
        FirebaseAnalytics.getInstance(activity as Context).setCurrentScreen(activity!!, label, null)
    }

    override fun onResume() {
        super.onResume()
    }

}
