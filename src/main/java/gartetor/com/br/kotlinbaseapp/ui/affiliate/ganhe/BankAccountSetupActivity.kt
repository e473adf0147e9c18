/*
 * Shows the bank account setup screen by inflating its layout and placing a
 * BankAccountSetupFragment in the container view.
 */
package gartetor.com.br.kotlinbaseapp.ui.affiliate.ganhe

import gartetor.com.br.kotlinbaseapp.R
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class BankAccountSetupActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_account_setup)

        // Skipped on recreation, since the restored fragment manager already holds the fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, BankAccountSetupFragment())
                .commitNow()
        }
    }
}
