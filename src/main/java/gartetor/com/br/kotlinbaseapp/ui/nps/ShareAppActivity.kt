package gartetor.com.br.kotlinbaseapp.ui.nps

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar

import kotlinx.android.synthetic.main.activity_share_app.*

/**
 * Opened by NPSActivity after a score of 8 or more: asks the user to share the app.
 */
class ShareAppActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_app)
        setListener()
    }

    fun setListener() {
        backBtn.setOnClickListener {
            onBackPressed()
        }
        shareBtn.setOnClickListener {
            share()
        }
    }

    /**
     * Shares the address Home's answer gives for it (url_share_nps) as plain text through the
     * system chooser.
     */
    fun share() {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, UserPref.home?.url_share_nps)

        // Without an app that can share, a snackbar tells so instead of crashing.
        try {
            startActivity(Intent.createChooser(intent, "Compartilhe o app!"))
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
            Snackbar.make(backBtn, "Nenhum aplicativo para compartilhar instalado", Snackbar.LENGTH_SHORT).apply {
                view.setBackgroundColor(ContextCompat.getColor(backBtn.context, R.color.colorError))
            }.show()
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showSuccess() {
    }

    override fun showError() {
    }

    override fun showEmpty() {
    }
}
