/*
 * Dialog button handler that ends the current Cast session with casting stopped, then opens
 * VideoFullScreenActivity for the lesson so it plays on the device. fragment.activity!! throws if
 * the fragment is detached.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.home

import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.ui.videofullscreen.VideoFullScreenActivity
import android.content.DialogInterface
import com.google.android.gms.cast.framework.CastContext
import org.jetbrains.anko.startActivity

class WorkoutDialogClickListener(val fragment: HomeFragment, val lesson: Lesson) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val castSession =
            CastContext.getSharedInstance(fragment.activity!!).sessionManager
        castSession?.endCurrentSession(true)
        fragment.activity?.startActivity<VideoFullScreenActivity>(
            Pair("lesson", lesson)

        )

    }
}
