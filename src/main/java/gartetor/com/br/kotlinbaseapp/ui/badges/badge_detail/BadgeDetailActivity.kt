/*
 * Reads a Badge parcelable from the "badge" extra and keeps it in the public badge field, where
 * the detail fragment reads it. On first creation it places that fragment in containerFragment.
 */
package gartetor.com.br.kotlinbaseapp.ui.badges.badge_detail

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.Badge

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class BadgeDetailActivity : AppCompatActivity() {

    var badge: Badge? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_badge_detail)

        // This stays null when the intent carries no "badge" extra. The fragment's safe calls cope
        // with that.
        badge = intent.getParcelableExtra<Badge>("badge")

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy. commitNow applies the transaction at once.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.containerFragment,
                    BadgeDIsabledDetailFragment.newInstance("", ""))
                .commitNow()
        }
    }

}
