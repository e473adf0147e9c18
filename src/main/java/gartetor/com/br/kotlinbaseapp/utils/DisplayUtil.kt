package gartetor.com.br.kotlinbaseapp.utils

import android.content.Context

object DisplayUtil {

    /**
     * Width of the display in pixels.
     */
    fun getDisplayWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * dp to pixels with the context's density, e.g. 10 dp is 30 px on a 3.0 density screen.
     */
    fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).toInt()
}
