/*
 * Declares the app's HTTP API as a Retrofit interface: each method describes one request, and the
 * proxy Retrofit generates sends it against the configured base URL unless the annotation or a
 * @Url argument gives an absolute address. Most calls take an Authorization string that is sent
 * as-is as a header. getHome/getHomeAuth and getDetails/getDetailsAuth differ only by that header
 * and an /auth path suffix. Results arrive through RxJava Single or Flowable, or through a Call
 * the caller runs itself.
 */
package gartetor.com.br.kotlinbaseapp.api

import gartetor.com.br.kotlinbaseapp.models.AcceptTermsResponse
import gartetor.com.br.kotlinbaseapp.models.AffiliateLinkResponse
import gartetor.com.br.kotlinbaseapp.models.AnswerGameResponse
import gartetor.com.br.kotlinbaseapp.models.AnyResponse
import gartetor.com.br.kotlinbaseapp.models.AppRatingRequest
import gartetor.com.br.kotlinbaseapp.models.Badge
import gartetor.com.br.kotlinbaseapp.models.BadgeSeenRequest
import gartetor.com.br.kotlinbaseapp.models.BankSetup
import gartetor.com.br.kotlinbaseapp.models.BankTypesList
import gartetor.com.br.kotlinbaseapp.models.BasicResponse
import gartetor.com.br.kotlinbaseapp.models.Constants
import gartetor.com.br.kotlinbaseapp.models.GameSubscriptionResponse
import gartetor.com.br.kotlinbaseapp.models.HomeResponse
import gartetor.com.br.kotlinbaseapp.models.LoginResponse
import gartetor.com.br.kotlinbaseapp.models.Measurements
import gartetor.com.br.kotlinbaseapp.models.MeasurementsResponse
import gartetor.com.br.kotlinbaseapp.models.NPSRequest
import gartetor.com.br.kotlinbaseapp.models.NPSResponse
import gartetor.com.br.kotlinbaseapp.models.Notification
import gartetor.com.br.kotlinbaseapp.models.Post
import gartetor.com.br.kotlinbaseapp.models.PostComment
import gartetor.com.br.kotlinbaseapp.models.PostsViewRequest
import gartetor.com.br.kotlinbaseapp.models.Product
import gartetor.com.br.kotlinbaseapp.models.RateLessonRequest
import gartetor.com.br.kotlinbaseapp.models.ResetPasswordResponse
import gartetor.com.br.kotlinbaseapp.models.SeenRequest
import gartetor.com.br.kotlinbaseapp.models.SeenResponse
import gartetor.com.br.kotlinbaseapp.models.SlackRequest
import gartetor.com.br.kotlinbaseapp.models.SlackResponse
import gartetor.com.br.kotlinbaseapp.models.TVConnectionResponse
import gartetor.com.br.kotlinbaseapp.models.User
import gartetor.com.br.kotlinbaseapp.models.UserResponse

import io.reactivex.Flowable
import io.reactivex.Single

import java.util.ArrayList

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface EndpointsInterface {

    /**
     * terms becomes a query parameter only when non-null, so a plain login sends just the
     * serialized User.
     */
    @POST("app/login")
    fun login(
        @Body request: User,
        @Query("terms") terms: String? = null,
    ): Single<LoginResponse>

    /**
     * The absolute URL, query string included, overrides the base URL; with no arguments and no
     * body parameter, every call posts the same fixed address, and the returned Call must be
     * executed or enqueued by the caller.
     */
    @POST("https://graph.facebook.com/v12.0/FACEBOOK_APP_ID_PLACEHOLDER/events?access_token=FACEBOOK_ACCESS_TOKEN_PLACEHOLDER")
    fun facebookPixel(): Call<Any>

    /**
     * A RequestBody argument bypasses the converter and goes out unchanged, so its content type
     * comes from the caller; the reply is decoded as a BasicResponse.
     */
    @Headers("Accept: application/json")
    @POST("facebook-events")
    fun sendFacebookPixel(@Body requestBody: RequestBody): Single<BasicResponse>

    /**
     * Posts the User to app/user with no Authorization header; editUser reaches the same path with
     * PUT and a header.
     */
    @POST("app/user")
    fun register(@Body request: User): Single<UserResponse>

    @Headers("Accept: application/json")
    @PUT("app/user")
    fun editUser(
        @Header("Authorization") auth: String,
        @Body request: User
    ): Single<UserResponse>

    /**
     * Both values travel as query parameters on a POST with no body; uid is dropped when null.
     */
    @POST("cast/connect")
    fun connect(
        @Query("key") key: String,
        @Query("uid") uid: String? = null,
    ): Single<TVConnectionResponse>

    /**
     * The lessonid argument is sent under the query name lid; only uid may be null, and it is then
     * left out.
     */
    @POST("cast/playvideo")
    fun playVideo(
        @Query("key") key: String,
        @Query("youtube_id") youtube_id: String,
        @Query("uid") uid: String? = null,
        @Query("lid") lessonid: String,
        @Query("host") host: String,
    ): Single<TVConnectionResponse>

    /**
     * The absolute URL (the slack_url setting) replaces the Retrofit base URL, so this call goes
     * to that host and not to the app API.
     */
    @POST
    fun logToSlack(@Url url: String, @Body request: SlackRequest): Single<SlackResponse>

    /**
     * os defaults to Android, but an explicit null removes it like any other null query value;
     * Kotlin callers can omit any argument.
     */
    @GET("app/timeline")
    fun getHome(
        @Query("appVersion") appVersion: String? = null,
        @Query("os") os: String? = "Android",
        @Query("osVersion") osVersion: String? = null,
        @Query("deviceModel") deviceModel: String? = null,
        @Query("deviceId") deviceId: String? = null
    ): Single<HomeResponse>

    /**
     * Same query set as getHome, plus the Authorization header and the /auth suffix on the path.
     */
    @Headers("Accept: application/json")
    @GET("app/timeline/auth")
    fun getHomeAuth(
        @Header("Authorization") auth: String,
        @Query("appVersion") appVersion: String? = null,
        @Query("os") os: String? = "Android",
        @Query("osVersion") osVersion: String? = null,
        @Query("deviceModel") deviceModel: String? = null,
        @Query("deviceId") deviceId: String? = null
    ): Single<HomeResponse>

    /**
     * The id is URL-encoded into the path segment; getDetailsAuth is the same request with a
     * header and an /auth suffix.
     */
    @GET("app/products/{id}")
    fun getDetails(
        @Path("id") id: String
    ): Single<Product>

    @GET("app/products/{id}/auth")
    fun getDetailsAuth(
        @Header("Authorization") auth: String,
        @Path("id") id: String
    ): Single<Product>

    /**
     * Posts with no body, so the product id in the path is the only input besides the header.
     */
    @Headers("Accept: application/json")
    @POST("app/products/{product_id}/register")
    fun subscribeGame(
        @Header("Authorization") auth: String,
        @Path("product_id") product_id: String
    ): Single<GameSubscriptionResponse>

    @Headers("Accept: application/json")
    @POST("app/products/{product_id}/newsletter")
    fun bookGame(
        @Header("Authorization") auth: String,
        @Path("product_id") product_id: String
    ): Single<User>

    /**
     * Both ids fill path segments, so each answer id gives a distinct URL and nothing is sent in
     * the body.
     */
    @Headers("Accept: application/json")
    @POST("app/lessons/{lesson_id}/answers/{answer_id}")
    fun answerGame(
        @Header("Authorization") auth: String,
        @Path("lesson_id") lesson_id: String,
        @Path("answer_id") answer_id: String
    ): Single<AnswerGameResponse>

    @Headers("Accept: application/json")
    @POST("app/lessons/{lesson_id}/measurement")
    fun answerGameMeasurement(
        @Header("Authorization") auth: String,
        @Path("lesson_id") lesson_id: String
    ): Single<AnswerGameResponse>

    /**
     * The default body is a new Measurements() built per call, so callers may pass only the
     * header; dismissMeasurements follows the same pattern on another path.
     */
    @Headers("Accept: application/json")
    @POST("app/user/initial/dismiss")
    fun dismissInitialQuiz(
        @Header("Authorization") auth: String,
        @Body request: Measurements = Measurements()
    ): Single<Measurements>

    @Headers("Accept: application/json")
    @POST("app/measurements/dismiss")
    fun dismissMeasurements(
        @Header("Authorization") auth: String,
        @Body request: Measurements = Measurements()
    ): Single<Measurements>

    /**
     * Posts a filled Measurements and gets a MeasurementsResponse; editMeasurement and
     * deleteMeasurement address one record by id instead.
     */
    @Headers("Accept: application/json")
    @POST("app/measurements")
    fun measurements(
        @Header("Authorization") auth: String,
        @Body request: Measurements
    ): Single<MeasurementsResponse>

    /**
     * Returns a Flowable, which for a Retrofit call emits the one response and completes, unlike
     * the Single used by measurements.
     */
    @Headers("Accept: application/json")
    @PUT("app/measurements/{id}")
    fun editMeasurement(
        @Header("Authorization") auth: String,
        @Path("id") id: String,
        @Body request: Measurements
    ): Flowable<MeasurementsResponse>

    /**
     * This DELETE carries no body; only the id path segment and the header identify the record.
     */
    @DELETE("app/measurements/{id}")
    @Headers("Accept: application/json")
    fun deleteMeasurement(
        @Header("Authorization") auth: String,
        @Path("id") id: String
    ): Flowable<MeasurementsResponse>

    @GET("app/measurements")
    fun getMeasurements(
        @Header("Authorization") auth: String
    ): Single<ArrayList<Measurements>>

    @GET("app/user")
    fun getUser(
        @Header("Authorization") auth: String
    ): Single<UserResponse>

    @POST("app/user/terms")
    fun acceptTerms(
        @Header("Authorization") auth: String
    ): Single<AcceptTermsResponse>


    /**
     * Wrapped in Response, so a non-2xx reply is delivered as a value rather than as an error;
     * callers read the code and body from it.
     */
    @POST("app/resetpassword")
    fun resetPassword(
        @Body request: User
    ): Single<Response<ResetPasswordResponse>>

    @GET
    fun getTerms(@Url url: String): Single<Response<ResponseBody>>

    @Headers("Accept: application/json")
    @POST("app/posts")
    fun createPost(
        @Header("Authorization") auth: String,
        @Body request: Post
    ): Single<Post>

    /**
     * limit defaults to Constants.PAGINATION_SIZE converted to text, and a null offset drops that
     * parameter, so the default call sends only limit.
     */
    @GET("app/posts/timeline")
    fun getTimeline(
        @Header("Authorization") auth: String,
        @Query("limit") limit: String = Constants.PAGINATION_SIZE.toString(),
        @Query("offset") offset: String? = null
    ): Single<ArrayList<Post>>

    /**
     * A POST with no body, keyed by the post id in the path; the reply is decoded as a Post.
     */
    @Headers("Accept: application/json")
    @POST("app/posts/{id}/report")
    fun reportPost(
        @Header("Authorization") auth: String,
        @Path("id") id: String
    ): Single<Post>

    /**
     * likePost posts to /like while unlikePost deletes the same path, and the two decode different
     * reply shapes: a Post versus a list of AnyResponse.
     */
    @Headers("Accept: application/json")
    @POST("app/posts/{id}/like")
    fun likePost(
        @Header("Authorization") auth: String,
        @Path("id") id: String
    ): Single<Post>

    @DELETE("app/posts/{id}/like")
    @Headers("Accept: application/json")
    fun unlikePost(
        @Header("Authorization") auth: String,
        @Path("id") id: String
    ): Single<ArrayList<AnyResponse>>

    @DELETE("app/posts/{id}")
    @Headers("Accept: application/json")
    fun deletePost(
        @Header("Authorization") auth: String,
        @Path("id") id: String
    ): Single<Post>

    /**
     * The PostComment body goes to the post chosen by id, and the reply is decoded as a
     * PostComment.
     */
    @Headers("Accept: application/json")
    @POST("app/posts/{id}/comment")
    fun comment(
        @Header("Authorization") auth: String,
        @Path("id") id: String,
        @Body request: PostComment
    ): Single<PostComment>

    /**
     * viewPosts below sends a PostsViewRequest body instead of a path id; both calls type their
     * reply as String, so the configured converter must yield text.
     */
    @Headers("Accept: application/json")
    @POST("app/posts/{id}/view")
    fun viewPost(
        @Header("Authorization") auth: String,
        @Path("id") id: String
    ): Single<String>


    @Headers("Accept: application/json")
    @POST("app/viewposts")
    fun viewPosts(
        @Header("Authorization") auth: String,
        @Body request: PostsViewRequest
    ): Single<String>

    /**
     * Returns a list from its own route with no paging parameters, unlike getTimeline.
     */
    @GET("app/posts/lives")
    fun getLives(
        @Header("Authorization") auth: String
    ): Single<ArrayList<Post>>


    @Headers("Accept: application/json")
    @GET("app/user/referrals")
    fun getAffiliateLink(
        @Header("Authorization") auth: String
    ): Single<AffiliateLinkResponse>

    /**
     * The BankSetup body is serialized by the converter, and the result arrives as a
     * BasicResponse.
     */
    @Headers("Accept: application/json")
    @POST("app/user/referrals/account")
    fun sendBankInfo(
        @Header("Authorization") auth: String,
        @Body bankSetup: BankSetup
    ): Single<BasicResponse>

    /**
     * The reply body is returned raw inside Response, so the caller decides what a non-2xx code
     * means.
     */
    @Headers("Accept: application/json")
    @POST("app/posts/{id}/sharecount")
    fun shareCount(
        @Header("Authorization") auth: String,
        @Path("id") id: String
    ): Single<Response<ResponseBody>>

    @Headers("Accept: application/json")
    @GET("app/banks")
    fun getBankTypes(
        @Header("Authorization") auth: String
    ): Single<BankTypesList>


    /**
     * getNotifications reads the list; readAllNotifications is a POST with no body whose reply
     * decodes as a single Notification.
     */
    @GET("app/notifications")
    fun getNotifications(
        @Header("Authorization") auth: String
    ): Single<ArrayList<Notification>>

    @POST("app/notifications/allread")
    fun readAllNotifications(
        @Header("Authorization") auth: String
    ): Single<Notification>

    @POST("app/lessons/{id}/seen")
    fun seen(
        @Header("Authorization") auth: String,
        @Path("id") id: String,
        @Body request: SeenRequest
    ): Single<SeenResponse>

    /**
     * The default body is a fresh Any() with no fields, so callers pass only the header and id
     * while the POST still carries a body.
     */
    @POST("app/products/{id}/cleanseen")
    fun resetProduct(
        @Header("Authorization") auth: String,
        @Path("id") id: String,
        @Body request: Any = Any()
    ): Single<Product>

    @GET("app/user/share")
    @Headers("Accept: application/json")
    fun getProgressImage(
        @Header("Authorization") auth: String
    ): Single<User>

    @Headers("Accept: application/json")
    @GET("app/posts/{id}")
    fun postDetail(
        @Header("Authorization") auth: String,
        @Path("id") id: String
    ): Single<Post>

    /**
     * appRating and every call after it return Flowable, each emitting one decoded reply and then
     * completing; appRating, achievementView and sendLessonRating use the body type as the reply
     * type too.
     */
    @POST("app/appratings")
    fun appRating(
        @Header("Authorization") auth: String,
        @Body request: AppRatingRequest
    ): Flowable<AppRatingRequest>

    @GET("app/user/achievements")
    fun getAchievements(
        @Header("Authorization") auth: String
    ): Flowable<ArrayList<Badge>>

    @POST("app/user/achievements/{id}/view")
    fun achievementView(
        @Header("Authorization") auth: String,
        @Path("id") id: String,
        @Body request: BadgeSeenRequest
    ): Flowable<BadgeSeenRequest>

    @POST("app/lessons/{lesson_id}/rate")
    fun sendLessonRating(
        @Header("Authorization") auth: String,
        @Path("lesson_id") lesson_id: String,
        @Body request: RateLessonRequest
    ): Flowable<RateLessonRequest>


    /**
     * Unlike the rating calls, the reply type NPSResponse differs from the NPSRequest body.
     */
    @POST("app/npss")
    fun sendNPS(
        @Header("Authorization") auth: String,
        @Body request: NPSRequest
    ): Flowable<NPSResponse>

}
