/*
 * Holds the affiliate data and runs three network requests through MyApi. Each request runs on the
 * io scheduler and reports on the main thread. Each one first sets currentState to LOADING, then a
 * CallbackWrapper subclass sets a success or error state and, on success, posts the results to the
 * LiveData fields. Each subscription goes into a CompositeDisposable that is cleared in onCleared,
 * so callbacks stop reaching the LiveData once the view model is discarded.
 */
package gartetor.com.br.kotlinbaseapp.ui.affiliate.viewmodel

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.AffiliateLinkResponse
import gartetor.com.br.kotlinbaseapp.models.BankSetup
import gartetor.com.br.kotlinbaseapp.models.BankTypesList
import gartetor.com.br.kotlinbaseapp.models.BasicResponse
import gartetor.com.br.kotlinbaseapp.models.Referrals
import gartetor.com.br.kotlinbaseapp.models.Rewards
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.utils.CallbackWrapper

import android.app.Application

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AffiliateViewModel(app: Application) : BaseViewModel(app), LifecycleObserver {

    /**
     * Kept so each request can pass its applicationContext to MyApi.getInstance.
     */
    var app: Application = app
    var hasAccount = false

    val link: MutableLiveData<String> = MutableLiveData()
    val referralsList: MutableLiveData<ArrayList<Referrals>> = MutableLiveData()
    val rewards: MutableLiveData<Rewards> = MutableLiveData()
    val banksList: MutableLiveData<Any> = MutableLiveData()

    /**
     * Each request overwrites this field, so it refers only to the latest subscription, while the
     * composite holds every subscription.
     */
    var dataDisposable: Disposable? = null

    private val disposables = CompositeDisposable()

    init {
        // NONE until the first request moves it to LOADING.
        currentState.value = ViewModelState.NONE
    }

    fun getAffiliate() {
        currentState.value = ViewModelState.LOADING

        // The results are observed on the main thread because LiveData.setValue may only be called
        // there.
        dataDisposable = MyApi.getInstance(app.applicationContext)
            .getAffiliateLink()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackWrapper<AffiliateLinkResponse>() {

                override fun success(t: AffiliateLinkResponse) {
                    // The link is posted even when null; the lists and SUCCESS follow either way.
                    hasAccount = t.has_account
                    // The link, list and rewards are set before SUCCESS, so an observer of the
                    // state can already read them.
                    link.value = t.referral_link
                    referralsList.value = t.referrals
                    rewards.value = t.rewards
                    currentState.value = ViewModelState.SUCCESS
                }

                override fun onError(t: Throwable) {
                    currentState.value = ViewModelState.ERROR
                    // The state is set to ERROR before the wrapper's own error handling runs.
                    super.onError(t)
                }
            })
        dataDisposable?.let { disposables.add(it) }
    }
    fun getBankTypes() {

        currentState.value = ViewModelState.LOADING

        // The bank types response is posted as a whole into banksList, which is typed as Any.
        dataDisposable = MyApi.getInstance(app.applicationContext)
            .getBankTypes()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { }
            .doAfterTerminate { }
            .subscribeWith(object : CallbackWrapper<BankTypesList>() {
                override fun success(t: BankTypesList) {
                    banksList.value = t
                    currentState.value = ViewModelState.SUCCESS
                }

                override fun onError(t: Throwable) {
                    currentState.value = ViewModelState.ERROR
                    super.onError(t)
                }
            })
        dataDisposable?.let { disposables.add(it) }

    }

    /**
     * This request ends in FINISHED or REQUEST_ERROR rather than SUCCESS or ERROR, so observers
     * can tell a bank submission apart from the loading requests.
     */
    fun sendBankInfo(bankSetup: BankSetup) {
        currentState.value = ViewModelState.LOADING

        dataDisposable = MyApi.getInstance(app.applicationContext)
            .sendBankInfo(bankSetup)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { }
            .doAfterTerminate { }
            .subscribeWith(object : CallbackWrapper<BasicResponse>() {

                override fun onError(t: Throwable) {
                    currentState.value = ViewModelState.REQUEST_ERROR
                    super.onError(t)
                }

                override fun success(t: BasicResponse) {
                    currentState.value = ViewModelState.FINISHED
                }
            })
        dataDisposable?.let { disposables.add(it) }
    }

    override fun onCleared() {
        // Disposes all subscriptions made by any of the three requests.
        disposables.clear()
        super.onCleared()
    }
}
