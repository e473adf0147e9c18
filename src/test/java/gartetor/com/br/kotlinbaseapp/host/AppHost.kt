package gartetor.com.br.kotlinbaseapp.host

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListPopupWindow
import android.widget.NumberPicker
import android.widget.PopupMenu
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.app.JobIntentService
import androidx.viewpager.widget.ViewPager
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import gartetor.com.br.kotlinbaseapp.support.Uploads
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowJobScheduler
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.math.roundToInt
import kotlin.math.sign
import kotlin.system.exitProcess

/**
 * The start host (README, "Start"): runs the app under Robolectric, which stands in for the phone.
 * Robolectric builds the Android environment from the manifest and resources the tests get
 * (test_config.properties); the host starts the manifest's launcher activity, then follows the app:
 * each activity the app starts is built from the app's own Intent and set up on top of a back stack,
 * results go back to the caller when one finishes. It reads commands on standard input, one a line,
 * and answers on standard output, each answer ending with a line `ok` or `error: ...`.
 * Not a test (its name doesn't end in Test, so Surefire leaves it alone): `./run` starts it through [main].
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [AppHost.QueuedWork::class, AppHost.RealPopupMenu::class, AppHost.RealListPopupWindow::class, AppHost.RealPopupWindow::class, AppHost.LoadingWebView::class],
)
class AppHost {

    /** One activity of the back stack, with the Intent it was started with and who waits for its result. */
    private class Screen(
        val controller: ActivityController<out Activity>,
        val intent: Intent,
        val requestCode: Int,
        val caller: Screen?,
    ) {
        val activity: Activity get() = controller.get()
        var state = "resumed"
    }

    private val stack = ArrayList<Screen>()
    private val app get() = RuntimeEnvironment.getApplication()
    private var lastToast: Any? = null
    private var picked: Uri? = null

    @Test
    fun run() {
        // the phone's state: the manifest's permissions allowed (the system's permission dialog is not drawn here),
        // and the AWS credentials it keeps, so photo uploads reach the stub's bucket
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        Uploads.seedCredentials(app)
        val launch = System.getProperty("host.launch")
        val first = if (launch != null) Intent().setClassName(app, className(launch)) else launcher()
        answer { start(first.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1) }
        val input = System.`in`.bufferedReader()
        while (stack.isNotEmpty()) {
            val line = input.readLine() ?: return
            val words = line.trim().split(Regex("\\s+"))
            if (words[0].isEmpty()) continue
            if (words[0] == "quit") return println("bye")
            answer { command(words) }
        }
        println("app closed")
        System.out.flush()
    }

    private fun answer(block: () -> Unit) {
        try {
            block()
            follow()
            println("ok")
        } catch (e: Throwable) {
            println("error: ${if (e is IllegalStateException) e.message else e}")
            e.printStackTrace()
        }
        System.out.flush()
    }

    private fun command(words: List<String>) {
        val rest = words.drop(1)
        when (words[0]) {
            "show" -> show()
            "tap" -> click(rest.joinToString(" "), long = false)
            "longtap" -> click(rest.joinToString(" "), long = true)
            "type" -> {
                // the named view or the first text field in it (TextInputLayout, MessageInput)
                val fields = views().filter { idName(it.id) == rest[0] }.mapNotNull { view ->
                    view as? TextView ?: ArrayList<View>().also { walk(view, it) }.firstOrNull { it is EditText } as? TextView
                }
                val field = reachable(fields, rest[0]) ?: error("${rest[0]} is not a text field")
                field.requestFocus()
                field.text = rest.drop(1).joinToString(" ")
            }
            "nav" -> {
                val bar = views().firstOrNull { it is BottomNavigationView } as? BottomNavigationView ?: error("no bottom navigation")
                bar.selectedItemId = idOf(rest[0])
            }
            "back" -> back()
            "scroll" -> {
                // a finger's swipe: a picker wheel (or its shown value) turns by n values, the list or
                // page moves on by most of its height (or width)
                val view = find(rest[0]) ?: error("nothing named ${rest[0]}")
                val wheel = generateSequence(view) { it.parent as? View }.firstOrNull { it is NumberPicker || it is NumberPickerView }
                if (wheel != null) turn(wheel, rest.getOrNull(1)?.toInt() ?: 1)
                else if (view.canScrollVertically(1)) view.scrollBy(0, view.height * 3 / 4)
                else if (view.canScrollHorizontally(1)) view.scrollBy(view.width * 3 / 4, 0)
                else error("${rest[0]} is at its end")
            }
            "wait" -> waitFor(rest.firstOrNull()?.toLong() ?: 2000)
            "restart" -> {
                // as when the user opens the app again from its launcher: screens go, data stays
                dialogs().forEach { it.dismiss() }
                popups().forEach { WindowManagerGlobal.getInstance().removeView(it, true) }
                stack.toList().asReversed().forEach { close(it) }
                start(launcher().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1)
            }
            "open" -> start(extras(Intent().setClassName(app, className(rest[0])), rest.drop(1)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1)
            "send-image" -> start(
                Intent(Intent.ACTION_SEND).setType("image/*").setPackage(app.packageName)
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(rest[0]).absoluteFile)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1
            )
            "shot" -> shot(File(rest[0]))
            "pick" -> picked = Uri.fromFile(File(rest[0]).absoluteFile)
            else -> error("unknown command ${words[0]} (show, tap, longtap, type, nav, back, scroll, wait, restart, open, send-image, pick, shot, quit)")
        }
    }

    // ---- following the app ----

    /**
     * Runs what is due on the main looper and the queued work, then takes in what the app did:
     * started and finished activities, toasts.
     */
    private fun follow() {
        for (round in 1..50) {
            shadowOf(Looper.getMainLooper()).idle()
            runWork()
            var changed = false
            val started = ArrayList<Pair<Intent, Int>>()
            val shadowApplication = shadowOf(app)
            while (true) {
                val next = stack.lastOrNull()?.let { shadowOf(it.activity).nextStartedActivityForResult } ?: break
                started.add(0, next.intent to next.requestCode)
            }
            while (shadowApplication.nextStartedActivity != null) continue
            for ((intent, requestCode) in started) {
                try {
                    start(intent, requestCode)
                } catch (e: Exception) {
                    println("error: $e")
                    e.printStackTrace()
                }
                changed = true
            }
            stack.lastOrNull { it.activity.isFinishing }?.let {
                finish(it)
                changed = true
            }
            ShadowToast.getLatestToast()?.let {
                if (it !== lastToast) println("toast: ${ShadowToast.getTextOfLatestToast()}")
                lastToast = it
            }
            if (!changed) return
        }
    }

    /**
     * Runs the work queued to a JobIntentService as the job scheduler would: the service is made,
     * a background thread hands it each work intent in turn, then the service is destroyed.
     */
    private fun runWork() {
        val work = synchronized(queued) { queued.toList().also { queued.clear() } }
        if (work.isEmpty()) return
        @Suppress("UNCHECKED_CAST")
        val services = work.map { it.first }.distinct()
            .associateWith { Robolectric.buildService(Class.forName(it.className, true, javaClass.classLoader) as Class<Service>).create() }
        val handle = JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
        thread {
            for ((service, intent) in work) handle.invoke(services.getValue(service).get(), intent)
            Handler(Looper.getMainLooper()).post { services.values.forEach { it.destroy() } }
        }
    }

    /** Starts the activity an Intent names (or resolves to in the app), as Android would for the app. */
    private fun start(intent: Intent, requestCode: Int) {
        val caller = stack.lastOrNull()
        val name = intent.component?.className
            ?: app.packageManager.queryIntentActivities(intent, 0)
                .firstOrNull { it.activityInfo.packageName == app.packageName }?.activityInfo?.name
        val cls = name?.let { runCatching { Class.forName(it, true, javaClass.classLoader) }.getOrNull() }
        if (name != null && cls == null) error("not built: $name")
        if (cls == null || !Activity::class.java.isAssignableFrom(cls)) {
            println("outside: $intent${intent.extras?.let { " extras=$it" } ?: ""}")
            if (requestCode >= 0 && caller != null) {
                shadowOf(caller.activity).receiveResult(intent, if (picked != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, picked?.let { Intent().setData(it) })
                picked = null
            }
            return
        }
        val launchMode = runCatching { app.packageManager.getActivityInfo(ComponentName(app, cls), 0).launchMode }
            .getOrDefault(ActivityInfo.LAUNCH_MULTIPLE)
        val flags = intent.flags
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 && flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0) {
            stack.toList().asReversed().forEach { close(it) }
        } else if (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 || launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            val index = stack.indexOfLast { it.activity.javaClass == cls }
            if (index >= 0) {
                stack.drop(index + 1).asReversed().forEach { close(it) }
                if (launchMode == ActivityInfo.LAUNCH_MULTIPLE && flags and Intent.FLAG_ACTIVITY_SINGLE_TOP == 0) close(stack.last())
            }
        }
        val top = stack.lastOrNull()
        val front = if (flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0) stack.lastOrNull { it.activity.javaClass == cls } else null
        if (top != null && (front != null || top.activity.javaClass == cls &&
                (launchMode != ActivityInfo.LAUNCH_MULTIPLE || flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0))
        ) {
            val screen = front ?: top
            pause(top)
            stack.remove(screen)
            stack.add(screen)
            screen.controller.newIntent(intent)
            resume(screen)
            if (screen !== top) stop(top)
            println("new intent: ${cls.name}")
            return
        }
        if (top != null) pause(top)
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(cls as Class<Activity>, intent)
        stack.add(Screen(controller, intent, requestCode, if (caller != null && caller in stack) caller else null))
        println("start: ${cls.name}")
        try {
            controller.setup()
        } catch (e: Throwable) {
            stack.removeAt(stack.lastIndex)
            if (top != null && top in stack) resume(top)
            throw e
        }
        if (top != null && top in stack) stop(top)
    }

    /** An activity called finish(): the one below comes back and gets the result if it asked for one. */
    private fun finish(screen: Screen) {
        val top = screen === stack.last()
        if (top) pause(screen)
        stack.remove(screen)
        println("finish: ${screen.activity.javaClass.name}")
        val below = if (top) stack.lastOrNull() else null
        if (below != null && below.state == "stopped") {
            below.controller.restart()
            below.state = "paused"
        }
        val caller = screen.caller
        if (screen.requestCode >= 0 && caller != null && caller in stack) {
            val result = shadowOf(screen.activity)
            shadowOf(caller.activity).receiveResult(screen.intent, result.resultCode, result.resultIntent)
        }
        if (below != null) resume(below)
        stop(screen)
        screen.controller.destroy()
    }

    /** Removes an activity from the stack without a result (cleared by a flag). */
    private fun close(screen: Screen) {
        pause(screen)
        stop(screen)
        screen.controller.destroy()
        stack.remove(screen)
        println("finish: ${screen.activity.javaClass.name}")
    }

    private fun pause(screen: Screen) {
        if (screen.state == "resumed") screen.controller.pause()
        if (screen.state == "resumed") screen.state = "paused"
    }

    private fun stop(screen: Screen) {
        pause(screen)
        if (screen.state == "paused") screen.controller.stop()
        screen.state = "stopped"
    }

    private fun resume(screen: Screen) {
        if (screen.state == "stopped") screen.controller.restart()
        if (screen.state != "resumed") screen.controller.resume().topActivityResumed(true)
        screen.state = "resumed"
    }

    // ---- commands ----

    private fun back() {
        val popup = popups().firstOrNull()
        val dialog = dialogs().lastOrNull()
        if (popup != null) listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { popup.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        else if (dialog != null) dialog.onBackPressed() else stack.last().activity.onBackPressed()
    }

    /** Lets time pass: the main looper's clock moves on while background threads (network, images) run. */
    private fun waitFor(ms: Long) {
        val step = 50L
        var waited = 0L
        while (waited < ms && stack.isNotEmpty()) {
            Thread.sleep(step)
            shadowOf(Looper.getMainLooper()).idleFor(step, TimeUnit.MILLISECONDS)
            follow()
            waited += step
        }
    }

    private fun show() {
        settle()
        val activity = stack.last().activity
        println("screen: ${activity.javaClass.name}")
        print(activity.window.decorView, 1)
        for (dialog in dialogs()) {
            println("dialog: ${dialog.javaClass.simpleName}")
            print(dialog.window!!.decorView, 1)
        }
        for (popup in popups().asReversed()) {
            println("popup:")
            print(popup, 1)
        }
        val menu = shadowOf(activity).optionsMenu ?: return
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item.isVisible) println("menu: ${idName(item.itemId)} \"${item.title}\"${if (item.isEnabled) "" else " disabled"}")
        }
    }

    /** Prints a view and its visible children; containers with no id, text or click of their own only pass on their children. */
    private fun print(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE || offPage(view)) return
        val group = view as? ViewGroup
        val own = group == null || view.id != View.NO_ID || view.isClickable
        if (own) println("  ".repeat(depth) + describe(view))
        if (group != null) for (i in 0 until group.childCount) print(group.getChildAt(i), if (own) depth + 1 else depth)
    }

    private fun describe(view: View): String {
        val line = StringBuilder("${idName(view.id)} ${view.javaClass.simpleName}")
        val text = text(view)
        if (text.isNotEmpty()) line.append(" \"").append(text.replace("\n", "\\n")).append('"')
        if (view is TextView && view is EditText && view.text.isEmpty() && view.hint != null) line.append(" hint=\"${view.hint}\"")
        if (view is Checkable) line.append(if (view.isChecked) " checked" else " unchecked")
        if (!view.isEnabled) line.append(" disabled")
        if (view.isClickable && view !is TextView) line.append(" clickable")
        // no text, no art and no children: nothing shows
        val art = view.background != null || (view as? ImageView)?.drawable != null || (view as? TextView)?.compoundDrawables?.any { it != null } == true
        val shown = (view as? TextView)?.let { it.text.isNotEmpty() || !it.hint.isNullOrEmpty() } == true ||
            (view as? ViewGroup)?.let { group -> (0 until group.childCount).any { group.getChildAt(it).visibility == View.VISIBLE } } == true
        if (!art && !shown && (view is TextView || view is ImageView || view is ViewGroup || view.javaClass == View::class.java)) line.append(" blank")
        return line.toString()
    }

    private fun text(view: View): String = when {
        view is TextView -> view.text?.toString().orEmpty()
        view is ImageView || view.contentDescription != null -> view.contentDescription?.toString().orEmpty()
        else -> ""
    }

    private fun idName(id: Int): String =
        if (id == View.NO_ID) "-" else runCatching { app.resources.getResourceEntryName(id) }.getOrDefault("-")

    private fun idOf(name: String): Int {
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        return if (id != 0) id else error("no id $name")
    }

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** The shown popup windows (a popup menu's, a drop-down list's), the latest first. */
    private fun popups(): List<View> = WindowManagerGlobal.getInstance().windowViews
        .filter { (it.layoutParams as? WindowManager.LayoutParams)?.type in WindowManager.LayoutParams.FIRST_SUB_WINDOW..WindowManager.LayoutParams.LAST_SUB_WINDOW }
        .asReversed()

    /** Visible views, the popup windows' first, then the dialogs' (they lie on top). */
    private fun views(): List<View> {
        val all = ArrayList<View>()
        settle()
        popups().forEach { walk(it, all) }
        dialogs().asReversed().forEach { walk(it.window!!.decorView, all) }
        walk(stack.last().activity.window.decorView, all)
        return all
    }

    private fun walk(view: View, all: MutableList<View>) {
        if (view.visibility != View.VISIBLE || offPage(view)) return
        all.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), all)
    }

    /** Moves scrolls on to the clock's time (a pager turning a page), as the phone's frames do. */
    private fun settle() {
        fun settle(view: View) {
            view.computeScroll()
            if (view is ViewGroup) for (i in 0 until view.childCount) settle(view.getChildAt(i))
        }
        (popups() + dialogs().map { it.window!!.decorView } + stack.last().activity.window.decorView).forEach { settle(it) }
    }

    /** A ViewPager's page other than the current one (it keeps its neighbours laid out). */
    private fun offPage(view: View): Boolean {
        val pager = view.parent as? ViewPager ?: return false
        return view.right <= pager.scrollX || view.left >= pager.scrollX + pager.width
    }

    /**
     * Whether a finger reaches the view: it has a size, its scrolling parents scroll to it, and
     * then some of it lies on the screen, not clipped away by a parent (a pager's other pages are).
     */
    private fun reach(view: View): Boolean {
        if (view.width == 0 || view.height == 0) return false
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        return view.getGlobalVisibleRect(Rect())
    }

    /** The first of the views named so that a finger reaches; null when there are none. */
    private fun <T : View> reachable(views: List<T>, name: String): T? =
        if (views.isEmpty()) null else views.firstOrNull { reach(it) } ?: error("not on screen: $name")

    /** Views with that id name, else whose text equals, else contains it: the first one reached. */
    private fun find(target: String): View? {
        val views = views()
        return reachable(
            views.filter { idName(it.id) == target }.ifEmpty { views.filter { text(it).equals(target, ignoreCase = true) } }
                .ifEmpty { views.filter { text(it).contains(target, ignoreCase = true) } },
            target,
        )
    }

    /** Clicks the view, or the nearest clickable view holding it (a list's item), or else the options-menu item. */
    private fun click(target: String, long: Boolean) {
        val view = find(target) ?: return Unit.also {
            val activity = stack.last().activity
            val item = shadowOf(activity).optionsMenu?.let { menu ->
                (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { idName(it.itemId) == target || it.title.toString().equals(target, true) }
            } ?: error("nothing named $target")
            activity.onOptionsItemSelected(item)
        }
        var item: View = view
        while (!(if (long) item.isLongClickable else item.isClickable)) {
            val parent = item.parent as? View ?: break
            if (parent is AdapterView<*>) {
                checkEnabled(item, target)
                val position = parent.getPositionForView(item)
                if (long) parent.onItemLongClickListener?.onItemLongClick(parent, item, position, parent.getItemIdAtPosition(position))
                else parent.performItemClick(item, position, parent.getItemIdAtPosition(position))
                return
            }
            item = parent
        }
        if (!(if (long) item.isLongClickable else item.isClickable)) item = view
        checkEnabled(item, target)
        // as on the phone, a tap on a field that takes focus on touch only focuses it at first
        if (!long && item.isFocusableInTouchMode && !item.isFocused && item.requestFocus()) return
        if (long) item.performLongClick() else item.performClick()
    }

    /** A finger on a view that is not enabled, or lies in a parent that is not, does nothing. */
    private fun checkEnabled(view: View, name: String) {
        if (generateSequence(view) { it.parent as? View }.any { !it.isEnabled }) error("disabled: $name")
    }

    /**
     * Turns a picker wheel by n values (back when n is negative) as a finger's swipe up (down)
     * does, so its value-change listener runs. Both wheels show three rows.
     */
    private fun turn(wheel: View, n: Int) {
        val row = wheel.height / 3f
        // what a swipe's moves do to an Android NumberPicker
        if (wheel is NumberPicker) return wheel.scrollBy(0, -(n * row).roundToInt())
        val time = SystemClock.uptimeMillis()
        val middle = wheel.height / 2f
        val end = middle - (n + n.sign / 2f) * row
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to middle, MotionEvent.ACTION_MOVE to end, MotionEvent.ACTION_UP to end)) {
            val event = MotionEvent.obtain(time, time, action, wheel.width / 2f, y, 0)
            wheel.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    private fun shot(file: File) {
        val decor = stack.last().activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        decor.draw(canvas)
        for (dialog in dialogs()) {
            val view = dialog.window!!.decorView
            canvas.drawColor(0x99000000.toInt())
            canvas.save()
            canvas.translate((bitmap.width - view.width) / 2f, (bitmap.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        for (popup in popups().asReversed()) {
            val params = popup.layoutParams as WindowManager.LayoutParams
            canvas.save()
            canvas.translate(params.x.toFloat(), params.y.toFloat())
            popup.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved: ${file.absolutePath} ${bitmap.width}x${bitmap.height}")
    }

    private fun launcher() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)

    private fun className(name: String) = when {
        name.startsWith(".") -> app.packageName + name
        name.startsWith(app.packageName + ".") -> name
        else -> runCatching { Class.forName(name, false, javaClass.classLoader).name }.getOrDefault(app.packageName + "." + name)
    }

    /**
     * key=value extras; values that look like a whole number or a boolean go as such, the rest as
     * text, and so does a "quoted" value (for an extra the code reads with getStringExtra).
     */
    private fun extras(intent: Intent, pairs: List<String>): Intent {
        for (pair in pairs) {
            val key = pair.substringBefore("=")
            val value = pair.substringAfter("=", "")
            when {
                value.length >= 2 && value.startsWith('"') && value.endsWith('"') -> intent.putExtra(key, value.substring(1, value.length - 1))
                value.toIntOrNull() != null -> intent.putExtra(key, value.toInt())
                value.toLongOrNull() != null -> intent.putExtra(key, value.toLong())
                value == "true" || value == "false" -> intent.putExtra(key, value.toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        return intent
    }

    /** The job scheduler keeps work enqueued to a JobIntentService, for the host to run. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    class QueuedWork : ShadowJobScheduler.ShadowJobSchedulerImpl() {
        @Implementation
        override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
            synchronized(queued) { queued.add(job.service to work.intent) }
            return super.enqueue(job, work)
        }
    }

    // Popup menus, drop-down lists and popup windows run their own code, so they open as windows
    // over the activity as on a phone (Robolectric's shadows of them only take note).
    @Implements(PopupMenu::class)
    class RealPopupMenu

    @Implements(ListPopupWindow::class)
    class RealListPopupWindow

    @Implements(PopupWindow::class)
    class RealPopupWindow

    /** As on a phone, a page a WebView loads starts and then finishes loading, told to the app's client. */
    @Implements(WebView::class)
    class LoadingWebView : ShadowWebView() {
        init {
            performSuccessfulPageLoadClientCallbacks()
        }
    }

    companion object {
        private val queued = ArrayList<Pair<ComponentName, Intent>>()

        /** Runs the host through JUnit, so that Robolectric sets up the Android environment around it. */
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore().run(AppHost::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            System.out.flush()
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
