/*
 * Builds one HTTP client and three Retrofit services when the single instance is first made, then
 * serves every caller from that instance through getInstance. The public methods only pick a
 * service and fill in the arguments. Most return whatever the service method returns, so callers
 * subscribe or enqueue themselves. The rating, measurement-edit and badge calls go through
 * toResource instead and get a LiveData. The token and user id are read again on every call, so a
 * new login or logout takes effect on the next request without rebuilding anything.
 */
package gartetor.com.br.kotlinbaseapp.api

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import gartetor.com.br.kotlinbaseapp.BuildConfig
import gartetor.com.br.kotlinbaseapp.models.AppRatingRequest
import gartetor.com.br.kotlinbaseapp.models.Badge
import gartetor.com.br.kotlinbaseapp.models.BadgeSeenRequest
import gartetor.com.br.kotlinbaseapp.models.BankSetup
import gartetor.com.br.kotlinbaseapp.models.ErrorResponse
import gartetor.com.br.kotlinbaseapp.models.Measurements
import gartetor.com.br.kotlinbaseapp.models.MeasurementsResponse
import gartetor.com.br.kotlinbaseapp.models.NPSRequest
import gartetor.com.br.kotlinbaseapp.models.NPSResponse
import gartetor.com.br.kotlinbaseapp.models.Post
import gartetor.com.br.kotlinbaseapp.models.PostComment
import gartetor.com.br.kotlinbaseapp.models.PostsViewRequest
import gartetor.com.br.kotlinbaseapp.models.RateLessonRequest
import gartetor.com.br.kotlinbaseapp.models.SeenRequest
import gartetor.com.br.kotlinbaseapp.models.SlackRequest
import gartetor.com.br.kotlinbaseapp.models.User
import gartetor.com.br.kotlinbaseapp.utils.BooleanTypeAdapter
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.ArrayList

/**
 * The app's one door to its server: each call hands on to the matching method of
 * EndpointsInterface, MaintenanceEndpointsInterface or DownloadEndpointsInterface, adding the
 * Authorization header (UserPref.auth, "Bearer <token>") where the endpoint takes one.
 * The addresses come from NetworkConfigs. A 401 reply to a call that carried an Authorization
 * header sends the "logout" broadcast that BaseActivity handles.
 */
class MyApi private constructor(context: Context) {

    /**
     * Only the application context is kept. The singleton outlives every screen, so holding an
     * activity here would keep it in memory after it closes.
     */
    private val appContext: Context = context.applicationContext
    private val configs = NetworkConfigs(appContext)

    /**
     * Read once from NetworkConfigs at construction; it does not change afterwards.
     */
    val baseURL: String = configs.apiUrl

    /**
     * All three services share this client, so the 401 check below covers each of them.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val response = chain.proceed(chain.request())
            // Both conditions must hold. A 401 to a request sent without an Authorization header
            // does not log the user out, and the response is returned to the caller unchanged
            // either way.
            if (response.code == 401 && chain.request().header("Authorization") != null)
                // setPackage limits delivery of the broadcast to this app's own receivers.
                appContext.sendBroadcast(Intent("logout").setPackage(appContext.packageName))
            response
        }
        .build()

    /**
     * The adapter is registered for the boxed java.lang.Boolean. It therefore applies to the
     * models' Boolean? fields but not to primitive boolean fields, which Gson treats as a separate
     * type.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(java.lang.Boolean::class.java, BooleanTypeAdapter())
        .create()

    /**
     * Retrofit tries converter factories in the order added. String and primitive bodies go to the
     * scalars converter as plain text, and every other type falls through to Gson.
     */
    private fun retrofit(url: String): Retrofit = Retrofit.Builder()
        .baseUrl(url)
        .client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * Must stay below client and gson. Kotlin runs property initializers in declaration order, and
     * retrofit() reads both of them.
     */
    private val endpoints = retrofit(configs.apiUrl).create(EndpointsInterface::class.java)
    /**
     * Only getMaintenance uses this service, so it alone resolves against maintenanceUrl rather
     * than apiUrl.
     */
    private val maintenanceEndpoints = retrofit(configs.maintenanceUrl).create(MaintenanceEndpointsInterface::class.java)
    private val downloadEndpoints = retrofit(configs.apiUrl).create(DownloadEndpointsInterface::class.java)

    /**
     * Read from UserPref at every call. With no stored token the endpoints receive an empty string
     * instead of null.
     */
    private val auth: String get() = UserPref.auth ?: ""

    /**
     * Null when no user is active, and passed on as null to the TV calls.
     */
    private val uid: String? get() = UserPref.activeUser?.id?.toString()

    companion object {
        // The static field holds a Context, but it is the application context taken in the
        // constructor.
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: MyApi? = null

        // Double-checked locking: @Volatile makes the written instance visible to other threads,
        // and the second check inside the lock stops two threads from each building one. Only the
        // first caller's context is used, and later ones are ignored.
        fun getInstance(context: Context): MyApi =
            instance ?: synchronized(this) {
                instance ?: MyApi(context).also { instance = it }
            }
    }

    // user and session
    fun login(user: User, terms: String?) = endpoints.login(user, terms)

    fun register(request: User) = endpoints.register(request)

    fun editUser(request: User) = endpoints.editUser(auth, request)

    fun getUser() = endpoints.getUser(auth)

    fun resetPassword(user: User) = endpoints.resetPassword(user)

    fun acceptTerms() = endpoints.acceptTerms(auth)

    fun getTerms(url: String) = endpoints.getTerms(url)

    fun facebookPixel(requestBody: RequestBody) = endpoints.sendFacebookPixel(requestBody)

    fun logToSlack(request: SlackRequest) = endpoints.logToSlack(configs.slackUrl, request)

    /**
     * Goes to the maintenance service, so its base address is maintenanceUrl.
     */
    fun getMaintenance() = maintenanceEndpoints.getMaintenance()

    // home and products
    fun getHome() = endpoints.getHome(BuildConfig.VERSION_NAME, "Android", Build.VERSION.RELEASE, Build.MODEL)

    /**
     * Sends the same app version, platform, OS release and device model as getHome, plus the
     * token.
     */
    fun getHomeAuth() = endpoints.getHomeAuth(auth, BuildConfig.VERSION_NAME, "Android", Build.VERSION.RELEASE, Build.MODEL)

    fun getDetail(id: String) = endpoints.getDetails(id)

    fun getDetailAuth(id: String) = endpoints.getDetailsAuth(auth, id)

    fun resetProduct(id: String) = endpoints.resetProduct(auth, id)

    fun seen(id: String, request: SeenRequest) = endpoints.seen(auth, id, request)

    /**
     * The lesson id is taken from the request itself and sent as a path string alongside the body.
     */
    fun sendLessonRating(request: RateLessonRequest) =
        toResource(endpoints.sendLessonRating(auth, request.lesson_id.toString(), request))

    // journeys (games)
    fun subscribeGame(product_id: String) = endpoints.subscribeGame(auth, product_id)

    fun bookGame(product_id: String) = endpoints.bookGame(auth, product_id)

    fun answerGame(lesson_id: String, answer_id: String) = endpoints.answerGame(auth, lesson_id, answer_id)

    fun answerGameMeasurement(lesson_id: String) = endpoints.answerGameMeasurement(auth, lesson_id)

    // quizzes and measurements
    fun dismissInitial() = endpoints.dismissInitialQuiz(auth)

    fun dismissMeasurements() = endpoints.dismissMeasurements(auth)

    fun measurements(request: Measurements) = endpoints.measurements(auth, request)

    fun getMeasurements() = endpoints.getMeasurements(auth)

    fun editMeasurement(request: Measurements): LiveData<Resource<MeasurementsResponse>> =
        toResource(endpoints.editMeasurement(auth, request.id.toString(), request))

    fun deleteMeasurement(request: Measurements): LiveData<Resource<MeasurementsResponse>> =
        toResource(endpoints.deleteMeasurement(auth, request.id.toString()))

    // timeline
    fun createPost(request: Post) = endpoints.createPost(auth, request)

    /**
     * The page offset is sent as text; for example, 20 goes out as "20".
     */
    fun getTimeline(offset: Int) = endpoints.getTimeline(auth, offset = offset.toString())

    fun getLives() = endpoints.getLives(auth)

    fun postDetail(id: String) = endpoints.postDetail(auth, id)

    fun likePost(id: String) = endpoints.likePost(auth, id)

    fun unlikePost(id: String) = endpoints.unlikePost(auth, id)

    fun comment(id: String, request: PostComment) = endpoints.comment(auth, id, request)

    fun reportPost(id: String) = endpoints.reportPost(auth, id)

    fun deletePost(id: String) = endpoints.deletePost(auth, id)

    fun shareCount(id: String) = endpoints.shareCount(auth, id)

    fun viewPost(id: String) = endpoints.viewPost(auth, id)

    fun viewPosts(request: PostsViewRequest) = endpoints.viewPosts(auth, request)

    // notifications and badges
    fun getNotifications() = endpoints.getNotifications(auth)

    fun readAllNotifications() = endpoints.readAllNotifications(auth)

    fun getAchievements(): LiveData<Resource<ArrayList<Badge>>> = toResource(endpoints.getAchievements(auth))

    fun achievementView(request: BadgeSeenRequest): LiveData<Resource<BadgeSeenRequest>> =
        toResource(endpoints.achievementView(auth, request.id.toString(), request))

    // referrals
    fun getAffiliateLink() = endpoints.getAffiliateLink(auth)

    fun getBankTypes() = endpoints.getBankTypes(auth)

    fun sendBankInfo(bankSetup: BankSetup) = endpoints.sendBankInfo(auth, bankSetup)

    // ratings
    fun sendNPS(request: NPSRequest): LiveData<Resource<NPSResponse>> = toResource(endpoints.sendNPS(auth, request))

    fun appRating(request: AppRatingRequest): LiveData<Resource<AppRatingRequest>> =
        toResource(endpoints.appRating(auth, request))

    // TV
    fun connectToTV(key: String) = endpoints.connect(key, uid)

    /**
     * With the defaults, playOnTV(key, id) sends an empty lessonId and, because a null host
     * becomes "", an empty host.
     */
    fun playOnTV(key: String, youtube_id: String, lessonId: String = "", host: String? = null) =
        endpoints.playVideo(key, youtube_id, uid, lessonId, host ?: "")

    // downloads
    fun downloadFileFromUrl(url: String): Call<ResponseBody> = downloadEndpoints.downloadVideo(url)

    /**
     * Runs the call on the I/O scheduler and posts its one result on the main thread: LOADING
     * first, then SUCCESS with the body or ERROR with the server's "msg" and the HTTP status.
     */
    private fun <T> toResource(call: Flowable<T>): LiveData<Resource<T>> {
        // Starts out holding LOADING, so an observer attached before the reply arrives sees the
        // loading state first.
        val result = MutableLiveData<Resource<T>>(Resource.loading())
        // The Disposable is not stored. The request runs to its end whether or not anything is
        // observing the LiveData.
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result.value = Resource.success(it) }, { t ->
                val httpException = t as? HttpException
                // The message is the server's "msg" when errorMessage finds one, otherwise the
                // exception's own message. For a 422 with {"msg":"Invalid"} this gives
                // ERROR("Invalid", 422). A timeout is not an HttpException, so it gives ERROR with
                // the timeout message and a null code.
                result.value = Resource.error(ErrorResponse(errorMessage(httpException?.response()?.errorBody()) ?: t.message), httpException?.code())
            })
        // Returns at once, before the request has finished.
        return result
    }

    /**
     * string() reads the error body to its end, so it can be read only once. A null body becomes
     * "", which JSONObject rejects, giving null. A non-JSON body also throws and gives null. A
     * missing or empty "msg" turns into "" and takeIf maps it to null, so the caller falls back to
     * the exception message.
     */
    private fun errorMessage(body: ResponseBody?): String? = try {
        JSONObject(body?.string() ?: "").optString("msg").takeIf { it.isNotEmpty() }
    } catch (e: Exception) {
        null
    }
}
