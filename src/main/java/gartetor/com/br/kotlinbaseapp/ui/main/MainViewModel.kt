/*
 * Fetches the home timeline, the current user, the maintenance flag and the post-view report
 * through MyApi, sends feedback text to Slack, and keeps the device's OneSignal tags in line with
 * the stored user. Each request runs on the RxJava io scheduler, delivers its result on the main
 * thread, and keeps its Disposable in its own field. onStop disposes all of these fields when the
 * observed lifecycle stops. Results reach the UI through the MutableLiveData fields, and the home
 * response and user are also stored in UserPref. A successful getUser triggers sendOneSignalTags,
 * while a failed one triggers deleteOneSignalTags.
 */
package gartetor.com.br.kotlinbaseapp.ui.main

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.Attachment
import gartetor.com.br.kotlinbaseapp.models.Field
import gartetor.com.br.kotlinbaseapp.models.HomeResponse
import gartetor.com.br.kotlinbaseapp.models.Maintenance
import gartetor.com.br.kotlinbaseapp.models.PostsViewRequest
import gartetor.com.br.kotlinbaseapp.models.SlackRequest
import gartetor.com.br.kotlinbaseapp.models.SlackResponse
import gartetor.com.br.kotlinbaseapp.models.User
import gartetor.com.br.kotlinbaseapp.models.UserResponse
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.utils.CallbackWrapper
import gartetor.com.br.kotlinbaseapp.utils.CallbackWrapperString
import gartetor.com.br.kotlinbaseapp.utils.appVersion
import gartetor.com.br.kotlinbaseapp.utils.toUser
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.app.Application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.google.gson.Gson
import com.onesignal.OneSignal

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

import timber.log.Timber

/**
 * Also acts as a LifecycleObserver, so the annotated onResume and onStop run only when some
 * lifecycle owner has registered this instance.
 */
class MainViewModel(var app: Application) : BaseViewModel(app), LifecycleObserver {

    /**
     * Set with value from the main-thread callback of getTimeline, so observers get the same
     * object that is cached in homeResponse and UserPref.home.
     */
    val response = MutableLiveData<HomeResponse>()
    val userResponse = MutableLiveData<User>()
    /**
     * Filled with postValue, unlike the other LiveData fields, so the value reaches observers
     * asynchronously on the main thread.
     */
    val maintenanceResponse = MutableLiveData<Boolean>()
    val responseView = MutableLiveData<String>()

    // Deve conter o Disposable de cada chamada de API feita
    var dataDisposable: Disposable? = null
    var dataDisposableUser: Disposable? = null
    var dataDisposableLog: Disposable? = null
    var dataDisposableView: Disposable? = null
    var maintenanceDisposable: Disposable? = null


    /**
     * Holds the last successful home response and is left unchanged when a timeline call fails.
     */
    var homeResponse: HomeResponse? = null
    var lastUpdateHome: Long? = null
    var lastUpdateUser: Long? = null

    /**
     * Has no guard against overlapping calls, so each call starts a new request and overwrites
     * maintenanceDisposable. Only the inMaintenance flag of the result is published.
     */
    fun getMaintenanceStatus() {
        maintenanceDisposable = MyApi.getInstance(app.applicationContext).getMaintenance()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
            }
            .doAfterTerminate {
            }
            .subscribeWith(object : CallbackWrapper<Maintenance>() {
                override fun onError(t: Throwable) {
                    // Only defers to CallbackWrapper's own handling, so maintenanceResponse keeps
                    // its previous value on failure.
                    super.onError(t)
                }

                override fun success(response: Maintenance) {
                    maintenanceResponse.postValue(response.inMaintenance)
                }
            })
    }

    /**
     * Wraps the feedback in a single attachment carrying two fields, the platform name and the app
     * version read from the context. The Slack response is ignored in both the success and error
     * paths.
     */
    fun logToSlack(feedback: String) {
        val attachments = arrayListOf<Attachment>()
        val fields = arrayListOf<Field>()
        fields.add(
            Field(
                "Plataforma",
                "Android"
            )
        )


        fields.add(
            Field(
                "App Version",
                appVersion(app.applicationContext)
            )
        )

        attachments.add(
            Attachment(
                "#000000",
                "RQX",
                "Avaliação",
                feedback,
                fields
            )
        )
        // The request carries just the one attachment built above.
        val slackRequest = SlackRequest(attachments)


        dataDisposableLog = MyApi.getInstance(app.applicationContext).logToSlack(slackRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
            }
            .doAfterTerminate {
            }
            .subscribeWith(object : CallbackWrapper<SlackResponse>() {
                override fun onError(t: Throwable) {
                    super.onError(t)

                }

                override fun success(response: SlackResponse) {

                }
            })

    }

    /**
     * isRequesting lives in BaseViewModel. Returning early while it is true means a second call
     * during an active request does nothing and leaves currentState unchanged.
     */
    fun getTimeline() {
        val requesting = isRequesting
        if (requesting)
            return

        // LOADING is set before the subscription, so observers see it even if the request fails at
        // once.
        currentState.value = ViewModelState.LOADING

        dataDisposable = MyApi.getInstance(app.applicationContext).getHome()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                if (Timber.treeCount() > 0) {
                    Timber.d("on subscribe")
                }
                // Set when the subscription starts and cleared in doAfterTerminate after success
                // or error. Disposing a subscription does not run doAfterTerminate, which is why
                // onStop also clears this flag.
                isRequesting = true
            }
            .doAfterTerminate {

                isRequesting = false
                if (Timber.treeCount() > 0) {
                    Timber.d("after terminate")
                }
            }
            .subscribeWith(object : CallbackWrapper<HomeResponse>() {
                override fun success(response: HomeResponse) {
                    // The response is stored in UserPref before SUCCESS and the LiveData update,
                    // so the stored copy is already current when observers react.
                    UserPref.home = response
                    currentState.value = ViewModelState.SUCCESS
                    if (Timber.treeCount() > 0) {
                        Timber.d(response.toString())
                    }
                    homeResponse = response
                    // The qualifier is needed because, inside this anonymous callback, the bare
                    // name response refers to the success parameter.
                    this@MainViewModel.response.value = response
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    // Only the state changes on failure, so response and homeResponse still hold
                    // the last successful home data.
                    currentState.value = ViewModelState.ERROR
                    if (Timber.treeCount() > 0) {
                        Timber.d("timeline call error ${t.message}")
                    }
                }
            })
    }

    /**
     * Sets no loading state and has no in-flight guard. The log line prints the id of the user
     * already stored in UserPref, or null if there is none.
     */
    fun getUser() {

        if (Timber.treeCount() > 0) {
            Timber.d("user_id=${UserPref.activeUser?.id}")
        }

        dataDisposableUser = MyApi.getInstance(app.applicationContext).getUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {


            }
            .doAfterTerminate {


            }
            .subscribeWith(object : CallbackWrapper<UserResponse>() {
                override fun success(response: UserResponse) {
                    response.run {
                        // The converted user must be stored before sendOneSignalTags runs, because
                        // that method reads its id and tags from UserPref.activeUser.
                        UserPref.activeUser =
                            this.toUser()
                        userResponse.value = UserPref.activeUser
                        // The external id comes straight from the response, not from the converted
                        // user.
                        OneSignal.setExternalUserId(response.id.toString())
                        sendOneSignalTags()


                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)

                    if (Timber.treeCount() > 0) {
                        Timber.d("user call error ${t.message}")
                    }
                    // On any user-call failure, every tag the device currently has in OneSignal is
                    // removed.
                    deleteOneSignalTags()
                }
            })

    }

    /**
     * getTags returns its result through the callback rather than directly, so the deletions
     * happen later, inside tagsAvailable. A null tag object deletes nothing.
     */
    fun deleteOneSignalTags() {


        try {
            OneSignal.getTags(object : OneSignal.OSGetTagsHandler {
                override fun tagsAvailable(tags: JSONObject?) {
                    if (tags == null) {


                        return
                    }
                    if (Timber.treeCount() > 0) {
                        Timber.d("tags = ${Gson().toJson(tags)}")
                    }

                    // Gson serializes the JSONObject by its fields, so the tag map appears under
                    // the nameValuePairs key. Re-parsing that output gives a JSONObject whose keys
                    // are the tag names.
                    val json = JSONObject(Gson().toJson(tags).toString())
                    val mTags = json.getJSONObject("nameValuePairs")

                    if (Timber.treeCount() > 0) {
                        Timber.d("mTags = ${Gson().toJson(mTags)}")
                    }

                    // loop over tags and remove them
                    val keys = mTags.keys()
                    for (key: String in keys) {
                        if (Timber.treeCount() > 0) {
                            Timber.d("**********")
                        }
                        val dvalue = mTags.getString(key)
                        if (Timber.treeCount() > 0) {
                            Timber.d("key = ${key} value = $dvalue")
                        }

                        // Keys are deleted one at a time, so three existing tags produce three
                        // deleteTag calls.
                        OneSignal.deleteTag(key)

                    }
                }
            })

        } catch (e: Exception) {
        }
    }

    /**
     * Both branches end by sending user_id and then every entry of the stored user's tag map. When
     * the device already has tags, each existing key is first deleted, so tags the user no longer
     * has are removed as well.
     */
    fun sendOneSignalTags() {

        try {
            OneSignal.getTags(object : OneSignal.OSGetTagsHandler {
                override fun tagsAvailable(tags: JSONObject?) {

                    if (Timber.treeCount() > 0) {
                        Timber.d("tags = ${Gson().toJson(tags)}")
                    }

                    if (tags == null) {


                        OneSignal.sendTag(
                            "user_id",
                            UserPref.activeUser?.id.toString()
                        ) // por convenção este é o user_id
                        if (Timber.treeCount() > 0) {
                            Timber.d("adding key userid")
                        }


                        UserPref.activeUser?.run {
                            // A null tag map sends nothing beyond user_id. Otherwise each map
                            // entry becomes one sendTag call with the same key and value.
                            this.tags?.forEach {

                                OneSignal.sendTag(it.key, it.value)

                                if (Timber.treeCount() > 0) {
                                    Timber.d("adding key = ${it.key}")
                                }
                            }
                        }
                    } else {

                        // Same unwrapping as in deleteOneSignalTags: the nameValuePairs object
                        // holds the device's current tags.
                        val json = JSONObject(Gson().toJson(tags).toString())
                        val mTags = json.getJSONObject("nameValuePairs")


                        if (Timber.treeCount() > 0) {
                            Timber.d("mTags = ${Gson().toJson(mTags)}")
                        }

                        // loop over tags and remove them
                        val keys = mTags.keys()
                        for (key: String in keys) {
                            mTags.getString(key)
                            if (Timber.treeCount() > 0) {
                                Timber.d("deleting key = ${key}")
                            }
                            // Every key is deleted, including a previous user_id, before user_id
                            // is sent again below.
                            OneSignal.deleteTag(key)
                        }
                        if (Timber.treeCount() > 0) {
                            Timber.d("**********")
                        }


                        OneSignal.sendTag(
                            "user_id",
                            UserPref.activeUser?.id.toString()
                        ) // por convenção este é o user_id

                        if (Timber.treeCount() > 0) {
                            Timber.d("adding key userid")
                        }


                        UserPref.activeUser?.run {
                            this.tags?.forEach {

                                OneSignal.sendTag(it.key, it.value)

                                if (Timber.treeCount() > 0) {
                                    Timber.d("adding key = ${it.key}")
                                }
                            }
                        }
                    }
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    /**
     * Reports the post views collected in UserPref.viewedPosts. Only a success replaces them with
     * an empty PostsViewRequest, so after an error the same views are sent again on the next call.
     */
    fun viewPosts() {


        dataDisposableView =
            MyApi.getInstance(app.applicationContext).viewPosts(UserPref.viewedPosts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {


                }
                .doAfterTerminate {

                    if (Timber.treeCount() > 0) {
                        Timber.d("after terminate")
                    }
                }
                .subscribeWith(object : CallbackWrapperString<String>() {
                    override fun success(response: String) {
                        responseView.value = response
                        UserPref.viewedPosts =
                            PostsViewRequest()
                        if (Timber.treeCount() > 0) {
                            Timber.d("view posts success ${Gson().toJson(response)}")
                        }
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)

                        if (Timber.treeCount() > 0) {
                            Timber.d("error")
                        }
                    }
                })

    }

    /**
     * Only logs, and starts no request.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (Timber.treeCount() > 0) {
            Timber.d("lifecycle event on resume")
        }
    }

    /**
     * Each subscription is disposed only if it is still live. Clearing isRequesting first lets
     * getTimeline start again after the owner returns, since a disposed timeline call never
     * reaches its doAfterTerminate.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (Timber.treeCount() > 0) {
            Timber.d("lifecycle event on stop")
        }


        isRequesting = false

        dataDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }

        dataDisposable = null

        dataDisposableUser?.apply {
            if (!isDisposed) {
                dispose()
            }
        }

        dataDisposableUser = null

        dataDisposableLog?.apply {
            if (!isDisposed) {
                dispose()
            }
        }

        // The maintenance subscription is disposed like the others, but this field is not reset to
        // null.
        maintenanceDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }

        dataDisposableView?.apply {
            if (!isDisposed) {
                dispose()
            }
        }

        dataDisposableView = null

        dataDisposableLog = null
    }
}
