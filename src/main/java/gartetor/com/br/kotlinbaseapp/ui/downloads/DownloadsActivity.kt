/*
 * Hosts MyDownloadsFragment in the container of downloads_activity. The loading, error, success
 * and empty callbacks from BaseActivity do nothing here.
 */
package gartetor.com.br.kotlinbaseapp.ui.downloads

import android.os.Bundle
import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.ui.main.mydownloads.MyDownloadsFragment

class DownloadsActivity : BaseActivity() {

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    override fun showSuccess() {
    }

    override fun showEmpty() {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.downloads_activity)
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, so replacing it again would build a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, MyDownloadsFragment.newInstance("",""))
                    .commitNow()
        }
    }

}
