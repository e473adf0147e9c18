package gartetor.com.br.kotlinbaseapp.ui.main.timeline

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.AnyResponse
import gartetor.com.br.kotlinbaseapp.models.Constants
import gartetor.com.br.kotlinbaseapp.models.Post
import gartetor.com.br.kotlinbaseapp.models.PostComment
import gartetor.com.br.kotlinbaseapp.models.PostsViewRequest
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.utils.CallbackWrapper
import gartetor.com.br.kotlinbaseapp.utils.CallbackWrapperArray
import gartetor.com.br.kotlinbaseapp.utils.CallbackWrapperString
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.app.Application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.google.gson.Gson

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import org.jetbrains.anko.doAsync

import retrofit2.Response

import timber.log.Timber

/**
 * onStop is called automatically only while this object is added as an observer to a Lifecycle;
 * otherwise pending requests are not cancelled on stop.
 */
class TimelineViewModel(app: Application) : BaseViewModel(app), LifecycleObserver {

    // this is the live data objects we'll bind to in the view
    val response = MutableLiveData<ArrayList<Post>>()
    val responseLives = MutableLiveData<ArrayList<Post>>()
    val sendMessageState = MutableLiveData(ViewModelState.NONE)
    val responseLike = MutableLiveData<Post>()
    val responseShareCount = MutableLiveData<Response<ResponseBody>>()
    val responseUnlike = MutableLiveData<ArrayList<AnyResponse>>()
    val responseView = MutableLiveData<String>()
    val responseDetail = MutableLiveData<Post>()
    val responseComment = MutableLiveData<PostComment>()
    val responseReport = MutableLiveData<Post>()
    val responseDelete = MutableLiveData<Post>()
    val deleteState = MutableLiveData(ViewModelState.NONE)


    // our disposable (used to cancel on [onStop] if still pending)
    var dataDisposable: Disposable? = null
    var dataDisposableLike: Disposable? = null
    var dataDisposableView: Disposable? = null
    var dataDisposableUnlike: Disposable? = null
    var dataDisposableDetail: Disposable? = null
    var dataDisposableReport: Disposable? = null
    var dataDisposableDelete: Disposable? = null
    var dataDisposableComment: Disposable? = null
    var dataDisposableLives: Disposable? = null
    var dataDisposableShareCount: Disposable? = null

    var app = app

    fun getHome(itemCount: Int) {

        // One request at a time: calls made while isRequesting is set are dropped, not queued.
        if (isRequesting) return

        // itemCount is the number of posts already shown. Zero means a first load; anything else
        // asks the server for the next page after those items.
        if (itemCount == 0)
            currentState.value = ViewModelState.LOADING
        else currentState.value = ViewModelState.LOADING_MORE

        // create our disposable
        dataDisposable = MyApi.getInstance(app.applicationContext).getTimeline(itemCount)
                // subscribe on the I/O scheduler so we're not using a blocking UI thread
                .subscribeOn(Schedulers.io())
                // then listen on the UI thread for a resulting response
                .observeOn(AndroidSchedulers.mainThread())
                // when we subscribe turn on our busy state
                .doOnSubscribe { if (Timber.treeCount() > 0) Timber.d("on subscribe"); isRequesting = true }
                // always runs when subscription terminates, whether error or success
                .doAfterTerminate {
                    isRequesting = false
                    if (Timber.treeCount() > 0) Timber.d("after terminate")
                }
                // wrapper to handle response/error
                .subscribeWith(object : CallbackWrapperArray<ArrayList<Post>>() {

                    // success and onError are delivered on the main thread because of observeOn,
                    // so the LiveData values can be assigned directly.
                    override fun success(t: ArrayList<Post>) {
                        if (itemCount == 0) {
                            currentState.value = ViewModelState.SUCCESS

                        } else {
                            currentState.value = ViewModelState.SUCCESS_LOADING_MORE
                        }
                        // This check comes after the SUCCESS/SUCCESS_LOADING_MORE assignment so
                        // that FINISHED overwrites it. A page shorter than
                        // Constants.PAGINATION_SIZE ends paging, and so does a first page with no
                        // posts at all.
                        if (t.size < Constants.PAGINATION_SIZE) {
                            currentState.value = ViewModelState.FINISHED
                        }
                        // The list is published after the state, so observers of currentState see
                        // the new state before the new page reaches observers of response.
                        response.value = t
                        // Logging is guarded by treeCount so that the Gson serialization of the
                        // whole page is skipped when no Timber tree is planted.
                        if (Timber.treeCount() > 0) Timber.d("GET /posts RESPONSE " + Gson().toJson(t))
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        if (Timber.treeCount() > 0) Timber.d("error")
                        // Same split as the loading states: a failed first load and a failed next
                        // page are reported differently, so the list already shown can be kept.
                        if (itemCount == 0) {
                            currentState.value = ViewModelState.ERROR
                        } else {
                            currentState.value = ViewModelState.ERROR_LOADING_MORE
                        }
                    }
                })
    }

    fun getLives() {
        // create our disposable
        dataDisposableLives = MyApi.getInstance(app.applicationContext).getLives()
                // subscribe on the I/O scheduler so we're not using a blocking UI thread
                .subscribeOn(Schedulers.io())
                // then listen on the UI thread for a resulting response
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { if (Timber.treeCount() > 0) Timber.d("on subscribe") }
                // always runs when subscription terminates, whether error or success
                .doAfterTerminate {
                    if (Timber.treeCount() > 0) Timber.d("after terminate")
                }
                // wrapper to handle response/error
                .subscribeWith(object : CallbackWrapperArray<ArrayList<Post>>() {

                    override fun success(t: ArrayList<Post>) {
                        responseLives.value = t
                        if (Timber.treeCount() > 0) Timber.d("GET lives RESPONSE " + Gson().toJson(t))
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        if (Timber.treeCount() > 0) Timber.d("error")
                    }
                })
    }

    /**
     * Like, unlike, view, report and delete never touch isRequesting, so they can run while a
     * timeline page or detail is loading.
     */
    fun likePost(id: Int) {
        dataDisposableLike = MyApi.getInstance(app.applicationContext).likePost(id.toString())
                // subscribe on the I/O scheduler so we're not using a blocking UI thread
                .subscribeOn(Schedulers.io())
                // then listen on the UI thread for a resulting response
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { if (Timber.treeCount() > 0) Timber.d("on subscribe") }
                // always runs when subscription terminates, whether error or success
                .doAfterTerminate {
                    if (Timber.treeCount() > 0) Timber.d("after terminate")
                }
                // wrapper to handle response/error
                .subscribeWith(object : CallbackWrapper<Post>() {

                    override fun success(t: Post) {
                        responseLike.value = t
                        if (Timber.treeCount() > 0) Timber.d("like RESPONSE " + Gson().toJson(t))
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        if (Timber.treeCount() > 0) Timber.d("error")
                    }
                })
    }

    fun shareCountPost(id: Int) {
        // The request runs on the doAsync worker with no scheduler change, so these callbacks are
        // not on the main thread and must not use setValue.
        doAsync {
            MyApi.getInstance(app.applicationContext).shareCount(id.toString())
                    .subscribe(object : SingleObserver<Response<ResponseBody>> {
                        override fun onSuccess(t: Response<ResponseBody>) {
                            // Only status 200 counts as success. Any other code, including other
                            // 2xx, is just logged.
                            if (t.code() == 200){
                                t.body()
                                if (Timber.treeCount() > 0) Timber.d("share count RESPONSE " + Gson().toJson(t))
                            }else {
                                if (Timber.treeCount() > 0) Timber.d("share count error")
                            }
                        }

                        // The Disposable is not kept, so onStop does not cancel this call; nothing
                        // here updates LiveData.
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onError(e: Throwable) {
                            if (Timber.treeCount() > 0) Timber.d("share count error")
                        }
                    })
        }
    }

    fun unlikePost(id: Int) {
        dataDisposableUnlike = MyApi.getInstance(app.applicationContext).unlikePost(id.toString())
                // subscribe on the I/O scheduler so we're not using a blocking UI thread
                .subscribeOn(Schedulers.io())
                // then listen on the UI thread for a resulting response
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { if (Timber.treeCount() > 0) Timber.d("on subscribe") }
                // always runs when subscription terminates, whether error or success
                .doAfterTerminate {
                    if (Timber.treeCount() > 0) Timber.d("after terminate")
                }
                // wrapper to handle response/error
                .subscribeWith(object : CallbackWrapperArray<ArrayList<AnyResponse>>() {

                    override fun success(t: ArrayList<AnyResponse>) {
                        responseUnlike.value = t
                        if (Timber.treeCount() > 0) Timber.d("like RESPONSE " + Gson().toJson(t))
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        if (Timber.treeCount() > 0) Timber.d("error")
                    }
                })
    }

    fun viewPost(id: Int?) {
        // A null id sends nothing, and responseView keeps its previous value.
        if (id == null) return

        dataDisposableView = MyApi.getInstance(app.applicationContext).viewPost(id.toString())
                // subscribe on the I/O scheduler so we're not using a blocking UI thread
                .subscribeOn(Schedulers.io())
                // then listen on the UI thread for a resulting response
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { if (Timber.treeCount() > 0) Timber.d("on subscribe") }
                // always runs when subscription terminates, whether error or success
                .doAfterTerminate {
                    if (Timber.treeCount() > 0) Timber.d("after terminate")
                }
                // wrapper to handle response/error
                .subscribeWith(object : CallbackWrapperString<String>() {

                    override fun success(t: String) {
                        responseView.value = t
                        if (Timber.treeCount() > 0) Timber.d("view RESPONSE " + Gson().toJson(t))
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        if (Timber.treeCount() > 0) Timber.d("view error")
                    }
                })
    }

    fun getDetail(id: Int?, isUpdatingComments: Boolean = false) {
        // The isUpdatingComments path is also dropped while another guarded request is pending.
        if (isRequesting) return

        // A comment refresh skips the LOADING state and does not count another view; a full open
        // does both.
        if (!isUpdatingComments) {
            currentState.value = ViewModelState.LOADING
            // The view-count call is independent of the detail call: it does not set isRequesting,
            // and its result goes only to responseView.
            viewPost(id)
        }
        dataDisposableDetail = MyApi.getInstance(app.applicationContext).postDetail(id.toString())
                // subscribe on the I/O scheduler so we're not using a blocking UI thread
                .subscribeOn(Schedulers.io())
                // then listen on the UI thread for a resulting response
                .observeOn(AndroidSchedulers.mainThread())
                // when we subscribe turn on our busy state
                .doOnSubscribe { if (Timber.treeCount() > 0) Timber.d("on subscribe"); isRequesting = true }
                // always runs when subscription terminates, whether error or success
                .doAfterTerminate {
                    isRequesting = false
                    if (Timber.treeCount() > 0) Timber.d("after terminate")
                }
                // wrapper to handle response/error
                .subscribeWith(object : CallbackWrapper<Post>() {

                    override fun success(t: Post) {
                        responseDetail.value = t
                        currentState.value = ViewModelState.SUCCESS
                        if (Timber.treeCount() > 0) Timber.d("like RESPONSE " + Gson().toJson(t))
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        // A failed comment refresh leaves the screen state as it was. Success sets
                        // SUCCESS on both paths.
                        if (!isUpdatingComments) {
                            currentState.value = ViewModelState.ERROR
                        }
                        if (Timber.treeCount() > 0) Timber.d("error")
                    }
                })
    }

    fun comment(id: Int, request: PostComment) {
        // Sending uses its own sendMessageState, so a comment in flight does not change
        // currentState or the timeline loading indicator.
        sendMessageState.value = ViewModelState.LOADING
        // create our disposable
        dataDisposableComment = MyApi.getInstance(app.applicationContext).comment(id.toString(), request)
                // subscribe on the I/O scheduler so we're not using a blocking UI thread
                .subscribeOn(Schedulers.io())
                // then listen on the UI thread for a resulting response
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { if (Timber.treeCount() > 0) Timber.d("on subscribe") }
                // always runs when subscription terminates, whether error or success
                .doAfterTerminate {
                    if (Timber.treeCount() > 0) Timber.d("after terminate")
                }
                // wrapper to handle response/error
                .subscribeWith(object : CallbackWrapper<PostComment>() {

                    override fun success(t: PostComment) {
                        responseComment.value = t
                        sendMessageState.value = ViewModelState.SUCCESS
                        if (Timber.treeCount() > 0) Timber.d("comment RESPONSE " + Gson().toJson(t))
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        sendMessageState.value = ViewModelState.ERROR
                        if (Timber.treeCount() > 0) Timber.d("error")
                    }
                })
    }

    fun reportPost(id: Int) {
        // create our disposable
        dataDisposableReport = MyApi.getInstance(app.applicationContext).reportPost(id.toString())
                // subscribe on the I/O scheduler so we're not using a blocking UI thread
                .subscribeOn(Schedulers.io())
                // then listen on the UI thread for a resulting response
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { }
                // always runs when subscription terminates, whether error or success
                .doAfterTerminate {
                    if (Timber.treeCount() > 0) Timber.d("after terminate")
                }
                // wrapper to handle response/error
                .subscribeWith(object : CallbackWrapper<Post>() {

                    override fun success(t: Post) {
                        responseReport.value = t
                        if (Timber.treeCount() > 0) Timber.d("REPORT RESPONSE " + Gson().toJson(t))
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        if (Timber.treeCount() > 0) Timber.d("error report")
                    }
                })
    }

    fun deletePost(id: Int) {
        // create our disposable
        dataDisposableDelete = MyApi.getInstance(app.applicationContext).deletePost(id.toString())
                // subscribe on the I/O scheduler so we're not using a blocking UI thread
                .subscribeOn(Schedulers.io())
                // then listen on the UI thread for a resulting response
                .observeOn(AndroidSchedulers.mainThread())
                // when we subscribe turn on our busy state
                .doOnSubscribe { deleteState.value = ViewModelState.LOADING }
                // always runs when subscription terminates, whether error or success
                .doAfterTerminate {
                    if (Timber.treeCount() > 0) Timber.d("after terminate")
                }
                // wrapper to handle response/error
                .subscribeWith(object : CallbackWrapper<Post>() {

                    override fun success(t: Post) {
                        responseDelete.value = t
                        if (Timber.treeCount() > 0) Timber.d("DELETE RESPONSE " + Gson().toJson(t))
                        deleteState.value = ViewModelState.SUCCESS
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        if (Timber.treeCount() > 0) Timber.d("error delete")
                        deleteState.value = ViewModelState.ERROR
                    }
                })
    }

    /**
     * Lifecycle events
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (Timber.treeCount() > 0) Timber.d("lifecycle event on stop")
        // Disposing does not terminate a stream, so doAfterTerminate never runs for a disposed
        // request; the busy flag is cleared here or getHome and getDetail would stay blocked after
        // the screen returns.
        isRequesting = false
        // Each disposable holds only the latest request of its kind. An earlier request that was
        // replaced before it finished is not disposed here.
        if (dataDisposable != null && !dataDisposable!!.isDisposed) {
            dataDisposable!!.dispose()
        }
        if (dataDisposableLike != null && !dataDisposableLike!!.isDisposed) {
            dataDisposableLike!!.dispose()
        }
        if (dataDisposableView != null && !dataDisposableView!!.isDisposed) {
            dataDisposableView!!.dispose()
        }
        if (dataDisposableUnlike != null && !dataDisposableUnlike!!.isDisposed) {
            dataDisposableUnlike!!.dispose()
        }
        if (dataDisposableDetail != null && !dataDisposableDetail!!.isDisposed) {
            dataDisposableDetail!!.dispose()
        }
        if (dataDisposableReport != null && !dataDisposableReport!!.isDisposed) {
            dataDisposableReport!!.dispose()
        }
        if (dataDisposableDelete != null && !dataDisposableDelete!!.isDisposed) {
            dataDisposableDelete!!.dispose()
        }
        if (dataDisposableShareCount != null && !dataDisposableShareCount!!.isDisposed) {
            dataDisposableShareCount!!.dispose()
        }
        if (dataDisposableLives != null && !dataDisposableLives!!.isDisposed) {
            dataDisposableLives!!.dispose()
        }
    }

    fun addToViewed(item: Post) {
        // Posts the server already marks as viewed are not stored locally.
        if (item.has_view == true) return
        // Atualizar a lista de posts visualizados
        item.id?.let {
            // If no stored list exists, nothing is recorded; a new list is not created here.
            var viewedPosts = UserPref.viewedPosts.posts ?: return
            // The contains check keeps each id at most once in the stored list.
            val alreadyExists = viewedPosts.contains(it)
            if (!alreadyExists) {
                viewedPosts.add(it)
                // The list was changed in place, but the property is assigned again so the
                // UserPref.viewedPosts setter runs with the updated ids.
                UserPref.viewedPosts = PostsViewRequest(viewedPosts)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        if (Timber.treeCount() > 0) {
            Timber.d("timeline cleared")
        }
        if (dataDisposableComment != null && !dataDisposableComment!!.isDisposed) {
            dataDisposableComment!!.dispose()
        }
    }
}
