/*
 * Hosts RegulationFragment in the container of its layout.
 */
package gartetor.com.br.kotlinbaseapp.ui.affiliate.regulation

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity

import android.os.Bundle

class RegulationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_regulation)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy. commitNow applies the replacement before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, RegulationFragment())
                .commitNow()
        }
    }


    override fun showLoading() {

        TODO("Not yet implemented")
    }

    override fun hideLoading() {
        TODO("Not yet implemented")
    }

    override fun showError() {
        TODO("Not yet implemented")
    }

    override fun showSuccess() {
        TODO("Not yet implemented")
    }

    override fun showEmpty() {
        TODO("Not yet implemented")
    }
}
