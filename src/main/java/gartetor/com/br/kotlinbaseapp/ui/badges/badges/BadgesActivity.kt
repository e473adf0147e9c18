/*
 * Hosts BadgesFragment in containerFragment. It adds the fragment only on first creation, because
 * a recreated activity gets its fragment back from the fragment manager.
 */
package gartetor.com.br.kotlinbaseapp.ui.badges.badges

import gartetor.com.br.kotlinbaseapp.R

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class BadgesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.badges_activity)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.containerFragment, BadgesFragment.newInstance())
                .commitNow()
        }
    }
}
