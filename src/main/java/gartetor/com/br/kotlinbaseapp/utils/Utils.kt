package gartetor.com.br.kotlinbaseapp.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import gartetor.com.br.kotlinbaseapp.models.User
import gartetor.com.br.kotlinbaseapp.models.UserResponse
import kotlin.math.abs
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class Utils {

    fun checkInputEmpty(input: TextInputEditText, errorMessage: String): Boolean {
        // Whitespace-only text counts as filled.
        when (input.text.toString().length == 0) {
            true -> {
                input.error = errorMessage
                return false
            }
            false -> return true
        }
    }

    fun hourFormatter(): String {
        val currentHour =  Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        // Hours 23 and 0–5 end in "Madrugada".
        val greetingMessage = if (currentHour in 6..11) "Manhã"
            else if (currentHour in 12..17) "Tarde"
            else if (currentHour in 18..22) "Noite"
            else if (currentHour < 23 && currentHour >= 6) "Error"
            else "Madrugada"

        return greetingMessage
    }

    fun getCurrentDate(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val cCurrentDate = Calendar.getInstance()
        return dateFormat.format(cCurrentDate.time)
    }

    fun validateCpf(cpf: TextInputEditText, errorMessage: String): Boolean {
        // Only dots and hyphens are stripped; spaces or slashes make the length or digit check
        // fail.
        val cpfSemPontos = cpf.text.toString().replace(".", "").replace("-", "")
        var pesoPrimeiroDigito = 10
        var pesoSegundoDigito = 11

        // The length is checked before any indexing, so positions 9 and 10 always exist below.
        if (cpfSemPontos.length != 11) {
            cpf.error = errorMessage
            return false
        }

        // Only ASCII digits remain after this, so every getNumericValue below yields 0–9.
        if (!cpfSemPontos.matches(Regex("\\d+"))) {
            cpf.error = errorMessage
            return false
        }

        // Same-digit strings pass both checksums (all ones: 54 % 11 = 10, check digit 1, twice),
        // so they are rejected explicitly here.
        when (cpfSemPontos) {
            "00000000000" -> {
                cpf.error = errorMessage
                return false
            }
            "11111111111" -> {
                cpf.error = errorMessage
                return false
            }
            "22222222222" -> {
                cpf.error = errorMessage
                return false
            }
            "33333333333" -> {
                cpf.error = errorMessage
                return false
            }
            "44444444444" -> {
                cpf.error = errorMessage
                return false
            }
            "55555555555" -> {
                cpf.error = errorMessage
                return false
            }
            "66666666666" -> {
                cpf.error = errorMessage
                return false
            }
            "77777777777" -> {
                cpf.error = errorMessage
                return false
            }
            "88888888888" -> {
                cpf.error = errorMessage
                return false
            }
            "99999999999" -> {
                cpf.error = errorMessage
                return false
            }
        }

        var digitoVerificador = 0
        for (i in 0..8) {
            // Weights run from 10 down to 2 over the first nine digits; the post-decrement moves
            // to the next weight.
            digitoVerificador += Character.getNumericValue(cpfSemPontos[i]) * pesoPrimeiroDigito--
        }

        digitoVerificador %= 11

        // Remainder 0 or 1 maps to check digit 0; otherwise it is 11 minus the remainder, so
        // remainder 9 gives 2.
        if (digitoVerificador < 2) {
            digitoVerificador = 0
        } else {
            digitoVerificador = 11 - digitoVerificador
        }

        if (digitoVerificador != Character.getNumericValue(cpfSemPontos[9])) {
            cpf.error = errorMessage
            return false
        }

        digitoVerificador = 0
        for (i in 0..9) {
            // The second pass covers ten digits, including the first check digit, with weights 11
            // down to 2.
            digitoVerificador += Character.getNumericValue(cpfSemPontos[i]) * pesoSegundoDigito--
        }

        digitoVerificador %= 11

        if (digitoVerificador < 2) {
            digitoVerificador = 0
        } else {
            digitoVerificador = 11 - digitoVerificador
        }

        if (digitoVerificador != Character.getNumericValue(cpfSemPontos[10])) {
            cpf.error = errorMessage
            return false
        }

        return true
    }

    fun validateCNPJ(cnpj: TextInputEditText, errorMessage: String): Boolean {
        // En premier lieu, on enleve les . - et /
        var cnpjSemPontos = cnpj.text.toString().replace(".", "").replace("-", "").replace("/", "")
        var soma = 0
        var peso = 2
        // The length is checked before indexing up to position 13.
        if (cnpjSemPontos.length != 14) {
            cnpj.error = errorMessage
            return false
        }

        if (!cnpjSemPontos.matches(Regex("\\d+"))) {
            cnpj.error = errorMessage
            return false
        }

        // On commence par le premier digit a vérifier
        // Weights run from 2 to 9, starting at the rightmost digit and wrapping back to 2
        for (i in 11 downTo 0) {
            soma += Character.getNumericValue(cnpjSemPontos[i]) * peso
            peso = if (peso == 9) 2 else peso + 1
        }

        soma %= 11
        val primeiroDigito = if (soma < 2) 0 else 11 - soma

        if (primeiroDigito != Character.getNumericValue(cnpjSemPontos[12])) {
            cnpj.error = errorMessage
            return false
        }

        soma = 0
        peso = 2
        // This pass includes the first check digit at index 12, so weights run 2..9 and then wrap
        // to 2..6.
        for (i in 12 downTo 0) {
            soma += Character.getNumericValue(cnpjSemPontos[i]) * peso
            peso = if (peso == 9) 2 else peso + 1
        }

        soma %= 11
        val segundoDigito = if (soma < 2) 0 else 11 - soma

        if (segundoDigito != Character.getNumericValue(cnpjSemPontos[13])) {
            cnpj.error = errorMessage
            return false
        }

        return true
    }
}

/**
 * Converts dp to pixels with the display density, e.g. px(4) is 12 on a 3.0 density screen.
 */
fun px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

/**
 * The video id of a YouTube link: its "v" parameter ("…watch?v=abc123&t=5" gives "abc123"), else
 * its last path segment ("https://youtu.be/abc123").
 */
fun youtubeId(url: String): String? = Uri.parse(url).let { it.getQueryParameter("v") ?: it.lastPathSegment }

val Int.px: Int
    get() = px(this)

/**
 * Loads url into the view through Glide. Transformations apply in this order: centerCrop, then
 * rounded (radius pixels) or mediumCorner, then circleCrop; dontTransform drops all of them.
 * animate cross-fades the image in, so a view drawn once as the load ends shows nothing yet;
 * without it the image shows at once. onLoaded runs once the load ends, also when it fails. A
 * non-empty signature makes Glide load url again instead of using a copy cached under another
 * signature; cache = false keeps the image out of both caches.
 */
fun ImageView.load(
    url: String,
    centerCrop: Boolean = false,
    mediumCorner: Boolean = false,
    animate: Boolean = false,
    dontTransform: Boolean = false,
    rounded: Boolean = false,
    radius: Int = px(4),
    circleCrop: Boolean = false,
    adjustViewBounds: Boolean = false,
    placeholderResId: Int = 0,
    placeholder: Int = placeholderResId,
    signature: String? = null,
    cache: Boolean = true,
    onLoaded: (() -> Unit)? = null
) {
    if (adjustViewBounds) this.adjustViewBounds = true
    var request: RequestBuilder<Drawable> = GlideApp.with(this).load(url)
    if (!signature.isNullOrEmpty()) request = request.signature(ObjectKey(signature))
    if (!cache) request = request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
    if (placeholder != 0) request = request.placeholder(placeholder)
    // Glide keeps only the last transform call, so the chosen ones are applied together.
    val transformations = arrayListOf<Transformation<Bitmap>>()
    if (centerCrop) transformations.add(CenterCrop())
    if (rounded) transformations.add(RoundedCorners(radius))
    else if (mediumCorner) transformations.add(RoundedCorners(px(8)))
    if (circleCrop) transformations.add(CircleCrop())
    if (dontTransform) request = request.dontTransform()
    else if (transformations.isNotEmpty()) request = request.transform(*transformations.toTypedArray())
    request = if (animate) request.transition(DrawableTransitionOptions.withCrossFade()) else request.dontAnimate()
    if (onLoaded != null) {
        request = request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                onLoaded()
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                onLoaded()
                return false
            }
        })
    }
    request.into(this)
}

/**
 * The positional form with a signature second, e.g. load(url, "", true, 0, true).
 */
fun ImageView.load(
    url: String,
    signature: String?,
    circleCrop: Boolean = false,
    radius: Int = 0,
    centerCrop: Boolean = false,
    placeholderResId: Int = 0,
    cache: Boolean = true
) = load(url, centerCrop = centerCrop, rounded = radius > 0, radius = radius, circleCrop = circleCrop,
    placeholderResId = placeholderResId, signature = signature, cache = cache)

/**
 * The form that takes the view as an argument; circular crops the image to a circle and onReady
 * runs once the load ends.
 */
fun load(imageView: ImageView, url: String, circular: Boolean = false, onReady: (() -> Unit)? = null) =
    imageView.load(url, circleCrop = circular, onLoaded = onReady)

/**
 * Loads url as a bitmap and shows it with a FadingDrawable, fading in over the current drawable.
 */
fun GlideImageView.loadFade(url: String, centerCrop: Boolean) {
    var request: RequestBuilder<Bitmap> = GlideApp.with(this).asBitmap().load(url)
    if (centerCrop) request = request.centerCrop()
    request.into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            FadingDrawable.setBitmap(this@loadFade, context, resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    })
}

/**
 * Shows a drawable resource through Glide, so it replaces any load still running on the view.
 * forceLoad first clears the view's previous image and request.
 */
fun ImageView.loadDrawable(@DrawableRes drawableId: Int, centerCrop: Boolean = false, forceLoad: Boolean = false) {
    if (forceLoad) GlideApp.with(this).clear(this)
    var request: RequestBuilder<Drawable> = GlideApp.with(this).load(drawableId)
    if (centerCrop) request = request.centerCrop()
    request.into(this)
}

/**
 * Category logos are shown whole, scaled to fit the view.
 */
fun ImageView.loadCategoryLogo(url: String) {
    GlideApp.with(this).load(url).fitCenter().into(this)
}

fun hideKeyboard(activity: Activity) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With no focused view the window of the decor view is used.
    val view = activity.currentFocus ?: activity.window.decorView
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun Activity.hideKeyboard() = hideKeyboard(this)

fun showKeyboard(activity: Activity, editText: EditText) {
    editText.requestFocus()
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Height of the status bar in pixels, 0 when the system declares none.
 */
fun getStatusBarHeight(activity: Activity): Int {
    val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) activity.resources.getDimensionPixelSize(resourceId) else 0
}

@JvmName("getStatusBarHeightOf")
fun Activity.getStatusBarHeight(): Int = getStatusBarHeight(this)

fun getDisplayWidth(activity: Activity): Int = DisplayUtil.getDisplayWidth(activity)

/**
 * Clears the layout's error as soon as the text changes, then hands the new text to afterChanged.
 */
fun EditText.afterTextChanged(inputLayout: TextInputLayout, afterChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            inputLayout.error = null
            afterChanged(editable.toString())
        }
    })
}

/**
 * The installed versionName, e.g. "2.0.2".
 */
fun appVersion(context: Context): String =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName.toString()

/**
 * Lets a drag move the list along one axis only: once a drag has started along one axis, a
 * diagonal move does not scroll the other one as well.
 */
fun RecyclerView.enforceSingleScrollDirection() {
    val enforcer = SingleScrollDirectionEnforcer()
    addOnItemTouchListener(enforcer)
    addOnScrollListener(enforcer)
}

private class SingleScrollDirectionEnforcer : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {

    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    private var scrollPointerId = -1
    private var initialTouchX = 0
    private var initialTouchY = 0
    private var dx = 0
    private var dy = 0

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scrollPointerId = e.getPointerId(0)
                initialTouchX = (e.x + 0.5f).toInt()
                initialTouchY = (e.y + 0.5f).toInt()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = e.actionIndex
                scrollPointerId = e.getPointerId(actionIndex)
                initialTouchX = (e.getX(actionIndex) + 0.5f).toInt()
                initialTouchY = (e.getY(actionIndex) + 0.5f).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(scrollPointerId)
                if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    val x = (e.getX(index) + 0.5f).toInt()
                    val y = (e.getY(index) + 0.5f).toInt()
                    dx = x - initialTouchX
                    dy = y - initialTouchY
                }
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val oldState = scrollState
        scrollState = newState
        // A drag that starts more along the axis the list cannot scroll is stopped at once.
        if (oldState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            val layoutManager = recyclerView.layoutManager ?: return
            val canScrollHorizontally = layoutManager.canScrollHorizontally()
            val canScrollVertically = layoutManager.canScrollVertically()
            if (canScrollHorizontally != canScrollVertically) {
                if ((canScrollHorizontally && abs(dy) > abs(dx)) || (canScrollVertically && abs(dx) > abs(dy))) {
                    recyclerView.stopScroll()
                }
            }
        }
    }
}

/**
 * Registers a receiver for this app's own broadcasts only: from Android 13 by the not-exported flag,
 * before it (where the flag is ignored) by a permission that only this app holds (AndroidManifest.xml).
 */
fun Context.registerAppReceiver(receiver: BroadcastReceiver?, filter: IntentFilter) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    } else {
        registerReceiver(receiver, filter, "$packageName.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
    }
}

/**
 * The extension after the last dot, e.g. "mp4" for "aula.mp4"; the whole string when it has no dot.
 */
fun String.fileExt(): String = substringAfterLast(".")

fun UserResponse.toUser(): User = User(
    id = id,
    name = name,
    email = email,
    password = password,
    cpf = cpf,
    phonenumber = phonenumber,
    api_token = api_token,
    tags = tags,
    notifications_count = notifications_count,
    terms_accepted = terms_accepted,
    is_webplayer = is_webplayer,
    goal = goal,
    image = image,
    birth = birth,
    gender = gender,
    height = height,
    children = children,
    quiz_result_video = quiz_result_video,
    quiz_result_text = quiz_result_text,
    weight = weight,
    actual_fat = actual_fat,
    future_fat = future_fat,
    actual_situation = actual_situation,
    url_quiz_optional = url_quiz_optional,
    url_close_quiz_optional = url_close_quiz_optional,
    show_quiz = show_quiz,
    quiz_history_video = quiz_history_video,
    optional_completed = optional_completed,
    last_photos = last_photos,
    front = front,
    rear = rear,
    side = side,
    verified_image = verified_image,
    hip = hip,
    waist = waist,
    abdomen = abdomen,
    total_days = total_days,
    total_hours = total_hours,
    diff_weight = diff_weight,
    subscribed = subscribed,
    achievement = achievement,
    measurements_count = measurements_count
)
